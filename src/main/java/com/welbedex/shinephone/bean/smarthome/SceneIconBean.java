package com.welbedex.shinephone.bean.smarthome;

/** A cell of the scene icon grid: the icon's name and whether it is the chosen one. */
public class SceneIconBean {

    private String iconName;
    private boolean selected;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
