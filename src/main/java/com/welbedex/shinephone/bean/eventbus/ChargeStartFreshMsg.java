package com.welbedex.shinephone.bean.eventbus;

/**
 * EventBus: a charging command was accepted; the charger's screen polls the gun every period ms
 * until its state changes.
 */
public class ChargeStartFreshMsg {

    private long period;

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }
}
