/*
 * Wraps the four message-center requests. Each one uses OssUrls for client kinds 1 and 3 and
 * Urlsutil otherwise, posts with PostUtil, and writes into the shared MessageManager beans when
 * the reply's "result" is "1". getManagerList loads the on/off flags and then opens
 * MessageCenterActivity. getUserMessageListByAccountName fills in counts and message lists.
 * updateMsgEnableList and updateUserMessageByAccountName apply a change locally only after the
 * server accepts it. Each path that changes beans on success posts a MessageBean event, which
 * subscribed screens use to redraw.
 */
package com.welbedex.shinephone.message;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {
    /**
     * Loads the on/off flag for each category into the shared beans and then opens the message
     * center for the same client kind.
     */
    public static void getManagerList(Context mContext, int CLIENTTYPE, String account){
        String url = Urlsutil.getMsgEnableList();
        if(CLIENTTYPE == MessageManager.OSS_USER_CLIETNT || CLIENTTYPE == MessageManager.CUSTOMSERVER_USER_CLIETNT){
            url = OssUrls.getMsgEnableList();
        }
        Mydialog.Show(mContext);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The account is sent under both parameter names, so the same call serves either
                // endpoint.
                params.put("accountName", account);
                params.put("jobId", account);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // If result is not "1", or obj is missing, no bean is touched, but the message
                    // center still opens below.
                    if ("1".equals(json.optString("result"))) {
                        JSONObject obj = json.optJSONObject("obj");
                        if (obj != null) {
                            // A single id covers the whole flag record and is copied onto every
                            // bean whose flag key appears.
                            String id = obj.optString("id", "");
                            List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(mContext);
                            Iterator<String> keys = obj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // A flag is on only when it equals "1"; a missing value reads as
                                // "0", which means closed. For example, "rechargeEnable":"1" opens
                                // the bean at index 2. Keys not listed below are ignored.
                                String enable = obj.optString(key, "0");
                                if ("rechargeEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_RECHARGE).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_RECHARGE).setId(id);
                                } else if ("newsEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_NEWS).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_NEWS).setId(id);
                                } else if ("faultEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_MALFUNCTION).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_MALFUNCTION).setId(id);
                                } else if ("accountEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_ACOUNT).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_ACOUNT).setId(id);
                                } else if ("serviceEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_SERVICE).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_SERVICE).setId(id);
                                } else if ("deviceEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_DEVICE).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_DEVICE).setId(id);
                                } else if ("noticeEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_NOTICE).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_NOTICE).setId(id);
                                } else if ("reportEnable".equals(key)) {
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_REPORT).setOpen("1".equals(enable));
                                    allMessageBeans.get(MessageManager.MESSAGE_TYPE_REPORT).setId(id);
                                }
                            }
                        }
                    }
                    // Runs whenever the reply parses as JSON, whatever its result. A parse failure
                    // only prints the stack trace and does not navigate.
                    Intent messageIntent = new Intent(mContext, MessageCenterActivity.class);
                    messageIntent.putExtra("client", CLIENTTYPE);
                    mContext.startActivity(messageIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {
            }
        });
    }

    /**
     * Fetches unread counts, the newest time and message lists for each category. The results are
     * written into the shared beans, and then the listener is told and a MessageBean event is
     * posted.
     */
    public static void getUserMessageListByAccountName(Context mContext, int CLIENTTYPE, String account, String type, IGetMessageListener listener){
        String url = Urlsutil.getUserMessageListByAccountName();
        if(CLIENTTYPE == MessageManager.OSS_USER_CLIETNT || CLIENTTYPE == MessageManager.CUSTOMSERVER_USER_CLIETNT){
            url = OssUrls.getUserMessageListByAccountName();
        }
        Mydialog.Show(mContext);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("jobId", account);
                params.put("accountName", account);
                params.put("type", type);
            }

            @Override
            public void success(String s) {
                try{
                    JSONObject json = new JSONObject(s);
                    if ("1".equals(json.optString("result"))) {
                        JSONObject obj = json.optJSONObject("obj");
                        if (obj != null) {
                            List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(mContext);

                            Iterator<String> keys = obj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                JSONObject jobj = obj.optJSONObject(key);
                                // Values that are not JSON objects are skipped.
                                if(jobj == null) continue;
                                AllMessageBean bean = null;
                                // The meaning of the numeric keys depends on the client kind.
                                // Server users get keys 1..8 for all eight categories in constant
                                // order. Other clients get keys 1..6 for account, recharge,
                                // service, notice, report and news. For example, key "3" is
                                // recharge for a server user but service for an OSS client. A key
                                // that matches nothing leaves bean null, and that entry is
                                // skipped.
                                if(CLIENTTYPE == MessageManager.SERVER_USER_CLIETNT) {
                                    if ("1".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_ACOUNT);
                                    } else if ("2".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_DEVICE);
                                    } else if ("3".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_RECHARGE);
                                    } else if ("4".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_MALFUNCTION);
                                    } else if ("5".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_SERVICE);
                                    } else if ("6".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_NOTICE);
                                    } else if ("7".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_REPORT);
                                    } else if ("8".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_NEWS);
                                    }
                                }else{
                                    if ("1".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_ACOUNT);
                                    } else if ("2".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_RECHARGE);
                                    } else if ("3".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_SERVICE);
                                    } else if ("4".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_NOTICE);
                                    } else if ("5".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_REPORT);
                                    } else if ("6".equals(key)) {
                                        bean = allMessageBeans.get(MessageManager.MESSAGE_TYPE_NEWS);
                                    }
                                }
                                if(bean != null){
                                    // A missing isReadCount sets the new-message count to 0, and a
                                    // missing newestTime sets it to an empty string.
                                    bean.setNewMsgCount(jobj.optInt("isReadCount", 0));
                                    bean.setNewestTime(jobj.optString("newestTime", ""));
                                    JSONArray msgList = jobj.optJSONArray("msgList");
                                    // A missing or empty msgList leaves the bean's previous
                                    // messages in place; only a non-empty array replaces them.
                                    if(msgList != null && msgList.length() != 0){
                                        List<MessageDetailbean> list = new ArrayList<>();
                                        for (int i = 0; i<msgList.length(); i++){
                                            JSONObject mobj = msgList.optJSONObject(i);
                                            // Each array element is turned back into a string and
                                            // mapped to MessageDetailbean through Gson.
                                            list.add(new Gson().fromJson(mobj.toString(), MessageDetailbean.class));
                                        }
                                        bean.setMessages(list);
                                    }
                                }

                            }
                            // Reached only when result is "1" and obj exists; otherwise neither
                            // listener callback fires. The listener runs before the event is
                            // posted.
                            listener.getMessageSuccess();
                            EventBus.getDefault().post(new MessageBean());
                        }
                    }
                } catch (JSONException e) {
                    // A reply that fails to parse is reported as a failure; LoginError reports the
                    // same way.
                    listener.getMessageFail();
                }
            }

            @Override
            public void LoginError(String s) {
                listener.getMessageFail();
            }
        });
    }

    /**
     * Sends the full set of eight flags built by the activity. On success it sets open on the bean
     * for type and posts a MessageBean event so the list redraws.
     */
    public static void updateMsgEnableList(Context mContext, int CLIENTTYPE,Map<String, String> enableMap, int type, boolean open) {
        String url = Urlsutil.updateMsgEnableList();
        if(CLIENTTYPE == MessageManager.OSS_USER_CLIETNT || CLIENTTYPE == MessageManager.CUSTOMSERVER_USER_CLIETNT){
            url = OssUrls.updateMsgEnableList();
        }
        Mydialog.Show(mContext);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // All eight flags go out on every request, not only the one that changed.
                params.put("accountEnable", enableMap.get("accountEnable"));
                params.put("deviceEnable", enableMap.get("deviceEnable"));
                params.put("rechargeEnable", enableMap.get("rechargeEnable"));
                params.put("faultEnable", enableMap.get("faultEnable"));
                params.put("serviceEnable", enableMap.get("serviceEnable"));
                params.put("noticeEnable", enableMap.get("noticeEnable"));
                params.put("reportEnable", enableMap.get("reportEnable"));
                params.put("newsEnable", enableMap.get("newsEnable"));

                // Uses the same rule as the activity's map: clients 1 and 3 send jobId and id, and
                // other clients send accountName.
                if(CLIENTTYPE == MessageManager.OSS_USER_CLIETNT || CLIENTTYPE == MessageManager.CUSTOMSERVER_USER_CLIETNT){
                    params.put("jobId", enableMap.get("jobId"));
                    params.put("id", enableMap.get("id"));
                }else{
                    params.put("accountName", enableMap.get("accountName"));
                }
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A missing result defaults to "0", which counts as failure and leaves the
                    // beans unchanged.
                    if ("1".equals(json.optString("result", "0"))) {
                        List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(mContext);
                        // Only the first bean whose type matches is updated.
                        for (AllMessageBean msgBean : allMessageBeans){
                            if(type == msgBean.getType()){
                                msgBean.setOpen(open);
                                break;
                            }
                        }
                        EventBus.getDefault().post(new MessageBean());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * Marks messages of one category as read on the server and then in the shared bean. An id of
     * "0" means the whole category.
     */
    public static void updateUserMessageByAccountName(Context mContext, int CLIENTTYPE, String acountName, String id, int type, String serverMsgType) {
        String url = Urlsutil.updateUserMessageByAccountName();
        if(CLIENTTYPE == MessageManager.OSS_USER_CLIETNT || CLIENTTYPE == MessageManager.CUSTOMSERVER_USER_CLIETNT){
            url = OssUrls.updateUserMessageByAccountName();
        }
        // Unlike the other three requests, this one shows no Mydialog.
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", acountName);
                // acountName is sent as both accountName and jobId so that either endpoint can
                // read it.
                params.put("jobId", acountName);
                params.put("id", id);
                params.put("type", serverMsgType);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if ("1".equals(json.optString("result", "0"))) {
                        List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(mContext);
                        AllMessageBean bean = null;
                        for (AllMessageBean msgBean : allMessageBeans){
                            if(type == msgBean.getType()){
                                bean = msgBean;
                                break;
                            }
                        }

                        if(bean != null){
                            List<MessageDetailbean> messages = bean.getMessages();
                            // Sets the category's count to zero and marks every message it holds
                            // as read.
                            if("0".equals(id)) { // 当前类型的全部 已读
                                bean.setNewMsgCount(0);
                                for (MessageDetailbean message : messages) {
                                    message.setIsRead("1");
                                }

                            }else{
                                // Lowers the count by one without going below zero (for example, 1
                                // becomes 0, and 0 stays 0). Then only the first message with a
                                // matching id is marked read.
                                int i = bean.getNewMsgCount() -1;
                                bean.setNewMsgCount( i < 0 ? 0 : i);
                                for (MessageDetailbean message : messages) {
                                    if (message.getId().equals(id)) {
                                        message.setIsRead("1");
                                        break;
                                    }
                                }
                            }
                        }
                        // Posted after any accepted reply, even when no bean of that type was
                        // found.
                        EventBus.getDefault().post(new MessageBean());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * Callback for getUserMessageListByAccountName. getMessageSuccess runs after the beans are
     * updated and before the event is posted. getMessageFail runs on a parse error or on
     * LoginError.
     */
    public interface IGetMessageListener {
        void getMessageSuccess();
        void getMessageFail();
    }

}
