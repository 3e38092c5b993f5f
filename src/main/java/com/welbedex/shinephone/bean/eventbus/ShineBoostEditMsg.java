/*
 * A boost device changed elsewhere (its name or its loads): its screen reloads it from the cloud.
 */
package com.welbedex.shinephone.bean.eventbus;

public class ShineBoostEditMsg {
}
