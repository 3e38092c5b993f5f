package com.welbedex.shinephone.tuya;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import java.util.List;

/**
 * The user's current Tuya home: kept across starts; a home list that does not hold it makes its
 * first home the current one.
 */
public class FamilyManager {

    private static final String KEY = "tuya_current_home_id";
    private static final FamilyManager INSTANCE = new FamilyManager();

    public static FamilyManager getInstance() {
        return INSTANCE;
    }

    /** 0 while there is no home. */
    public long getCurrentHomeId() {
        String id = SharedPreferencesUnit.getInstance(ShineApplication.context).get(KEY);
        try {
            return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setCurrentHomeId(long homeId) {
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(KEY, String.valueOf(homeId));
    }

    public void setHomeList(List<HomeBean> homes) {
        if (homes == null || homes.isEmpty()) {
            return;
        }
        long current = getCurrentHomeId();
        for (HomeBean home : homes) {
            if (home.getHomeId() == current) {
                return;
            }
        }
        setCurrentHomeId(homes.get(0).getHomeId());
    }
}
