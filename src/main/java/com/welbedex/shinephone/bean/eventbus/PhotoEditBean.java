package com.welbedex.shinephone.bean.eventbus;

/** Posted when the user's photo has been saved: the path of the picture file. */
public class PhotoEditBean {

    private String path;

    public PhotoEditBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
