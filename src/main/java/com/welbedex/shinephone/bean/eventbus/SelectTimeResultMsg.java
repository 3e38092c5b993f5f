package com.welbedex.shinephone.bean.eventbus;

/** EventBus: the time span picked on TimeSelectActivity, start and end as "HH:mm". */
public class SelectTimeResultMsg {

    private final String startTime;
    private final String endTime;

    public SelectTimeResultMsg(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
