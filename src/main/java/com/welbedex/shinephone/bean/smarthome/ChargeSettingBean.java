package com.welbedex.shinephone.bean.smarthome;

/**
 * A row of a charger's settings menus: icon and title.
 */
public class ChargeSettingBean {

    private int iconRes;
    private String setTitle;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getSetTitle() {
        return setTitle;
    }

    public void setSetTitle(String setTitle) {
        this.setTitle = setTitle;
    }
}
