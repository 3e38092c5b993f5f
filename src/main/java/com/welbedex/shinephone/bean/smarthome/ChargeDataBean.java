package com.welbedex.shinephone.bean.smarthome;

/**
 * A figure tile of the charging and finished panels: icon, title and text.
 */
public class ChargeDataBean {

    private int iconRes;
    private int titleRes;
    private String content;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
