/*
 * Holds no fields or methods, so only its type carries meaning.
 */
package com.welbedex.shinephone.bean.eventbus;

public class MessageUpdataUser {
}
