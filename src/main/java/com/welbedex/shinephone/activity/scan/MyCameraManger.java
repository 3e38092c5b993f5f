package com.welbedex.shinephone.activity.scan;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

/**
 * The scanner's camera: opens the back camera (android.hardware.Camera) on the preview surface,
 * hands preview frames (NV21) to the scan handler one at a time, and switches the torch.
 */
@SuppressWarnings("deprecation")
public class MyCameraManger {

    private final Context context;
    private final ZxingConfig config;
    private Camera camera;
    private boolean torch;

    public MyCameraManger(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("no camera");
        }
        try {
            opened.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        camera = opened;
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /** The next preview frame goes to handler as message what: arg1 width, arg2 height, obj the bytes. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
        });
    }

    /** Turns the torch on or off and tells the screen through the handler's activity. */
    public synchronized void switchFlashLight(Handler handler) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        torch = !torch;
        parameters.setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        if (handler instanceof MyCaptureActivityHandler) {
            ((MyCaptureActivityHandler) handler).flashSwitched(torch ? 1 : 0);
        }
    }

    public ZxingConfig getConfig() {
        return config;
    }
}
