package com.welbedex.shinephone.bean.smarthome;

/**
 * EventBus: a charger's network setup finished (the setup method screen closes).
 */
public class CharConfigSuccessMsg {

}
