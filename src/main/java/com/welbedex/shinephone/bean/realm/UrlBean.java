/*
 * The key field has no setter, so a new object keeps the int default 0. Only url changes through
 * this class.
 */
package com.welbedex.shinephone.bean.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The server the app talks to; one row, primaryKey 0. */
public class UrlBean extends RealmObject {

    @PrimaryKey
    private int primaryKey;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UrlBean{url=" + url + "}";
    }
}
