package com.welbedex.shinephone.bean.messagecenter;

import java.util.List;

/**
 * One message category (MessageManager keeps eight, at the index of their type): its icon and
 * title, whether the user receives it (open), the unread count, the newest message's time, its
 * messages, and the id of the account's switch record on the cloud.
 */
public class AllMessageBean {

    private int iconRes;
    private String title;
    private String newestTime;
    private int newMsgCount;
    private int type;
    private boolean open;
    private List<MessageDetailbean> messages;
    private String id;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewestTime() {
        return newestTime;
    }

    public void setNewestTime(String newestTime) {
        this.newestTime = newestTime;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<MessageDetailbean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageDetailbean> messages) {
        this.messages = messages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
