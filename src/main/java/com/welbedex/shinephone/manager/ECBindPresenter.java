/*
 * Work starts in the constructor, which asks the SDK for a token for FamilyManager's current home.
 * The token callback builds and starts the activator, and the activator's listener moves the view
 * through found, bound and success, or to a config failure. A main-thread Handler runs the timeout
 * runnable 100 s after start unless success or error cancels it first. onDestroy must be called
 * when the screen goes away: it marks the presenter destroyed so a late token reply is dropped,
 * cancels the timer and stops the activator.
 */
package com.welbedex.shinephone.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorEZStepCode;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.welbedex.shinephone.interfaces.IECBindView;
import com.welbedex.shinephone.tuya.FamilyManager;

/**
 * Pairs a device in EZ mode (the device's light flashing fast): gets a pairing token for the
 * current home, sends the Wi-Fi name and password through the SDK's activator and reports each
 * step to the view. A run that has not ended within the timeout fails. Failures report mode 1
 * (EZ), after which the error screen offers hotspot (AP) mode.
 */
public class ECBindPresenter {

    /**
     * Passed as the mode to showConfigFail and showFailurePage.
     */
    public static final int MODE_EZ = 1;
    private static final long TIMEOUT_SECONDS = 100;

    private final IECBindView view;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread; removeCallbacks must use
     * this same handler to cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when the presenter is built, so the found-time shown to the user includes the wait for
     * the token.
     */
    private final long startTime = System.currentTimeMillis();
    private ITuyaActivator activator;
    /**
     * Set only by onDestroy; both token callbacks check it before touching the view.
     */
    private boolean destroyed;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopActivator();
            view.showFailurePage(MODE_EZ);
        }
    };

    public ECBindPresenter(Activity activity, IECBindView view, String wifiPassword, String ssid, Object unused) {
        this.view = view;
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // A token that arrives after onDestroy must not start pairing, because
                // stopActivator has already run and nothing would stop the new activator.
                if (destroyed) {
                    return;
                }
                startConfig(activity, token, ssid, wifiPassword);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!destroyed) {
                    view.getTokenFail(code, msg);
                }
            }
        });
    }

    private void startConfig(Activity activity, String token, String ssid, String password) {
        // First progress step; the listener below raises it to 40, 80 and 100 as pairing advances.
        view.setConnectProgress(10, 1000);
        activator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                .setContext(activity)
                .setSsid(ssid)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(TIMEOUT_SECONDS)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Cancels the timer so the failure page does not follow the error report.
                        handler.removeCallbacks(timeout);
                        view.showConfigFail(errorCode, errorMsg, MODE_EZ);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean device) {
                        handler.removeCallbacks(timeout);
                        view.showConfigSuccessTip();
                        view.setConnectProgress(100, 500);
                        view.showBindDeviceSuccessFinalTip();
                        view.showSuccessPage(device.getDevId(), device.getProductId(), device.getName());
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        if (ActivatorEZStepCode.DEVICE_FIND.equals(step)) {
                            // Whole seconds since construction, truncated: 23,900 ms elapsed gives
                            // "23".
                            long seconds = (System.currentTimeMillis() - startTime) / 1000;
                            view.showDeviceFindTip(String.valueOf(seconds));
                            view.setConnectProgress(40, 1000);
                        } else if (ActivatorEZStepCode.DEVICE_BIND_SUCCESS.equals(step)) {
                            view.showBindDeviceSuccessTip();
                            view.setConnectProgress(80, 1000);
                        }
                    }
                }));
        // Posted before start so the timer is in place even if the activator reports at once; 100
        // × 1000 = 100,000 ms.
        handler.postDelayed(timeout, TIMEOUT_SECONDS * 1000);
        activator.start();
    }

    private void stopActivator() {
        // The null check makes this a no-op on a second call, for example when the timeout has
        // fired and onDestroy follows.
        if (activator != null) {
            activator.stop();
            activator.onDestroy();
            activator = null;
        }
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacks(timeout);
        stopActivator();
    }
}
