/*
 * Carries the same eleven String fields as MaintainBean, each a plain getter and setter pair with
 * no checks, defaults or derived values, and every field reads null until set. The two classes
 * share no supertype, so code handling both must treat them as separate types even though their
 * members match.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

public class PrivacyBean {

    /**
     * Language variants stay apart: getContentEn returns only what setContentEn stored, never
     * contentCn, so a caller wanting a fallback must choose it.
     */
    private String titleEn ;
    private String contentCn ;
    private String code;
    private String titleCn ;
    private String imageUrlCn ;
    private String h5Url ;
    private String type ;
    private String imageUrlEn;
    private String contentEn;
    private String h5UrlCn;
    /**
     * h5UrlEn, like each field here, accepts any String, including null or empty, with no URL
     * check.
     */
    private String h5UrlEn;

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getContentCn() {
        return contentCn;
    }

    public void setContentCn(String contentCn) {
        this.contentCn = contentCn;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public String getImageUrlCn() {
        return imageUrlCn;
    }

    public void setImageUrlCn(String imageUrlCn) {
        this.imageUrlCn = imageUrlCn;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrlEn() {
        return imageUrlEn;
    }

    public void setImageUrlEn(String imageUrlEn) {
        this.imageUrlEn = imageUrlEn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public String getH5UrlCn() {
        return h5UrlCn;
    }

    public void setH5UrlCn(String h5UrlCn) {
        this.h5UrlCn = h5UrlCn;
    }

    public String getH5UrlEn() {
        return h5UrlEn;
    }

    public void setH5UrlEn(String h5UrlEn) {
        this.h5UrlEn = h5UrlEn;
    }
}
