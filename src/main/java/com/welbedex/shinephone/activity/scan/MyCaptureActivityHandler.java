/*
 * Bound to the main looper, so decoding and the calls back to the screen run on the UI thread. The
 * constructor sets up the reader, starts the preview and asks for one frame. Each frame that
 * yields no code asks for the next, so only one request is outstanding at a time, until a result
 * arrives or quitSynchronously() clears running.
 */
package com.welbedex.shinephone.activity.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs a scan: starts the preview, takes one frame at a time from the camera, reads a code from
 * its luminance with the zxing core and hands it to the screen; a frame without a code asks for
 * the next one.
 */
public class MyCaptureActivityHandler extends Handler {

    static final int FRAME = 1;

    private final ScanCodeBaseActivity activity;
    private final MyCameraManger cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public MyCaptureActivityHandler(ScanCodeBaseActivity activity, MyCameraManger cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // QR and Data Matrix are always read; the three 1D formats are added only when the screen
        // asks for bar codes.
        EnumSet<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);
        if (activity.isDecodeBarCode()) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        ImplPointCallback points = activity.getViewfinderView();
        // Without a viewfinder no point callback is set, and decoding still works.
        if (points != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, (ResultPointCallback) points::foundPossibleResultPoint);
        }
        reader.setHints(hints);
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(this, FRAME);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running || msg.what != FRAME) {
            return;
        }
        Result result = decode((byte[]) msg.obj, msg.arg1, msg.arg2);
        if (result != null) {
            // Cleared before handleDecode, so a frame already queued is ignored instead of decoded
            // again.
            running = false;
            activity.handleDecode(result);
        } else {
            cameraManager.requestPreviewFrame(this, FRAME);
        }
    }

    private Result decode(byte[] data, int width, int height) {
        // A frame's luminance plane is width*height bytes, for example 307200 for 640×480; shorter
        // data counts as no code.
        if (data == null || data.length < width * height) {
            return null;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            // Resets the reader after every attempt, whether it succeeded or failed.
            reader.reset();
        }
    }

    void flashSwitched(int state) {
        activity.switchFlashImg(state);
    }

    public void quitSynchronously() {
        // running goes false first, stopPreview drops the pending frame callback, and
        // removeMessages drops frames already queued, so no decode follows the quit.
        running = false;
        cameraManager.stopPreview();
        removeMessages(FRAME);
    }
}
