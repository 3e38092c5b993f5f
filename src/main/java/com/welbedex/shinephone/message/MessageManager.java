/*
 * Keeps one process-wide list of eight message-category summaries. The list is built lazily from
 * drawable and string resources, and each bean's position in the list equals its category
 * constant. getStance returns the shared instance, and getAllMessageBeans builds the list on first
 * use and refreshes the titles on every call. The activity and MessageUtils read and change the
 * same bean objects, so a change made after a network reply shows up the next time a screen reads
 * the list.
 */
package com.welbedex.shinephone.message;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {

    /**
     * These constants also serve as list indices, because callers use get(type). They must stay
     * 0..7 in this order.
     */
    public static final int MESSAGE_TYPE_ACOUNT = 0, MESSAGE_TYPE_DEVICE = 1, MESSAGE_TYPE_RECHARGE = 2
            , MESSAGE_TYPE_MALFUNCTION = 3, MESSAGE_TYPE_SERVICE = 4, MESSAGE_TYPE_NOTICE = 5
            , MESSAGE_TYPE_REPORT = 6, MESSAGE_TYPE_NEWS = 7;

    /**
     * Client kinds arrive through the "client" intent extra. Kinds 1 and 3 send requests to the
     * OssUrls endpoints, and kind 2 uses Urlsutil.
     */
    public static final int OSS_USER_CLIETNT = 1, SERVER_USER_CLIETNT = 2, CUSTOMSERVER_USER_CLIETNT = 3;


    private List<AllMessageBean> allMessageBeans = new ArrayList<>();

    private MessageManager() {}

    /**
     * Double-checked locking. Because the field is volatile, a thread that sees it non-null also
     * sees a fully built instance.
     */
    public static volatile MessageManager stance;
    public static MessageManager getStance(){
        if (stance == null) {
            synchronized(MessageManager.class) {
                if (stance == null) {
                    stance = new MessageManager();
                }
            }
        }
        return stance;
    }


    private void initMessages(Context mContext){
        int[] iconRes = {R.drawable.acount_message, R.drawable.device_message, R.drawable.recharge_message
                , R.drawable.malfunction_message, R.drawable.service_message, R.drawable.notice_message
                , R.drawable.report_message, R.drawable.news_message};
        int[] titleRes = {R.string.账号信息, R.string.m291设备信息, R.string.recharge_message
                , R.string.malfunction_messge, R.string.service_messge, R.string.notice_messge
                , R.string.report_messge, R.string.news_messge};


        // Each type value is used as an index into iconRes and titleRes, which works because type
        // i sits at position i. For example, type 3 gets the malfunction icon and title and is
        // added as element 3. Every bean starts open, with zero new messages, an empty message
        // list and an empty newest time.
        int[]  types = {MESSAGE_TYPE_ACOUNT, MESSAGE_TYPE_DEVICE ,MESSAGE_TYPE_RECHARGE ,MESSAGE_TYPE_MALFUNCTION ,MESSAGE_TYPE_SERVICE ,MESSAGE_TYPE_NOTICE  ,MESSAGE_TYPE_REPORT  ,MESSAGE_TYPE_NEWS};
        for (int i : types ){
            AllMessageBean bean = new AllMessageBean();
            bean.setIconRes(iconRes[i]);
            bean.setMessages(new ArrayList<>());
            bean.setNewMsgCount(0);
            bean.setOpen(true);
            bean.setType(i);
            bean.setTitle(mContext.getString(titleRes[i]));
            bean.setNewestTime("");
            bean.setNewMsgCount(0);
            allMessageBeans.add(bean);
        }
    }


    /**
     * A null or empty list triggers a fresh build. The titles are then read again through the
     * given Context on every call, pairing element i with titleRes[i], so the list must keep
     * initMessages' order.
     */
    public List<AllMessageBean> getAllMessageBeans(Context mContext){
        if(allMessageBeans == null || allMessageBeans.size() <= 0){
            initMessages(mContext);
        }
        int[] titleRes = {R.string.账号信息, R.string.m291设备信息, R.string.recharge_message
                , R.string.malfunction_messge, R.string.service_messge, R.string.notice_messge
                , R.string.report_messge, R.string.news_messge};
        for (int i = 0; i<allMessageBeans.size(); i++){
            allMessageBeans.get(i).setTitle(mContext.getString(titleRes[i]));
        }
        return allMessageBeans;
    }


    public void setAllMessageBeans(List<AllMessageBean> list){
        allMessageBeans = list;
    }

    /**
     * After this, the next getAllMessageBeans call rebuilds the default beans, all open with zero
     * counts. Any flags or messages loaded from the server are dropped.
     */
    public void clearMessage(){
        allMessageBeans.clear();
    }


}
