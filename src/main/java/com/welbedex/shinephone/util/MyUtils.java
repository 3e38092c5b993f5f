package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.UserBean;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.listener.OnViewEnableListener;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MyUtils {

    /**
     * Logs in at serverUrl (empty: the session's server). On success the account is kept (Realm's
     * user and login history, SQLite's last login and server) and the home screen opens; otherwise
     * the cloud's answer is shown. The listener runs when the request has ended either way.
     */
    public static void serverLogin(Context context, String serverUrl, String userName, String pwd, OnViewEnableListener listener) {
        String server = TextUtils.isEmpty(serverUrl) ? Urlsutil.getUrl_Full() : serverUrl;
        Urlsutil.setUrl_Full(server);
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.postLogin(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", userName);
                params.put("password", pwd);
                params.put("lan", String.valueOf(getLanguage(context)));
            }

            @Override
            public void success(String json) {
                listener.onViewEnable();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") != 1) {
                        T.make(jsonObject.optString("msg"), context);
                        return;
                    }
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    Cons.userBean = new Gson().fromJson(obj.getJSONObject("user").toString(), UserBean.class);
                    RealmUtils.addUserBean(Cons.userBean);
                    Cons.plants.clear();
                    JSONArray plants = obj.optJSONArray("plants");
                    for (int i = 0; plants != null && i < plants.length(); i++) {
                        JSONObject plant = plants.getJSONObject(i);
                        Map<String, Object> map = new HashMap<>();
                        map.put("plantId", plant.optString("plantId"));
                        map.put("plantName", plant.optString("plantName"));
                        Cons.plants.add(map);
                    }
                    LoginHistoryBean history = new LoginHistoryBean();
                    history.setUsername(userName);
                    history.setPwd(pwd);
                    RealmUtils.addLoginHistoryBean(history);
                    ShineApplication.getInstance().setUserBean(history);
                    SqliteUtil.login(userName, pwd);
                    SqliteUtil.url(server);
                    RealmUtils.addUrl(server);
                    context.startActivity(new Intent(context, MainActivity.class));
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.make(R.string.all_failed, context);
                }
            }

            @Override
            public void LoginError(String errormsg) {
                listener.onViewEnable();
                T.make(errormsg, context);
            }
        });
    }

    /** 0 for Chinese, 1 for every other language. */
    public static int getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage()) ? 0 : 1;
    }

    /** visibility is View.INVISIBLE (4) or View.GONE (8). */
    public static void hideAllView(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void showAllView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
