/*
 * Stand-in for the Tuya Home SDK entry point (com.tuya.smart.home.sdk.TuyaHomeSdk). Its services
 * work on the in-memory cloud of TuyaStandInCloud: each call is carried out at once and its
 * callback runs on the main thread afterwards, as the SDK's do.
 * - getUserInstance: uid sign-in (optionally creating the account), registration, session, sign-out.
 * - getHomeManagerInstance / newHomeInstance / getDataInstance: the account's homes (list, create
 *   with rooms, detail with rooms and devices, dismiss) and the cached device and home beans.
 * - newDeviceInstance: rename, remove and publish data points of a device, with a listener.
 * - getActivatorInstance: a pairing token for a home, and pairing runs (EZ or AP) that, once
 *   started with a valid token and an SSID, report DEVICE_FIND, DEVICE_BIND_SUCCESS and then
 *   onActiveSuccess with the new device, which from then on is in the home's device list; with no
 *   device waiting to pair, onError once the run's timeout has passed.
 * - getTimerManagerInstance: timers of a device by task (add, list, update, switch, remove).
 */
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaActivatorManager;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaTimer;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.enums.ActivatorEZStepCode;

import java.util.List;
import java.util.Map;

/**
 * Serves the SDK's entry points from the in-memory state of TuyaStandInCloud instead of the
 * network. Each callback-based call runs its cloud operation at once on the caller's thread and
 * then posts the success or error callback to the main looper, where the SDK would wait for a
 * server reply. The user, home-manager, data, activator and timer services are shared singletons,
 * while home and device objects are made per call and hold only their id. Pairing runs send
 * nothing over Wi-Fi; their steps come from posted tasks.
 */
public final class TuyaHomeSdk {

    private TuyaHomeSdk() {
    }

    /** An operation on the cloud stand-in. */
    private interface Op<T> {
        T run() throws TuyaStandInCloud.Failure;
    }

    private interface Done<T> {
        void accept(T value);
    }

    private interface Failed {
        void accept(String code, String message);
    }

    /** Runs the operation now and reports its outcome on the main thread. */
    private static <T> void call(Op<T> op, Done<T> done, Failed failed) {
        T value = null;
        TuyaStandInCloud.Failure failure = null;
        try {
            value = op.run();
        } catch (TuyaStandInCloud.Failure f) {
            failure = f;
        }
        T result = value;
        TuyaStandInCloud.Failure error = failure;
        TuyaStandInCloud.post(() -> {
            if (error == null) {
                if (done != null) {
                    done.accept(result);
                }
            } else if (failed != null) {
                failed.accept(error.code, error.getMessage());
            }
        });
    }

