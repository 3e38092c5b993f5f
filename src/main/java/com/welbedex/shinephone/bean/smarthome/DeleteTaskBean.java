package com.welbedex.shinephone.bean.smarthome;

/** Posted on EventBus when a linkage condition is deleted: its row in the task list. */
public class DeleteTaskBean {

    private final int id;

    public DeleteTaskBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
