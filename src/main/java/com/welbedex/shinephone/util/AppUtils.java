package com.welbedex.shinephone.util;

import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.AppPagerCountBean;
import com.welbedex.shinephone.sqlite.RealmUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /** True until the user has agreed to the privacy terms (Agreement sets key_app_first_install). */
    public static boolean isFirstInstall() {
        return !SharedPreferencesUnit.getInstance(ShineApplication.context).getBoolean("key_app_first_install");
    }

    /** A JSON object's members as a map, in their order; an unreadable text gives an empty map. */
    public static Map<String, Object> toHashMap(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /** Counts one visit of a page under freqKey and adds its seconds under timeKey. */
    public static void recordAppLog(String freqKey, String timeKey, int seconds) {
        add(freqKey, 1);
        add(timeKey, seconds);
    }

    private static void add(String key, int amount) {
        List<AppPagerCountBean> beans = ShineApplication.getInstance().getCountBeans();
        for (AppPagerCountBean bean : beans) {
            if (bean.getKey().equals(key)) {
                bean.setCount(bean.getCount() + amount);
                return;
            }
        }
        AppPagerCountBean bean = new AppPagerCountBean(key);
        bean.setCount(amount);
        beans.add(bean);
    }

    /** Keeps the page-use figures in the database. */
    public static void mapSaveToSql(List<AppPagerCountBean> beans) {
        for (AppPagerCountBean bean : beans) {
            RealmUtils.addAppUseLog(bean);
        }
    }
}
