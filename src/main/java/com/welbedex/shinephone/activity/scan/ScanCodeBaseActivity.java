package com.welbedex.shinephone.activity.scan;

import android.os.Handler;

import com.google.zxing.Result;
import com.welbedex.shinephone.activity.DemoBase;

/**
 * Base of the code-scanning screens: the camera (MyCameraManger), the handler that runs the scan
 * (MyCaptureActivityHandler) and the frame view, and what to do with a decoded code.
 */
public abstract class ScanCodeBaseActivity extends DemoBase {

    /** Whether bar codes are read too, not only QR codes. */
    public abstract boolean isDecodeBarCode();

    public abstract MyCameraManger getCameraManager();

    public abstract Handler getHandler();

    public abstract ImplPointCallback getViewfinderView();

    public abstract void drawViewfinder();

    /** A code was read. */
    public abstract void handleDecode(Result result);

    /** The torch was switched (MyCameraManger.switchFlashLight): 1 on, 0 off. */
    public abstract void switchFlashImg(int flashState);
}
