package com.welbedex.shinephone.bean.smarthome;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the charger's local settings lists (the Ap screens' WifiSetAdapter): its type is the
 * row kind (0 header with a title, 1 editable, 2 read-only), its key the label, its value the text
 * shown, its sfield the setting's field name, authority false when the configuration password is
 * needed first; lock rows carry the gun number.
 */
public class WifiSetBean implements MultiItemEntity {

    private int index;
    private int type;
    private String key;
    private String value;
    private String title;
    private String sfield;
    private boolean authority;
    private int gunId;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSfield() {
        return sfield;
    }

    public void setSfield(String sfield) {
        this.sfield = sfield;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    public int getGunId() {
        return gunId;
    }

    public void setGunId(int gunId) {
        this.gunId = gunId;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
