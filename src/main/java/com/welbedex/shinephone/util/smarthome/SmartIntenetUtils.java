/*
 * Talks to the smart-home linkage and charging services and keeps the shared linkage list in
 * SmartHomeDataManager in step with the server. refreshLinkage downloads regular and boost
 * linkages, merges them into one list, caches it and hands it to the caller. upLinkageData and
 * setLinkageEnabled send a change and, once the server accepts it, patch the matching cached entry
 * and announce it on EventBus. Because those two patch the cache, refreshLinkage must have filled
 * it first for their updates to show there. deleteDeivce and freshChargingGun only post a request
 * and pass the outcome on through EventBus or a handler callback.
 */
package com.welbedex.shinephone.util.smarthome;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.bean.smarthome.BoostLinkageBean;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.listener.OnHandlerListener;
import com.welbedex.shinephone.listener.PostJsonListener;
import com.welbedex.shinephone.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SmartIntenetUtils {
    /**
     * 获取联动任务
     */

    public static void refreshLinkage(Context context, final IGetLinkageListener listener) {
        // The account sent as userId depends on how smart devices were added: the Tuya browse
        // account when Cons.getEicUserAddSmartDvice() is false, otherwise the logged-in account
        // name.
        String userId;
        if (!Cons.getEicUserAddSmartDvice()) {//Smarlife 用户
            userId = SmartHomeUtil.getTuyaBrowseAccount();
        } else {
            userId = Cons.userBean.getAccountName();//Eic账号
        }
        if (context != null) {
            Mydialog.Show(context);
        }
        // LinkedHashMap keeps insertion order, so the JSON body lists userId, the select-linkages
        // task key and lan in that order.
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put(SmartTaskEnum.SELECTLINKAGES.getKey(), SmartTaskEnum.SELECTLINKAGES.getValue());
        map.put("lan", String.valueOf(MyUtils.getLanguage(context)));

        String upjson = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), upjson, new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any code other than 0 ends here silently: neither listener method is called
                    // and the cache is left as it was.
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        JSONArray boostArray = jsonObject.optJSONArray("boostLink");
                        List<PvLinkageBean> linkageBeans = new ArrayList<>();
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject2 = array.optJSONObject(i);
                                Gson gson = new Gson();
                                PvLinkageBean dataBeans = gson.fromJson(jsonObject2.toString(), PvLinkageBean.class);
                                dataBeans.setBoost(false);
                                String runLevel = dataBeans.getRunLevel();//联动优先级
                                // A missing or "0" run level is replaced by the item's index in
                                // the server array, e.g. the item at index 2 with an empty level
                                // gets "2", while an item at index 0 keeps "0".
                                if (TextUtils.isEmpty(runLevel) || "0".equals(runLevel)) {
                                    dataBeans.setRunLevel(String.valueOf(i));
                                }
                                linkageBeans.add(dataBeans);
                            }
                        }
                        // Only the regular linkages are sorted; boost entries are added
                        // afterwards, so they never take part in the run-level ordering.
                        sortList(linkageBeans);


                        if (boostArray != null) {
                            for (int i = 0; i < boostArray.length(); i++) {
                                JSONObject jsonObject2 = boostArray.optJSONObject(i);
                                BoostLinkageBean boostLinkageBean = new BoostLinkageBean();
                                boostLinkageBean.setDevCount(jsonObject2.optString("devCount"));
                                boostLinkageBean.setDevPower(jsonObject2.optString("devPower"));
                                boostLinkageBean.setEndTime(jsonObject2.optString("endTime"));
                                boostLinkageBean.setId(jsonObject2.optString("id"));
                                boostLinkageBean.setDevId(jsonObject2.optString("devId"));
                                boostLinkageBean.setLinkageEnabled(jsonObject2.optString("linkageEnabled"));
                                boostLinkageBean.setLinkName(jsonObject2.optString("linkName"));
                                boostLinkageBean.setLinkPower(jsonObject2.optString("linkPower"));
                                boostLinkageBean.setStartTime(jsonObject2.optString("startTime"));
                                boostLinkageBean.setUserId(jsonObject2.optString("userId"));
                                boostLinkageBean.setWorkStatus(jsonObject2.optString("workStatus"));
                                // Each boost entry is wrapped in a PvLinkageBean flagged as boost
                                // and inserted at index 0, so all boost entries sit ahead of the
                                // regular ones in reverse of their server order: server items A, B
                                // end up as B, A, followed by the sorted linkages.
                                PvLinkageBean boostBean = new PvLinkageBean();
                                boostBean.setBoost(true);
                                boostBean.setBoostLinkageBean(boostLinkageBean);
                                linkageBeans.add(0, boostBean);
                            }
                        }

                        // The cache is replaced before the listener runs, so code inside
                        // getLinkageSuccess already sees the new list through
                        // SmartHomeDataManager.
                        SmartHomeDataManager.getInstance().setLinkages(linkageBeans);
                        listener.getLinkageSuccess(linkageBeans);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                // Only a transport-level error reaches getLinkageFail.
                listener.getLinkageFail();
            }
        });

    }

    /**
     * Callback for refreshLinkage; success receives the same list instance that was stored in
     * SmartHomeDataManager.
     */
    public interface IGetLinkageListener {
        void getLinkageSuccess(List<PvLinkageBean> linkages);

        void getLinkageFail();
    }

    //设置当前选定的联动
    public static void upLinkageData(Context context, final int status, final PvLinkageBean dataBean) {
        if (context != null) {
            Mydialog.Show(context);
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(SmartTaskEnum.UPDATELINKAGE.getKey(), SmartTaskEnum.UPDATELINKAGE.getValue());
            jsonObject.put("cid", dataBean.getCid());
            jsonObject.put("userId", SmartHomeUtil.getUserName());
            jsonObject.put("name", dataBean.getName());
            jsonObject.put("mainId", dataBean.getMainId());
            jsonObject.put("mainHost", dataBean.getMainHost());
            jsonObject.put("status", status);
            jsonObject.put("version", "2.0");
            jsonObject.put("startTime", dataBean.getStartTime());
            jsonObject.put("endTime", dataBean.getEndTime());
            jsonObject.put("loopType", dataBean.getLoopType());
            jsonObject.put("loopValue", dataBean.getLoopValue());
            jsonObject.put("lan", MyUtils.getLanguage(context));

            // Only the first device of conf is sent; further entries in the list are not included
            // in the request.
            List<PvLinkageBean.DeviceBean> confs = dataBean.getConf();
            if (confs != null && confs.size() > 0) {
                PvLinkageBean.DeviceBean confBean = confs.get(0);
                JSONArray jsonArray = new JSONArray();

                JSONObject object = new JSONObject();
                object.put("devId", confBean.getDevId());
                object.put("devName", confBean.getDevName());
                object.put("devType", confBean.getDevType());
                object.put("loadPower", confBean.getLoadPower());
                object.put("linkagePower", confBean.getLinkagePower());
                object.put("minTime", confBean.getMinTime());
                object.put("maxTime", confBean.getMaxTime());

                JSONArray conditionArray = new JSONArray();
                List<LinkageTaskBean> linkageTaskBeans = confBean.getCondition();
                if (linkageTaskBeans != null) {
                    for (int i = 0; i < linkageTaskBeans.size(); i++) {
                        LinkageTaskBean bean = linkageTaskBeans.get(i);
                        // Each condition is turned into JSON with Gson and reparsed into a
                        // JSONObject so it can be nested in the org.json tree.
                        String upstr = new Gson().toJson(bean);
                        JSONObject jsonOb = new JSONObject(upstr);
                        conditionArray.put(jsonOb);
                    }
                }
                object.put("condition", conditionArray);
                jsonArray.put(object);
                jsonObject.put("conf", jsonArray);
            }

            // Reverts the \/ escape that org.json writes for forward slashes, so values containing
            // slashes reach the server with plain ones.
            String json = jsonObject.toString().replace("\\/", "/");
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("code") == 0) {
                            // Every cached linkage with the same cid gets the new status as a
                            // string, e.g. status 1 becomes "1"; the cached objects are changed in
                            // place, so anyone holding the list sees it.
                            List<PvLinkageBean> linkageBeans = SmartHomeDataManager.getInstance().getLinkages();
                            if (linkageBeans != null) {
                                String cid = dataBean.getCid();
                                for (PvLinkageBean tmp : linkageBeans) {
                                    if (cid.equals(tmp.getCid())) {
                                        tmp.setStatus(String.valueOf(status));
                                    }
                                }
                            }
                            // dataBean itself is posted, not the cached entry, and its own status
                            // field is not changed here.
                            EventBus.getDefault().post(dataBean);
                        }
                        // The server's data message is shown as a toast whether or not the code
                        // was 0.
                        String data = jsonObject.getString("data");
                        T.make(data, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String json) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches a boost linkage on or off by device id using a form post, then updates the cached
     * boost entry whose id matches pvLinkageBean's boost id.
     */
    public static void setLinkageEnabled(Context context, final String devId, final String enable, PvLinkageBean pvLinkageBean) {
        PostUtil.post(SmartHomeUrlUtil.setLinkageEnabled(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("linkageEnabled", enable);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is result 1; a missing result defaults to 0 and counts as failure.
                    int result = jsonObject.optInt("result", 0);
                    if (result == 1) {
                        if (pvLinkageBean != null) {
                            List<PvLinkageBean> linkageBeans = SmartHomeDataManager.getInstance().getLinkages();
                            if (linkageBeans != null) {
                                // pvLinkageBean must carry a BoostLinkageBean here; regular
                                // linkages have none, and only cached entries that have one are
                                // compared.
                                String id = pvLinkageBean.getBoostLinkageBean().getId();
                                for (PvLinkageBean linkageBean : linkageBeans) {
                                    BoostLinkageBean boostLinkageBean = linkageBean.getBoostLinkageBean();
                                    if (boostLinkageBean != null) {
                                        if (boostLinkageBean.getId().equals(id)) {
                                            boostLinkageBean.setLinkageEnabled(enable);
                                        }
                                    }
                                }
                            }
                        }

                        if (pvLinkageBean != null) {
                            EventBus.getDefault().post(pvLinkageBean);
                        }
                    }
                    // data is read and shown as a toast for both outcomes; if it is missing,
                    // getString throws and no toast appears.
                    String data = jsonObject.getString("data");
                    T.make(data, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    /**
     * Asks the server to delete a boost load and, when result is "1", posts a DeleteBoostMsg
     * carrying devId for EventBus subscribers.
     */
    public static void deleteDeivce(Context context, final String devId, final String devType) {
        Mydialog.Show(context);

        PostUtil.post(SmartHomeUrlUtil.delBoostLoad(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("devType", devType);
                map.put("uid", SmartHomeUtil.getUserName());
                map.put("lan", String.valueOf(MyUtils.getLanguage(context)));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // result is read as text, so both a numeric 1 and the string "1" count as
                    // success; anything else, including a missing field, shows the delete-failed
                    // message.
                    String result = jsonObject.optString("result", "");
                    if ("1".equals(result)) {
                        DeleteBoostMsg deleteBoostMsg = new DeleteBoostMsg();
                        deleteBoostMsg.setDevId(devId);
                        EventBus.getDefault().post(deleteBoostMsg);
                    } else {
                        T.make(context.getString(R.string.删除失败), context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    /**
     * 刷新充电桩枪状态
     *
     * @param context
     * @param sn
     */
    public static void freshChargingGun(Context context, String sn, int gunId, String lan, final OnHandlerListener handlerListener) {
        // Requests the state of connector gunId on the charger with serial sn and passes the raw
        // response to handlerListener with code 0, without checking it.
        Mydialog.Show(context);
        // A HashMap gives no fixed key order in the JSON body, unlike the LinkedHashMap used in
        // refreshLinkage.
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("connectorId", gunId);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", lan);
        String json = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(json);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingGunNew(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String json) {
                handlerListener.handlerDeal(0, json);
            }

            @Override
            public void LoginError(String json) {

            }
        });

    }

    /**
     * Sorts in place by runLevel compared as numbers; every element needs a numeric runLevel or
     * the comparator throws.
     */
    public static void sortList(List<PvLinkageBean> dataBeans) {
        Collections.sort(dataBeans, (bean1, bean2) -> Integer.compare(Integer.parseInt(bean1.getRunLevel()), Integer.parseInt(bean2.getRunLevel())));
    }

}
