/*
 * Stand-in for zxinglibrary (com.yzq.zxinglibrary.bean.ZxingConfig): the scanner options a caller
 * passes in an Intent extra (beep, vibrate, full-screen scan, bottom bar, album button, bar codes
 * as well as QR codes). Serializable, as the extra needs.
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private boolean fullScreenScan = true;
    private boolean showbottomLayout = true;
    private boolean showAlbum = true;
    private boolean decodeBarCode = true;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isShowbottomLayout() {
        return showbottomLayout;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }
}
