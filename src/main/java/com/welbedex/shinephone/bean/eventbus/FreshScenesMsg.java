/*
 * Empty class: posted when the scenes have changed, so the screens showing them reload.
 */
package com.welbedex.shinephone.bean.eventbus;

public class FreshScenesMsg {
}
