package com.welbedex.shinephone.bean.smarthome;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a charger's settings held on the cloud (ParamsSetAdapter): type 0 header (title), 1
 * editable, 2 read-only; key the label, value the text shown, sfield the setting's field name,
 * authority false when the configuration password is needed. The rate row holds the price periods
 * as its sub-rows (item type 3).
 */
public class ParamsSetBean extends AbstractExpandableItem<ChargingBean.DataBean.PriceConfBean> implements MultiItemEntity {

    private int index;
    private int type;
    private String key;
    private String value;
    private String title;
    private String sfield;
    private boolean authority;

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

    @Override
    public int getItemType() {
        return type;
    }
}
