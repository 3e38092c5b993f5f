package com.welbedex.shinephone.bean.eventbus;

/** EventBus: the charger list changed (a name, the currency); its screens load it again. */
public class FreshListMsg {
}
