/*
 * Carries a page's title, its address and whether the title should come from the page, as a
 * Serializable so it can travel in an Intent or Bundle. titleFromPage can be set only through the
 * three-argument constructor and has no getter here.
 */
package com.welbedex.shinephone.bean.v2;

import java.io.Serializable;

/** A web page to open in Html5Activity. */
public class HtmlJumpBean implements Serializable {

    private String title;
    private String url;
    private boolean titleFromPage;

    public HtmlJumpBean() {
    }

    public HtmlJumpBean(String title, String url, boolean titleFromPage) {
        this.title = title;
        this.url = url;
        this.titleFromPage = titleFromPage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
