package com.welbedex.shinephone.bean.messagecenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One message as the cloud lists it (read with Gson): titles and texts in Chinese and English,
 * its id, isRead "0"/"1", the cloud's own type of the message, remarks (a work order's id), the
 * account, isDelete and the time. The list screen sets the item type to the category it shows.
 */
public class MessageDetailbean implements MultiItemEntity {

    private String id;
    private String titleCN;
    private String contentCN;
    private String titleEN;
    private String contentEN;
    private String isRead;
    private String type;
    private String remarks;
    private String accountName;
    private String isDelete;
    private String time;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitleCN() {
        return titleCN;
    }

    public String getContentCN() {
        return contentCN;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getContentEN() {
        return contentEN;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getTime() {
        return time;
    }
}