    private static void call(Op<Void> op, IResultCallback callback) {
        call(op, v -> {
            if (callback != null) {
                callback.onSuccess();
            }
        }, (code, msg) -> {
            if (callback != null) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * Does nothing in this stub, whereas the SDK's init sets the SDK up for the application; the
     * stub's services work without it being called.
     */
    public static void init(Application application) {
    }

    /**
     * Ignored in this stub; in the SDK it switches debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Releases nothing: the cloud's accounts, session and homes stay. */
    public static void onDestroy() {
    }

    public static ITuyaUser getUserInstance() {
        return USER;
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new HomeImpl(homeId);
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return DATA;
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new DeviceImpl(devId);
    }

    public static ITuyaActivatorManager getActivatorInstance() {
        return ACTIVATOR;
    }

    public static ITuyaTimer getTimerManagerInstance() {
        return TIMER;
    }

    private static final ITuyaUser USER = new ITuyaUser() {
        @Override
        public void loginWithUid(String countryCode, String uid, String passwd, ILoginCallback callback) {
            call(() -> TuyaStandInCloud.login(countryCode, uid, passwd, false), callback::onSuccess, callback::onError);
        }

        @Override
        public void registerAccountWithUid(String countryCode, String uid, String passwd, IRegisterCallback callback) {
            call(() -> TuyaStandInCloud.registerUser(countryCode, uid, passwd), callback::onSuccess, callback::onError);
        }

        @Override
        public void loginOrRegisterWithUid(String countryCode, String uid, String passwd, ILoginCallback callback) {
            call(() -> TuyaStandInCloud.login(countryCode, uid, passwd, true), callback::onSuccess, callback::onError);
        }

        @Override
        public boolean isLogin() {
            return TuyaStandInCloud.isLogin();
        }

        @Override
        public User getUser() {
            return TuyaStandInCloud.currentUser();
        }

        @Override
        public void logout(ILogoutCallback callback) {
            call(() -> {
                TuyaStandInCloud.logout();
                return null;
            }, v -> callback.onSuccess(), callback::onError);
        }
    };

    private static final ITuyaHomeManager HOME_MANAGER = new ITuyaHomeManager() {
        @Override
        public void queryHomeList(ITuyaGetHomeListCallback callback) {
            call(TuyaStandInCloud::homeList, callback::onSuccess, callback::onError);
        }

        @Override
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                               ITuyaHomeResultCallback callback) {
            call(() -> TuyaStandInCloud.createHome(name, lon, lat, geoName, rooms), callback::onSuccess,
                    callback::onError);
        }
    };

    private static final class HomeImpl implements ITuyaHome {
        private final long homeId;

        HomeImpl(long homeId) {
            this.homeId = homeId;
        }

        @Override
        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            call(() -> TuyaStandInCloud.homeDetail(homeId), callback::onSuccess, callback::onError);
        }

        @Override
        public void getHomeLocalCache(ITuyaHomeResultCallback callback) {
            // There is no separate local cache here: this gives exactly what getHomeDetail gives,
            // errors included, read from the same in-memory state.
            getHomeDetail(callback);
        }

        @Override
        public void dismissHome(IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.dismissHome(homeId);
                return null;
            }, callback);
        }
    }

    private static final ITuyaHomeDataManager DATA = new ITuyaHomeDataManager() {
        @Override
        public DeviceBean getDeviceBean(String devId) {
            return TuyaStandInCloud.deviceOrNull(devId);
        }

        @Override
        public List<DeviceBean> getHomeDeviceList(long homeId) {
            return TuyaStandInCloud.homeDevices(homeId);
        }

        @Override
        public HomeBean getHomeBean(long homeId) {
            return TuyaStandInCloud.homeOrNull(homeId);
        }
    };

    private static final class DeviceImpl implements ITuyaDevice {
        private final String devId;

        DeviceImpl(String devId) {
            this.devId = devId;
        }

        @Override
        public void renameDevice(String name, IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.renameDevice(devId, name);
                return null;
            }, callback);
        }

        @Override
        public void removeDevice(IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.removeDevice(devId);
                return null;
            }, callback);
        }

        @Override
        public void publishDps(String dps, IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.publishDps(devId, dps);
                return null;
            }, callback);
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            TuyaStandInCloud.setDevListener(devId, listener);
        }

        @Override
        public void unRegisterDevListener() {
            TuyaStandInCloud.setDevListener(devId, null);
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }

    private static final ITuyaActivatorManager ACTIVATOR = new ITuyaActivatorManager() {
        @Override
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            call(() -> TuyaStandInCloud.newToken(homeId), callback::onSuccess, callback::onFailure);
        }

        @Override
        public ITuyaActivator newActivator(ActivatorBuilder builder) {
            return new ActivatorImpl(builder);
        }
    };

    /** One pairing run: the steps are posted to the main thread and dropped if stopped first. */
    private static final class ActivatorImpl implements ITuyaActivator {
        private final ActivatorBuilder builder;
        private boolean started;
        private boolean stopped;
        private Runnable pending;

        ActivatorImpl(ActivatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void start() {
            if (started) {
                return;
            }
            started = true;
            ITuyaSmartActivatorListener listener = builder.getListener();
            long homeId;
            try {
                // Unlike the SDK, no Wi-Fi traffic or device search happens: the run only checks
                // the session, token and SSID in memory and then takes the next device queued with
                // addDeviceAwaitingPairing.
                homeId = TuyaStandInCloud.checkPairing(builder.getToken(), builder.getSsid());
            } catch (TuyaStandInCloud.Failure f) {
                schedule(() -> {
                    if (listener != null) {
                        listener.onError(f.code, f.getMessage());
                    }
                });
                return;
            }
            schedule(() -> {
                DeviceBean device = TuyaStandInCloud.pairDevice(homeId);
                if (device == null) {
                    // no device in pairing mode answers: the run fails when its time is up
                    schedule(() -> {
                        if (listener != null) {
                            listener.onError(TuyaStandInCloud.ERR_TIMEOUT, "no device found");
                        }
                    }, builder.getTimeOut() * 1000);
                    return;
                }
                if (listener != null) {
                    listener.onStep(ActivatorEZStepCode.DEVICE_FIND, device.getDevId());
                }
                schedule(() -> {
                    if (listener != null) {
                        listener.onStep(ActivatorEZStepCode.DEVICE_BIND_SUCCESS, device);
                    }
                    schedule(() -> {
                        if (listener != null) {
                            listener.onActiveSuccess(device);
                        }
                    });
                });
            });
        }

        private void schedule(Runnable step) {
            schedule(step, 0);
        }

        private void schedule(Runnable step, long delayMillis) {
            pending = () -> {
                if (!stopped) {
                    step.run();
                }
            };
            TuyaStandInCloud.post(pending, delayMillis);
        }

        @Override
        public void stop() {
            stopped = true;
            if (pending != null) {
                TuyaStandInCloud.removeCallbacks(pending);
            }
        }

        @Override
        public void onDestroy() {
            stop();
        }
    }

    private static final ITuyaTimer TIMER = new ITuyaTimer() {
        @Override
        public void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time,
                                     IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.addTimer(taskName, devId, loops, dps, time);
                return null;
            }, callback);
        }

        @Override
        public void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback) {
            call(() -> {
                TimerTask task = new TimerTask();
                task.setTimerList(TuyaStandInCloud.timers(taskName, devId));
                return task;
            }, callback::onSuccess, callback::onError);
        }

        @Override
        public void updateTimerWithTask(String taskName, String devId, String timerId, String loops,
                                        Map<String, Object> dps, String time, IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.updateTimer(taskName, devId, timerId, loops, dps, time);
                return null;
            }, callback);
        }

        @Override
        public void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen,
                                              IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.setTimerStatus(taskName, devId, timerId, isOpen);
                return null;
            }, callback);
        }

        @Override
        public void removeTimerWithTask(String taskName, String devId, String timerId, IResultCallback callback) {
            call(() -> {
                TuyaStandInCloud.removeTimer(taskName, devId, timerId);
                return null;
            }, callback);
        }
    };
}
