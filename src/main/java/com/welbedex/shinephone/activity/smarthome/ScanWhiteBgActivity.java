/*
 * Runs a white-background scanning screen on top of ScanCodeBaseActivity. onResume builds a fresh
 * MyCameraManger and opens the camera once a preview surface exists and the CAMERA permission is
 * held. After that, MyCaptureActivityHandler passes decoded results to handleDecode. A non-empty
 * decoded value, whether from the camera or from a gallery image, is forwarded with the plant id
 * and name to AddChargeManualActivity, and the manual-entry tab jumps there without a result.
 * onPause tears down the handler, timer, beep and camera, and hasSurface ties the SurfaceHolder
 * callbacks to that resume/pause cycle.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.scan.DatalogApViewfinderView;
import com.welbedex.shinephone.activity.scan.ImplPointCallback;
import com.welbedex.shinephone.activity.scan.MyCameraManger;
import com.welbedex.shinephone.activity.scan.MyCaptureActivityHandler;
import com.welbedex.shinephone.activity.scan.ScanCodeBaseActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.yzq.zxinglibrary.decode.ImageUtil;

import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 白色背景的扫码页面
 */
public class ScanWhiteBgActivity extends ScanCodeBaseActivity implements SurfaceHolder.Callback, View.OnClickListener, Toolbar.OnMenuItemClickListener {

    private static final String TAG = ScanWhiteBgActivity.class.getSimpleName();

    /**
     * Request code passed to PhotoUtil.openPic and matched again in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 101;

    static {
        // Turns on AppCompat's loading of vector drawables from resources for the whole class
        // before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_tips)
    AppCompatTextView tvTips;
    @BindView(R.id.tv_sdsr)
    AppCompatTextView tvSdsr;
    @BindView(R.id.tv_ewm)
    AppCompatTextView tvEwm;
    @BindView(R.id.tv_find_serialnum)
    AppCompatTextView tvFindSerialnum;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.viewfinder_view)
    DatalogApViewfinderView viewfinderView;
    @BindView(R.id.bottomLayout)
    LinearLayoutCompat bottomLayout;
    @BindView(R.id.view_padding_top)
    View viewPaddingTop;
    @BindView(R.id.view_padding_bottom)
    View viewPaddingBottom;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.ll_ewm)
    LinearLayout llEwm;
    @BindView(R.id.ll_sd)
    LinearLayout llSd;
    @BindView(R.id.fl_find_sn)
    FrameLayout flFindSn;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.iv_sd)
    ImageView ivSd;
    /**
     * Null whenever the camera is not running: onResume clears it, initCamera creates it, and
     * onPause quits and drops it.
     */
    private MyCaptureActivityHandler handler;
    /**
     * True only after a surface was created and the CAMERA permission was confirmed. onResume uses
     * it to decide whether to open the camera at once or wait for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private MyCameraManger cameraManager;
    /**
     * initConfig guarantees this is non-null after onCreate, which initView, isDecodeBarCode and
     * the beep setup all rely on.
     */
    public ZxingConfig config;
    private String action;
    private String datalogSn;
    private String serverId;
    private String userId;
    private boolean isSpecial;
    private String scanmode;
    private String configType;

    /**
     * A RESULT_OK for this request code in onActivityResult clears hasSurface.
     */
    public static final int GUIDE_CODE = 1201;
    private SurfaceHolder surfaceHolder;

    private boolean isRegister = false;
    private String plantId;
    private String plantName;

    private int mode;

