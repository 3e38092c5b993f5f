/*
 * Drives a charging pile from the app. It opens the charge screens with JSON-serialized beans as
 * extras, sends start, reserve, stop, unlock, mode and configuration commands as JSON posts
 * through PostUtil, and builds and parses the framed byte messages used during local WiFi
 * configuration. Every network helper takes the same path: show the Mydialog progress dialog,
 * build a map or JSONObject that always carries userId and lan, and post it. On reply it either
 * posts a ChargeStartFreshMsg on EventBus to start a 2000 ms refresh, calls
 * SmartHomeUtil.loginCharge when the reply code is 501, or reports through one of the nested
 * listener interfaces. On the byte side, combinationByte frames outgoing payloads, checkData
 * validates reply frames, and the parserWifiRespon methods slice payloads into ChargeApResponBean
 * fields at fixed offsets.
 */
package com.welbedex.shinephone.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.smarthome.ChargeApGuideActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeApSettingActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeChartActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeHistoryActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.activity.smarthome.ChargePVLinkageActvity;
import com.welbedex.shinephone.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeSettingActivity;
import com.welbedex.shinephone.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.GunBean;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.bean.smarthome.ReservationBean;
import com.welbedex.shinephone.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChargeCommentUtil {

    /**
     * Asks for confirmation before unlocking the gun's electronic lock. Only the confirm button
     * does anything: it calls requestUnlock with the same arguments, while cancel and dismiss are
     * no-ops. The context is cast to FragmentActivity, so passing any other Context type throws
     * ClassCastException before the dialog appears.
     */
    public static void setLock(Context context,
                               ChargingBean.DataBean chargeInfo,
                               GunBean mCurrentGunBean,
                               IUnLockListener listener) {
        CircleDialogUtils.showCommentDialog(
                (FragmentActivity) context
                , context.getString(R.string.温馨提示)
                , context.getString(R.string.m是否解除该枪电子锁)
                , context.getString(R.string.all_ok)
                , context.getString(R.string.all_no),
                Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestUnlock(context, chargeInfo, mCurrentGunBean, listener);
                    }
                }, view -> {

                }, dialogInterface -> {

                });
    }


    /**
     * Posts an unlock command for the connector of mCurrentGunBean to the cmd endpoint. Any JSON
     * reply with a string data field is toasted; it is reported as success to listener, which must
     * be non-null, only when its code is 0 or absent. A reply without data, or one that is not JSON,
     * only prints a stack trace, and the listener is never called.
     */
    public static void requestUnlock(Context context, ChargingBean.DataBean chargeBean, GunBean mCurrentGunBean, IUnLockListener listener) {
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "unlock");
        map.put("chargeId", chargeBean.getChargeId());
        map.put("lan", MyUtils.getLanguage(context));
        map.put("connectorId", mCurrentGunBean.getData().getConnectorId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String paramBodyUnlock = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), paramBodyUnlock, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("data");
                    T.toast(msg);
                    if (jsonObject.optInt("code") == 0) {
                        listener.switchSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Login errors are ignored here, so the listener receives no callback at all.
            @Override
            public void LoginError(String desc) {

            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * 前往充电桩历史记录
     *
     * @param context
     * @param pileJson
     */
    public static void toRecord(Context context, String pileJson) {
        // pileJson is forwarded unchanged under the chargepile extra, the same key the other
        // screen helpers use for the pile bean.
        Intent intent = new Intent(context, ChargeHistoryActivity.class);
        intent.putExtra("chargepile", pileJson);
        // setFlags replaces any flags already on the intent. SINGLE_TOP reuses the history screen
        // when it is already at the top of the task instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the pile settings screen only when Cons.getEicUserAddSmartDvice() is true and the pile
     * type is not 1. Both refusals show the same R.string.m7 toast, so the message does not tell
     * the two cases apart.
     */
    public static void toSetting(Context context, ChargingBean.DataBean bean) {
        if (!Cons.getEicUserAddSmartDvice()) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        if (bean.getType() == 1) {
            T.toast(context.getString(R.string.m7));
        } else {
            // The whole bean is serialized with Gson, so the receiving screen has to turn
            // chargepile back into a ChargingBean.DataBean.
            String json = new Gson().toJson(bean);
            Intent intent = new Intent(context, ChargeSettingActivity.class);
            intent.putExtra("chargepile", json);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same two gates as toSetting but targets the AP setting screen, and also passes
     * server_ip as its own extra exactly as given.
     */
    public static void toApSetting(Context context, ChargingBean.DataBean bean, String server_ip) {
        if (!Cons.getEicUserAddSmartDvice()) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        if (bean.getType() == 1) {
            T.toast(context.getString(R.string.m7));
        } else {
            String json = new Gson().toJson(bean);
            Intent intent = new Intent(context, ChargeApSettingActivity.class);
            intent.putExtra("chargepile", json);
            intent.putExtra("server_ip", server_ip);
            context.startActivity(intent);
        }
    }

    /**
     * 前往数据点
     *
     * @param context
     * @param pileJson
     */
    public static void toDataView(Context context, String pileJson) {
        // Unlike toRecord, no flags are set, so repeated calls stack new chart screens.
        Intent intent = new Intent(context, ChargeChartActivity.class);
        intent.putExtra("chargepile", pileJson);
        context.startActivity(intent);
    }

    /**
     * Fetches the noConfig parameters, stores them in SmartHomeConstant, and then always opens the
     * AP guide whatever the reply. The same two gates as toSetting come first and return without
     * sending any request.
     */
    public static void getNoConfigParams(Context context, ChargingBean.DataBean currentPile, GunBean mCurrentGunBean) {
        if (!Cons.getEicUserAddSmartDvice()) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        if (currentPile.getType() == 1) {
            T.toast(context.getString(R.string.m7));
            return;
        }

        // No chargeId is sent, so the reply is not tied to currentPile. currentPile and
        // mCurrentGunBean are used only for the navigation that follows.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "noConfig");
        map.put("lan", MyUtils.getLanguage(context));
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String paramBodyNoConfig = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(paramBodyNoConfig);
        Mydialog.Show(context);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), paramBodyNoConfig, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    NoConfigBean noConfigBean = null;
                    // Only code 0 produces a bean. For 501 the charge login is started, and for
                    // any other code noConfigBean stays null.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        noConfigBean = new Gson().fromJson(data.toString(), NoConfigBean.class);

                    } else if (jsonObject.getInt("code") == 501) {
                        SmartHomeUtil.loginCharge(context);
                    }
                    //存储noConfigBean
                    SmartHomeConstant.setNoConfigBean(noConfigBean);
                } catch (Exception e) {
                    // The store call sits inside the try, so a parse failure skips it and leaves
                    // the previously stored bean in place. A non-zero code, by contrast, stores
                    // null and so clears it.
                    e.printStackTrace();
                }
                // Navigation runs after the try block, so it happens on success, on any error code
                // including 501, and after a parse failure.
                toApGuide(context, currentPile, mCurrentGunBean);
            }

            @Override
            public void LoginError(String desc) {
                Mydialog.Dismiss();
                // A login error also leads to the guide, without touching the stored bean.
                toApGuide(context, currentPile, mCurrentGunBean);
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * Verifies the password typed for pile chargePileSn with the checkConfig command and reports
     * the result through listener. Code 0 calls checkSuccess, 501 starts the charge login with no
     * callback, and any other code calls checkFail. A reply that is not JSON or lacks code, and a
     * login error, produce no callback at all.
     */
    public static void checkConfig(Context context, String chargePileSn, String text, IChargeUnlockCheck listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "checkConfig");
        map.put("password", text);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", chargePileSn);
        map.put("lan", MyUtils.getLanguage(context));
        String paramBodyCheckConfig = SmartHomeUtil.mapToJsonString(map);
        Mydialog.Show(context);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), paramBodyCheckConfig, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0) {
                        //校验通过
                        listener.checkSuccess();
                    } else if (jsonObject.getInt("code") == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        listener.checkFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String desc) {
                Mydialog.Dismiss();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * 前往充电桩引导页面
     *
     * @param context
     * @param pileBean
     */
    public static void toApGuide(Context context, ChargingBean.DataBean pileBean, GunBean gunBean) {
        // Both beans are serialized with Gson. A null gunBean becomes the JSON text null rather
        // than a missing extra.
        Intent intent = new Intent(context, ChargeApGuideActivity.class);
        intent.putExtra("chargepile", new Gson().toJson(pileBean));
        intent.putExtra("chargepile_gun", new Gson().toJson(gunBean));
        context.startActivity(intent);
    }

    /**
     * 正常充电
     */
    public static void requestNarmal(Context context, String mChargeId, String connectorId) {
        // Starts charging one connector now with the remoteStartTransaction action. It goes to the
        // reserve-charging endpoint rather than the cmd endpoint, and sends no cKey or cValue.
        LogUtil.d("正常充电，指令发送");
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "remoteStartTransaction");
        map.put("connectorId", connectorId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", mChargeId);
        map.put("lan", MyUtils.getLanguage(context));
        String paramPreset = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(paramPreset);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), paramPreset, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is judged by type, not code. optInt yields 0 when type is absent,
                    // so a reply without it takes the success branch and starts the refresh.
                    int type = jsonObject.optInt("type");
                    if (type == 0) {
                        //开启刷新操作
                        ChargeStartFreshMsg startFreshMsg = new ChargeStartFreshMsg();
                        // On this branch the progress dialog is not closed here; only the fallback
                        // branch below closes it.
                        startFreshMsg.setPeriod(2000);
                        EventBus.getDefault().post(startFreshMsg);
                    } else if (type == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        Mydialog.Dismiss();
                    }
                    // The data field is toasted for every type, including 501. If data is missing,
                    // getString throws and the catch only logs it.
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String desc) {

            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * 预设充电，指令发送
     */
    public static void requestPreset(Context context,
                                     String mChargeId,
                                     String connectorId,
                                     int countdown_select,
                                     String cKey,
                                     String cValue) {
        // Sends the same start command as requestNarmal plus an optional limit. countdown_select 0
        // sends none; any other value adds cKey and cValue exactly as given.
        LogUtil.d("正常充电，指令发送");
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "remoteStartTransaction");
        map.put("connectorId", connectorId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", mChargeId);
        map.put("lan", MyUtils.getLanguage(context));
        if (countdown_select != 0) {
            map.put("cKey", cKey);
            map.put("cValue", cValue);
        }
        // Selection 3 also marks the command as looping with loopType -1. It reads cValue as whole
        // seconds and turns it into minutes:seconds without zero padding. For cValue 3725 this
        // gives 3725/60 = 62 and 3725%60 = 5, so loopValue is 62:5.
        if (countdown_select == 3) {
            map.put("loopType", -1);
            // parseInt runs before the post and outside any try. A non-numeric or null cValue
            // therefore throws NumberFormatException to the caller, and no request is sent.
            int seconds = Integer.parseInt(cValue);
            map.put("loopValue", seconds / 60 + ":" + seconds % 60);
        }
        String paramPreset = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(paramPreset);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), paramPreset, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int type = jsonObject.optInt("type");
                    if (type == 0) {
                        //开启刷新操作
                        ChargeStartFreshMsg startFreshMsg = new ChargeStartFreshMsg();
                        startFreshMsg.setPeriod(2000);
                        EventBus.getDefault().post(startFreshMsg);
                    } else if (type == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        Mydialog.Dismiss();
                    }
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String desc) {

            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * 预约请求
     */
    public static void requestReserve(Context context,
                                      String mChargeId,
                                      String connectorId,
                                      int keyFlag,
                                      String time,
                                      String key,
                                      String value,
                                      int loopOpen) {
        // Books a future start with the ReserveNow action at expiryDate time on the given
        // connector. loopOpen is sent unchanged as loopType. cKey and cValue are added only when
        // keyFlag is non-zero, the same way countdown_select works in requestPreset.
        LogUtil.d("预约充电，指令发送");
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "ReserveNow");
        map.put("expiryDate", time);
        map.put("connectorId", connectorId);
        map.put("chargeId", mChargeId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("loopType", loopOpen);
        map.put("lan", MyUtils.getLanguage(context));
        // loopValue is the substring of time from index 11 up to 16; for a time written as
        // yyyy-MM-dd HH:mm:ss that is the HH:mm part. A time shorter than 16 characters throws
        // StringIndexOutOfBoundsException before the request. A null time fails on this line as
        // well.
        map.put("loopValue", time.substring(11, 16));
        if (keyFlag != 0) {
            map.put("cKey", key);
            map.put("cValue", value);
        }
        String paramReserve = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(paramReserve);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), paramReserve, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Reply handling matches requestNarmal: type 0 or absent starts the refresh,
                    // 501 starts the login, other values close the dialog, and data is toasted in
                    // every case.
                    int type = jsonObject.optInt("type");
                    if (type == 0) {
                        //开启刷新操作
                        ChargeStartFreshMsg startFreshMsg = new ChargeStartFreshMsg();
                        startFreshMsg.setPeriod(2000);
                        EventBus.getDefault().post(startFreshMsg);
                    } else if (type == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        Mydialog.Dismiss();
                    }
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String desc) {
                // Unlike requestNarmal and requestPreset, a login error here closes the progress
                // dialog.
                Mydialog.Dismiss();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * 手动停止充电，指令发送
     */
    public static void requestStop(Context context,
                                   String mChargeId,
                                   String connectorId,
                                   String transactionId) {
        // Stops the session identified by transactionId on the connector with
        // remoteStopTransaction. It uses the same endpoint and the same type-based reply handling
        // as the start and reserve requests.
        LogUtil.d("手动停止充电，指令发送");
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "remoteStopTransaction");
        map.put("connectorId", connectorId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", mChargeId);
        map.put("transactionId", transactionId);
        map.put("lan", MyUtils.getLanguage(context));
        String paramStop = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(paramStop);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), paramStop, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int type = jsonObject.optInt("type");
                    if (type == 0) {
                        //开启刷新操作
                        ChargeStartFreshMsg startFreshMsg = new ChargeStartFreshMsg();
                        startFreshMsg.setPeriod(2000);
                        EventBus.getDefault().post(startFreshMsg);
                    } else if (type == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        Mydialog.Dismiss();
                    }
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String desc) {
                Mydialog.Dismiss();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * Deletes one reservation by echoing its stored fields back, with ctype 2, to the
     * reservation-list update endpoint. The pile is addressed by sn here, not by chargeId.
     * position and scheduleSettingAdapterSize decide whether this particular call reports
     * completion.
     */
    public static void deleteTime(Context context, String mChargePileSn, ReservationBean.DataBean tag, int scheduleSettingAdapterSize, int position, IDeleteTimeCallback callback) {
        LogUtil.d("取消预约");
        Mydialog.Show(context);
        JSONObject obj = new JSONObject();
        // A failure while filling obj is only logged. The post still goes out with whatever fields
        // were set before the failing put.
        try {
            obj.put("cKey", tag.getcKey());
            obj.put("cValue", tag.getcValue());
            obj.put("connectorId", tag.getConnectorId());
            obj.put("expiryDate", tag.getExpiryDate());
            obj.put("loopValue", tag.getLoopValue());
            obj.put("loopType", tag.getLoopType());
            obj.put("reservationId", tag.getReservationId());
            obj.put("sn", mChargePileSn);
            obj.put("userId", SmartHomeUtil.getChargingUserName());
            //ctype 2：删除
            obj.put("ctype", "2");
            obj.put("lan", MyUtils.getLanguage(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostUtil.postJson(SmartHomeUrlUtil.postUpdateChargingReservelist(), obj.toString(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // With scheduleSettingAdapterSize 3, only position 2 passes this check.
                        // Positions 0 and 1 succeed silently, with no callback and no refresh.
                        if (scheduleSettingAdapterSize - 1 == position) {
                            //所有数据删除完毕
                            callback.deleteSuccess();
                            //开启刷新操作
                            ChargeStartFreshMsg startFreshMsg = new ChargeStartFreshMsg();
                            startFreshMsg.setPeriod(2000);
                            EventBus.getDefault().post(startFreshMsg);
                        }
                    } else if (code == 501) {
                        // A 501 starts the charge login without any callback. Any other non-zero
                        // code calls deleteFail.
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        callback.deleteFail();
                    }
                } catch (Exception e) {
                    // deleteFail also fires when the reply cannot be parsed or lacks code, or,
                    // below, on a login error.
                    callback.deleteFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String desc) {
                callback.deleteFail();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    //智能充电预约页面跳转
    public static void toPreset(Activity activity, String s_chargeBeanJson, String s_pileJson, String s_gunBeanJson, boolean isPresetAction) {
        // The three preset-style screens receive the same three JSON extras under the same keys;
        // only the boolean flag key differs per screen. This one is started for a result with
        // request code 100, so the calling Activity must check for 100 in onActivityResult.
        // toPvlinkage and toOffPeak start without a result.
        Intent intent = new Intent(activity, ChargePresetActivity.class);
        intent.putExtra("chargepile_charge_bean", s_chargeBeanJson);
        intent.putExtra("chargepile", s_pileJson);
        intent.putExtra("chargepile_gun", s_gunBeanJson);
        intent.putExtra("chargeFastAction", isPresetAction);
        activity.startActivityForResult(intent, GroChargeActivity.REQUEST_PRESET_CODE);
    }

    public static void toPvlinkage(Activity activity, String s_chargeBeanJson, String s_pileJson, String s_gunBeanJson, boolean isPvAction) {
        // The PV linkage flag goes under chargePvAction. The screen is started without a result,
        // so nothing is returned to the caller.
        Intent intent = new Intent(activity, ChargePVLinkageActvity.class);
        intent.putExtra("chargepile_charge_bean", s_chargeBeanJson);
        intent.putExtra("chargepile", s_pileJson);
        intent.putExtra("chargepile_gun", s_gunBeanJson);
        intent.putExtra("chargePvAction", isPvAction);
        activity.startActivity(intent);
    }

    public static void toOffPeak(Activity activity, String s_chargeBeanJson, String s_pileJson, String s_gunBeanJson, boolean isOffPeakAction) {
        // The off-peak flag goes under chargeOffpeakAction. This screen is also started without a
        // result.
        Intent intent = new Intent(activity, ChargeOffPeakActivity.class);
        intent.putExtra("chargepile_charge_bean", s_chargeBeanJson);
        intent.putExtra("chargepile", s_pileJson);
        intent.putExtra("chargepile_gun", s_gunBeanJson);
        intent.putExtra("chargeOffpeakAction", isOffPeakAction);
        activity.startActivity(intent);
    }

    //切换模式
    public static void requestMode(Context context, ChargeModeBean chargeModeBean, ISwitchModeListener listener) throws JSONException {
        // Sends the full charging mode as one update command to the chargeMode endpoint. The
        // external sampling and power meter fields are added only for mode pvLinkage; every other
        // field is always sent. JSONException from building obj escapes to the caller before any
        // post.
        Mydialog.Show(context);
        JSONObject obj = new JSONObject();
        obj.put("cmd", "update");
        obj.put("chargeId", chargeModeBean.getChargeId());
        obj.put("connectorId", chargeModeBean.getConnectorId());
        if ("pvLinkage".equals(chargeModeBean.getMode())) {
            obj.put("G_ExternalSamplingCurWring", chargeModeBean.getG_ExternalSamplingCurWring());
            obj.put("G_PowerMeterType", chargeModeBean.getG_PowerMeterType());
        }
        obj.put("G_PeriodTime", chargeModeBean.getG_PeriodTime());
        obj.put("mode", chargeModeBean.getMode());
        obj.put("boost", chargeModeBean.getBoost());
        obj.put("boostType", chargeModeBean.getBoostType());
        obj.put("config", chargeModeBean.getConfig());
        obj.put("importGrid", chargeModeBean.getImportGrid());
        obj.put("userId", SmartHomeUtil.getChargingUserName());
        obj.put("lan", MyUtils.getLanguage(context));
        String param = obj.toString();
        LogUtil.i(param);
        PostUtil.postJson(SmartHomeUrlUtil.chargeMode(), param, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // code is read as text with default 1, so a missing code counts as failure. In
                    // that case switchFail receives the data text, or an empty string when data is
                    // absent too. Numeric codes compare correctly because optString converts
                    // numbers to text.
                    String code = jsonObject.optString("code", "1");
                    if ("0".equals(code)) {
                        listener.switchSuccess();
                    } else if ("501".equals(code)) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        String msg = jsonObject.optString("data");
                        listener.switchFail(msg);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, so an exception thrown by a listener
                    // method propagates out of the callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String desc) {
                Mydialog.Dismiss();
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    /**
     * wifi配网 拼接请求数据
     *
     * @param cmd
     * @param key
     * @param list
     * @return
     */
    public static byte[] combinationByte(byte cmd, byte[] key, byte devType, byte encryption, int dataLen, List<byte[]> list) {
        // Builds one outgoing configuration frame. The arrays in list are concatenated in order
        // into a zero-filled payload of dataLen bytes, passed through SmartHomeUtil.decodeKey with
        // key, and wrapped by WiFiRequestMsgBean. The wrapper adds two 0x5A header bytes and the
        // 0x88 end byte, which checkData expects on replies.
        if (list.size() == 0) {
            // An empty list returns a plain zeroed array of dataLen bytes, with no header, end
            // byte or key processing.
            return new byte[dataLen];
        } else {
            int index = 0;
            byte[] prayload = new byte[dataLen];
            for (int i = 0; i < list.size(); i++) {
                byte[] bytes = list.get(i);
                // The arrays must fit in dataLen. If their lengths add up to more than dataLen,
                // arraycopy throws IndexOutOfBoundsException; if less, the rest stays zero. For
                // parts of 2 and 3 bytes with dataLen 8, bytes 0-1 and 2-4 are filled and bytes
                // 5-7 stay zero.
                System.arraycopy(bytes, 0, prayload, index, bytes.length);
                index += bytes.length;
            }
            prayload = SmartHomeUtil.decodeKey(prayload, key);
            // The later setDataLen cast keeps only the low 8 bits, so the length field matches
            // only for dataLen up to 255; dataLen 300 would be written as 44.
            return WiFiRequestMsgBean.Builder.newInstance()
                    .setFrame_1((byte) 0x5A)
                    .setFrame_2((byte) 0x5A)
                    .setDevType(devType)
                    .setEncryption(encryption)
                    .setCmd(cmd)
                    .setDataLen((byte) dataLen)
                    .setPrayload(prayload)
                    .setMsgEnd((byte) 0x88).create();
        }
    }

    /**
     * wifi配网 检查返回数据
     *
     * @param respon
     */
    public static boolean checkData(byte[] respon) {
        // Accepts a reply only if it is longer than 4 bytes, starts with two 0x5A bytes and ends
        // with 0x88. Its second-to-last byte must also equal what SmartHomeUtil.getCheckSum
        // computes over the whole array. Anything else, including null, returns false.
        if (respon == null) {
            return false;
        }
        byte okey1 = (byte) 0x5A;
        byte okey2 = (byte) 0x5A;
        int length = respon.length;
        // Four bytes or fewer leave no room for content between the header and the trailer. Such
        // replies are rejected without logging, as are frames with wrong markers.
        if (length > 4) {
            byte frame_1 = respon[0];
            byte frame_2 = respon[1];
            byte msgEnd = respon[length - 1];
            if ((frame_1 == okey1) && (frame_2 == okey2) && (msgEnd == (byte) 0x88)) {
                //返回校验和
                byte backCheckSum = respon[length - 2];
                //实际校验和
                byte realCheckSum = SmartHomeUtil.getCheckSum(respon);
                if (realCheckSum == backCheckSum) {
                    return true;
                } else {
                    // Only a checksum mismatch is logged. Both values print as signed ints, so a
                    // byte of 200 shows as -56.
                    LogUtil.d("数据校验失败-->返回校验数据：" + (int) backCheckSum + "真实数据校验:" + (int) realCheckSum);
                    return false;
                }
            }
        }
        return false;
    }

    //设备预校验
    public static ChargeApResponBean parserWifiRespon_A0(byte[] prayload, byte[] mCmdA0) {
        // Reads only two bytes: the device type at index 2 of prayload and the allow flag at index
        // 0 of mCmdA0. prayload must have at least 3 bytes and mCmdA0 at least 1.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        chargeApRespon.setDevType(prayload[2]);
        chargeApRespon.setAllow(mCmdA0[0]);
        return chargeApRespon;
    }

    //设备基础信息
    public static ChargeApResponBean parserWifiRespon_Msg01(byte[] prayload) {
        // Slices the basic-info payload at fixed offsets: devId takes 20 bytes, lan is at 20, card
        // takes 6 bytes at 21 and RCD is at 27, so at least 28 bytes are required. Longer payloads
        // add a 24-byte version at 28 and a 10-byte timezone at 52. The length checks only test
        // that a block starts inside the payload, so a payload longer than 28 must reach 52 bytes,
        // and one longer than 52 must reach 62, or arraycopy throws.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        int length = prayload.length;
        byte[] devId = new byte[20];
        System.arraycopy(prayload, 0, devId, 0, 20);
        chargeApRespon.setDevId(devId);
        byte[] lan = new byte[1];
        System.arraycopy(prayload, 20, lan, 0, 1);
        chargeApRespon.setLan(lan);
        byte[] card = new byte[6];
        System.arraycopy(prayload, 21, card, 0, 6);
        chargeApRespon.setCard(card);
        byte[] RCD = new byte[1];
        System.arraycopy(prayload, 27, RCD, 0, 1);
        chargeApRespon.setRcd(RCD);
        if (length > 28) {
            //版本号
            byte[] version = new byte[24];
            System.arraycopy(prayload, 28, version, 0, 24);
            chargeApRespon.setVersion(version);
        }
        if (length > 52) {
            //时区
            byte[] timezone = new byte[10];
            System.arraycopy(prayload, 52, timezone, 0, 10);
            chargeApRespon.setTimezone(timezone);
        }
        return chargeApRespon;
    }


    //设备WiFi配置信息
    public static ChargeApResponBean parserWifiRespon_Msg02(byte[] prayload) {
        // Reads the network settings as fixed-size fields: ip at 0, gateway at 15 and mask at 30
        // (15 bytes each), mac at 45 (17 bytes) and dns at 62 (15 bytes). These end at 77 bytes,
        // the minimum length. A 78th byte, when present, is the network mode.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        int length = prayload.length;
        byte[] ip = new byte[15];
        System.arraycopy(prayload, 0, ip, 0, 15);
        chargeApRespon.setIp(ip);
        byte[] gateway = new byte[15];
        System.arraycopy(prayload, 15, gateway, 0, 15);
        chargeApRespon.setGateway(gateway);
        byte[] mask = new byte[15];
        System.arraycopy(prayload, 30, mask, 0, 15);
        chargeApRespon.setMask(mask);
        byte[] mac = new byte[17];
        System.arraycopy(prayload, 45, mac, 0, 17);
        chargeApRespon.setMac(mac);
        byte[] dns = new byte[15];
        System.arraycopy(prayload, 62, dns, 0, 15);
        chargeApRespon.setDns(dns);
        if (length > 77) {
            //网络模式
            byte[] network = new byte[1];
            System.arraycopy(prayload, 77, network, 0, 1);
            chargeApRespon.setNetworkMode(network);
        }
        return chargeApRespon;
    }

    //设备联网配置信息
    public static ChargeApResponBean parserWifiRespon_Msg03(byte[] prayload) {
        // Requires at least 112 bytes: a 16-byte SSID at 0, a 32-byte password at 16 and a 16-byte
        // bltPwd at 48. The 16-byte user name, password and APN follow at 64, 80 and 96.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        int length = prayload.length;
        byte[] networkType = new byte[1];
        chargeApRespon.setNetTypeByte(networkType);
        byte[] wifissid = new byte[16];
        System.arraycopy(prayload, 0, wifissid, 0, 16);
        chargeApRespon.setWifissid(wifissid);
        byte[] wifipassword = new byte[32];
        System.arraycopy(prayload, 16, wifipassword, 0, 32);
        chargeApRespon.setWifipassword(wifipassword);
        byte[] bltPwd = new byte[16];
        System.arraycopy(prayload, 48, bltPwd, 0, 16);
        chargeApRespon.setBltPwd(bltPwd);
        byte[] gwUserName = new byte[16];
        System.arraycopy(prayload, 64, gwUserName, 0, 16);
        chargeApRespon.setG4GUserName(gwUserName);
        byte[] gwPassword = new byte[16];
        System.arraycopy(prayload, 80, gwPassword, 0, 16);
        chargeApRespon.setG4GPassword(gwPassword);
        byte[] gwApn = new byte[16];
        System.arraycopy(prayload, 96, gwApn, 0, 16);
        chargeApRespon.setG4GApn(gwApn);
        return chargeApRespon;
    }

    //设备联网配置信息
    public static ChargeApResponBean parserWifiRespon_Msg23(byte[] prayload) {
        // Reads a wider layout of the same connection settings. The 30-byte SSID is at 0 and the
        // 64-byte password at 30. The 30-byte user name, password and APN follow at 94, 124 and
        // 154, so at least 184 bytes are needed. It fills the same bean fields as
        // parserWifiRespon_Msg03, but with longer arrays.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        int length = prayload.length;
        byte[] wifissid = new byte[30];
        System.arraycopy(prayload, 0, wifissid, 0, 30);
        chargeApRespon.setWifissid(wifissid);
        byte[] wifipassword = new byte[64];
        System.arraycopy(prayload, 30, wifipassword, 0, 64);
        chargeApRespon.setWifipassword(wifipassword);
        //不包含bltPwd字段

        byte[] gwUserName = new byte[30];
        System.arraycopy(prayload, 94, gwUserName, 0, 30);
        chargeApRespon.setG4GUserName(gwUserName);
        byte[] gwPassword = new byte[30];
        System.arraycopy(prayload, 124, gwPassword, 0, 30);
        chargeApRespon.setG4GPassword(gwPassword);
        byte[] gwApn = new byte[30];
        System.arraycopy(prayload, 154, gwApn, 0, 30);
        chargeApRespon.setG4GApn(gwApn);
        return chargeApRespon;
    }

    //设备服务器配置信息
    public static ChargeApResponBean parserWifiRespon_Msg04(byte[] prayload) {
        // Reads the server settings: a 70-byte host, 20 bytes of authentication at 70, then three
        // 4-byte intervals for heartbeat, WebSocket ping and meter values at 90, 94 and 98.
        // Payloads shorter than 102 bytes make arraycopy throw.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        int length = prayload.length;
        byte[] host = new byte[70];
        System.arraycopy(prayload, 0, host, 0, 70);
        chargeApRespon.setHost(host);
        byte[] gAuthentication = new byte[20];
        System.arraycopy(prayload, 70, gAuthentication, 0, 20);
        chargeApRespon.setgAuthentication(gAuthentication);
        byte[] gHearbeatInterval = new byte[4];
        System.arraycopy(prayload, 90, gHearbeatInterval, 0, 4);
        chargeApRespon.setgHearbeatInterval(gHearbeatInterval);
        byte[] gWebSocketPingInterval = new byte[4];
        System.arraycopy(prayload, 94, gWebSocketPingInterval, 0, 4);
        chargeApRespon.setgWebSocketPingInterval(gWebSocketPingInterval);
        byte[] gMeterValueInterval = new byte[4];
        System.arraycopy(prayload, 98, gMeterValueInterval, 0, 4);
        chargeApRespon.setgMeterValueInterval(gMeterValueInterval);
        return chargeApRespon;
    }

    //设备充电配置信息
    public static ChargeApResponBean parserWifiRespon_Msg05(byte[] prayload) {
        // The first 24 bytes are mandatory and packed back to back from offset 0: mode 1 byte, max
        // current 2, rate 5, max temperature 3, external limit power 2 and auto charge time 11.
        // Later fields are read only when the payload reaches them, so shorter replies still parse
        // and leave those bean fields unset.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        int length = prayload.length;
        //充电模式
        byte[] gChargerMode = new byte[1];
        System.arraycopy(prayload, 0, gChargerMode, 0, 1);
        chargeApRespon.setgChargerMode(gChargerMode);
        //充电电流
        byte[] gMaxCurrent = new byte[2];
        System.arraycopy(prayload, 1, gMaxCurrent, 0, 2);
        chargeApRespon.setgMaxCurrent(gMaxCurrent);
        //充电费率
        byte[] rate = new byte[5];
        System.arraycopy(prayload, 3, rate, 0, 5);
        chargeApRespon.setRate(rate);

        byte[] gMaxTemperature = new byte[3];
        System.arraycopy(prayload, 8, gMaxTemperature, 0, 3);
        chargeApRespon.setgMaxTemperature(gMaxTemperature);

        byte[] gExternalLimitPower = new byte[2];
        System.arraycopy(prayload, 11, gExternalLimitPower, 0, 2);
        chargeApRespon.setgExternalLimitPower(gExternalLimitPower);

        byte[] gAutoChargeTime = new byte[11];
        System.arraycopy(prayload, 13, gAutoChargeTime, 0, 11);
        chargeApRespon.setgAutoChargeTime(gAutoChargeTime);
        //峰谷启用
        if (length > 24) {
            byte[] gPeakValleyEnable = new byte[1];
            System.arraycopy(prayload, 24, gPeakValleyEnable, 0, 1);
            chargeApRespon.setgPeakValleyEnable(gPeakValleyEnable);
        }
        //外部限制功率启用
        if (length > 25) {
            byte[] gExternalLimitPowerEnable = new byte[1];
            System.arraycopy(prayload, 25, gExternalLimitPowerEnable, 0, 1);
            chargeApRespon.setgExternalLimitPowerEnable(gExternalLimitPowerEnable);
        }

        if (length > 26) {
            byte[] gExternalSamplingCurWring = new byte[1];
            System.arraycopy(prayload, 26, gExternalSamplingCurWring, 0, 1);
            chargeApRespon.setgExternalSamplingCurWring(gExternalSamplingCurWring);
        }


        // The solar mode byte at 27 is read once the length exceeds 27. The 2-byte solar power
        // limit at 28 needs the length to exceed 29, a full 30 bytes, so a 29-byte payload sets
        // solar mode and skips the limit.
        if (length > 27) {
            //光储联动模式
            byte[] gSolarMode = new byte[1];
            System.arraycopy(prayload, 27, gSolarMode, 0, 1);
            if (length > 29) {
                //光伏功率限制
                byte[] solarPowerLimit = new byte[2];
                System.arraycopy(prayload, 28, solarPowerLimit, 0, 2);
                chargeApRespon.setSolarPowerLimit(solarPowerLimit);
            }
            chargeApRespon.setgSolarMode(gSolarMode);
        }

        //电表地址
        if (length > 30) {
            // The meter address takes 12 bytes from 30, so a payload longer than 30 must reach 42
            // bytes or arraycopy throws.
            byte[] gPowerMeterAddr = new byte[12];
            System.arraycopy(prayload, 30, gPowerMeterAddr, 0, 12);
            chargeApRespon.setgPowerMeterAddr(gPowerMeterAddr);
        }
        //电表类型
        if (length > 42) {
            byte[] gPowerMeterType = new byte[1];
            System.arraycopy(prayload, 42, gPowerMeterType, 0, 1);
            chargeApRespon.setgPowerMeterType(gPowerMeterType);
        }
        //车端断开时解锁
        if (length > 43) {
            byte[] UnlockConnectorOnEVSideDisconnect = new byte[1];
            System.arraycopy(prayload, 43, UnlockConnectorOnEVSideDisconnect, 0, 1);
            chargeApRespon.setUnlockConnectorOnEVSideDisconnect(UnlockConnectorOnEVSideDisconnect);
        }
        return chargeApRespon;
    }

    //设备锁状态信息
    public static ChargeApResponBean parserWifiRespon_Msg06(byte[] prayload) {
        // Copies the whole payload as the lock status without checking its length, so an empty
        // payload yields an empty array.
        ChargeApResponBean chargeApRespon = new ChargeApResponBean();
        int length = prayload.length;
        //锁状态
        byte[] lockstatus = new byte[length];
        System.arraycopy(prayload, 0, lockstatus, 0, length);
        chargeApRespon.setLockStatus(lockstatus);
        return chargeApRespon;
    }


    /**
     * Process-wide holders for parsed replies, one per message type (01 to 06 and 23). No method
     * in this class reads or writes them. Values stay until some other code overwrites them or the
     * process ends.
     */
    public static ChargeApResponBean chargeSaveRespon01;
    public static ChargeApResponBean chargeSaveRespon02;
    public static ChargeApResponBean chargeSaveRespon06;
    public static ChargeApResponBean chargeSaveRespon03;
    public static ChargeApResponBean chargeSaveRespon04;
    public static ChargeApResponBean chargeSaveRespon05;
    public static ChargeApResponBean chargeSaveRespon23;


    /**
     * Result callback of checkConfig. Neither method is called for a 501 code, an unparseable
     * reply or a login error.
     */
    public interface IChargeUnlockCheck {
        void checkSuccess();

        void checkFail();
    }

    /**
     * Result callback of deleteTime. deleteSuccess fires only for the last position; deleteFail
     * fires on an error code other than 501, a parse failure or a login error.
     */
    public interface IDeleteTimeCallback {
        void deleteSuccess();

        void deleteFail();
    }

    /**
     * Callback of requestUnlock. It has no failure method, so a failed unlock is never reported
     * through it.
     */
    public interface IUnLockListener {
        void switchSuccess();
    }

    /**
     * Callback of requestMode. switchFail receives the reply's data text, which is empty when the
     * reply has no data.
     */
    public interface ISwitchModeListener {
        void switchSuccess();

        void switchFail(String data);
    }
}
