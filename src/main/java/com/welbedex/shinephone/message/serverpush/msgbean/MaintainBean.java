/*
 * Holds one server-pushed message record as eleven independent String fields, each read and
 * written only through its own getter and setter pair. No field is derived from another and
 * nothing is checked on set. Every getter returns null until its setter has run, so callers must
 * handle missing values themselves.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

public class MaintainBean {

    /**
     * The Cn and En variants of title, content, image URL and H5 URL are separate fields with no
     * fallback between them; an unset English title stays null even when titleCn is filled.
     */
    private String titleEn ;
    private String contentCn ;
    private String code;
    private String titleCn ;
    private String imageUrlCn ;
    /**
     * h5Url, h5UrlCn and h5UrlEn are three unrelated slots; setting one never changes what the
     * other two getters return.
     */
    private String h5Url ;
    private String type ;
    private String imageUrlEn;
    private String contentEn;
    private String h5UrlCn;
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
