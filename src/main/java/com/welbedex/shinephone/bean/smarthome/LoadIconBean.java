/*
 * One cell of the load icon grid: the icon off (normalRes) and on (res), whether it is picked, and
 * for the custom cell (itemType 0; built-in icons are 1) the path of the user's picture.
 */
package com.welbedex.shinephone.bean.smarthome;

public class LoadIconBean {

    private int normalRes;
    private int res;
    private boolean selected;
    private int itemType;
    private String picPath;

    public int getNormalRes() {
        return normalRes;
    }

    public void setNormalRes(int normalRes) {
        this.normalRes = normalRes;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
