package com.welbedex.shinephone.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** One page-use figure: how often a page was opened, or how many seconds it was shown. */
public class AppPagerCountBean extends RealmObject {

    @PrimaryKey
    private String key;
    private int count;

    public AppPagerCountBean() {
    }

    public AppPagerCountBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
