/*
 * One working mode offered for a boost device: its icon, title, description and mode number
 * ("1" PV linkage, "2" smart).
 */
package com.welbedex.shinephone.bean.smarthome;

public class GroBoostModeBean {

    /**
     * Row type for a list that mixes layouts. It is not part of the mode and stays 0 until
     * setItemType runs.
     */
    private int itemType;
    private int res;
    private String titile;
    private String des;
    /**
     * A String, so compare it with equals against "1" or "2". It is null until setMode runs.
     */
    private String mode;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}

