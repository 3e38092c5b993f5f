/*
 * No fields or methods; an instance carries nothing but its type.
 */
package com.welbedex.shinephone.bean.eventbus;

public class UpdataLinkageMsg {
}
