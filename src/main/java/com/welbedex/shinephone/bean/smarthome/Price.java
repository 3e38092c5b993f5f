package com.welbedex.shinephone.bean.smarthome;

/**
 * A price period of a charger's charging mode: price, name and time span ("HH:mm-HH:mm").
 */
public class Price {

    private String price;
    private String name;
    private String time;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
