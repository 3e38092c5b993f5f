/*
 * Empty class with no fields or methods; instances hold no data.
 */
package com.welbedex.shinephone.bean.messagecenter;

public class MessageBean {
}