    private int jumType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while scanning. A status bar color of -1 is the ARGB int for opaque
        // white.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(-1);
        }

        setContentView(R.layout.activity_scan_whitebg);
        ButterKnife.bind(this);
        // initConfig must come before initView, which hands config to the viewfinder and reads it
        // for the bottom layout.
        initIntent();
        initConfig();
        initView();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // Beep and vibration follow config, and both are on when no config extra was passed.
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());
    }

    private void initIntent() {
        plantId = getIntent().getStringExtra("PLANT_ID");
        plantName = getIntent().getStringExtra("PLANT_NAME");
    }

    private void initConfig() {
        try {
            // A null extras bundle or a wrong-typed extra both land in the catch and leave config
            // null, so the defaults below apply.
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        // Default options: beep and shake on, full-screen scan, bottom layout shown, album hidden.
        if (config == null) {
            config = new ZxingConfig();
            config.setPlayBeep(true);
            config.setShake(true);
            config.setFullScreenScan(true);
            config.setShowbottomLayout(true);
            config.setShowAlbum(false);
        }
    }

    private void initView() {
        initToobar(toolbar);
        tvTitle.setText(R.string.m扫码);
        tvTips.setText(R.string.put_qr_code);
        // Starts on the QR tab. setMethod(1) only swaps the icon, while setMethod(2) leaves this
        // screen.
        setMethod(1);
        previewView.setOnClickListener(this);
        viewfinderView.setZxingConfig(config);
        switchVisibility(bottomLayout, config.isShowbottomLayout());
        String title = getString(R.string.ewm) + "/" + getString(R.string.txm);
        tvEwm.setText(title);
    }


    @Override
    public boolean isDecodeBarCode() {
        return config.isDecodeBarCode();
    }

    @Override
    public MyCameraManger getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public ImplPointCallback getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void drawViewfinder() {

    }

    @Override
    public void handleDecode(Result result) {
        // Each result resets the inactivity timer before playing the beep and vibration feedback.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String value = result.getText();
        // An empty decoded text asks the user to enter the code manually instead of navigating.
        if (TextUtils.isEmpty(value)) {
            toast(R.string.ScanAct_manually);
        } else {
            if (TextUtils.isEmpty(value)) {
                toast(R.string.dataloggers_add_no_number);
            } else {
                // The raw decoded text travels as "result" together with the plant extras read in
                // initIntent.
                Intent intent = new Intent(this, AddChargeManualActivity.class);
                intent.putExtra("result", value);
                intent.putExtra("PLANT_NAME", plantName);
                intent.putExtra("PLANT_ID", plantId);
                jumpTo(intent, true);
            }
        }
    }

    private void switchVisibility(View bottomLayout, boolean b) {
        if (b) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void switchFlashImg(int flashState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is built on every resume because onPause closed the previous driver. The
        // handler is cleared so initCamera creates a fresh one bound to this manager.
        cameraManager = new MyCameraManger(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;

        surfaceHolder = previewView.getHolder();
        // If a surface already exists, the camera opens now. Otherwise the callback is registered
        // and surfaceCreated opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();

        inactivityTimer.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            // Without CAMERA, the request uses code 11003. onPermissionsGranted then opens the
            // camera, or finishes the activity if the permission is still missing.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                hasSurface = true;
                initCamera(holder);
            } else {
                hasSurface = false;
                EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m相机单)), 11003, Manifest.permission.CAMERA);
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the driver is already open, so a second call from surfaceCreated or
        // onPermissionsGranted does not reopen it.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is created once per resume and shared with the viewfinder.
            if (handler == null) {
                handler = new MyCaptureActivityHandler(ScanWhiteBgActivity.this, cameraManager);
                viewfinderView.setHandler(handler);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next resume registers the callback again and waits for a new
        // surface.
        hasSurface = false;
    }

    private void displayFrameworkBugMessageAndExit() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.reminder));
            builder.setMessage(getString(R.string.dataloggers_add_no_jurisdiction));
            // Both the button and a cancel only close the dialog.
            builder.setPositiveButton(R.string.all_no, (dialog, which) -> dialog.cancel());
            builder.setOnCancelListener(DialogInterface::cancel);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The handler is stopped and dropped before the timer, beep and camera driver are
        // released.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When no surface arrived, this removes the callback that onResume registered; the next
        // onResume adds it again.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Any key press closes the screen before the default key handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flashLightLayout:
                // Errors from toggling the flash are only printed and do not stop the scan.
                try {
                    cameraManager.switchFlashLight(handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.albumLayout:
                // The storage request uses code 11002, and onPermissionsGranted answers it by
                // opening the picker.
                if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                    selectPicture();
                } else {
                    EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m存储)), 11002, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
                }
                break;
        }
    }


    public void selectPicture() {
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 11002:
                // The permission is checked again because the granted list may cover only part of
                // what was requested.
                if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                    selectPicture();
                }
                break;
            case 11003:
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    // Sets hasSurface before opening, just as surfaceCreated does when the
                    // permission is already present.
                    hasSurface = true;
                    initCamera(previewView.getHolder());
                } else {
                    // If the camera permission is still missing, the scan screen closes.
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            // The picked image's URI from data is resolved to a file path for DecodeImgThread.
            String path = ImageUtil.getImageAbsolutePath(this, data.getData());

            // A successful gallery decode goes through handleDecode exactly like a camera scan,
            // and a failure shows a toast.
            DecodeImgThread imgThread = new DecodeImgThread(path, new DecodeImgCallback() {
                @Override
                public void onImageDecodeSuccess(Result result) {
                    handleDecode(result);
                }

                @Override
                public void onImageDecodeFailed() {
                    T.toast(getString(R.string.all_failed));
                }
            });
            imgThread.run();
        } else if (requestCode == GUIDE_CODE && resultCode == RESULT_OK) {
            // Returning from the guide screen clears hasSurface, so onResume waits for a new
            // surfaceCreated.
            hasSurface = false;
        }
    }

    /**
     * ll_ewm and ll_sd act as tabs through setMethod, and tv_find_serialnum opens the
     * serial-number help dialog.
     */
    @OnClick({R.id.ll_ewm, R.id.ll_sd, R.id.tv_find_serialnum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ewm:
                setMethod(1);
                break;
            case R.id.ll_sd:
                setMethod(2);
                break;
            case R.id.tv_find_serialnum:
                LayoutInflater fromInflate = LayoutInflater.from(this);
                @SuppressLint("InflateParams") View fmView = fromInflate.inflate(R.layout.dialog_charge_scan, null, false);
                CircleDialogUtils.showCommentBodyDialog(Gravity.CENTER_HORIZONTAL, 0.8f, fmView, getSupportFragmentManager(), new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        // The body gets the dialog background color with DIALOG_RADIUS for the
                        // first two corner arguments and 0 for the last two.
                        view.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS, 0, 0));
                    }
                });
                break;
        }
    }

    /**
     * Case 1 only sets the QR icon. Case 2 leaves at once for manual entry with the plant extras
     * and no "result". Any other value does nothing.
     */
    private void setMethod(int i) {
        switch (i) {
            case 1:
                ivEwm.setImageResource(R.drawable.ewm);
                break;
            case 2:
                Intent intent = new Intent(this, AddChargeManualActivity.class);
                intent.putExtra("PLANT_ID", plantId);
                intent.putExtra("PLANT_NAME", plantName);
                jumpTo(intent, true);
                break;
        }
    }
}
