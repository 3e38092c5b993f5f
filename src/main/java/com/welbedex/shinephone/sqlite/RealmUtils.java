/*
 * Wraps the app's default Realm database in static helpers that store and read the signed-in user,
 * notices, the server URL, plant devices, login history, smart-home device order, upgrade file
 * paths, datalogger configuration error logs and page-use counts. Every method opens the default
 * instance itself and swallows any exception, so a failure shows up only as a printed stack trace
 * plus a null, empty or skipped result. The current account links the parts: notice methods scope
 * their rows by getUserName, which reads the UserBean whose primarykey is 0. Most list queries
 * return detached copies, while the single-object and log queries return live managed data tied to
 * the calling thread.
 */
package com.welbedex.shinephone.sqlite;

import android.text.TextUtils;

import com.welbedex.shinephone.bean.AppPagerCountBean;
import com.welbedex.shinephone.bean.DatalogConfigErrorLog;
import com.welbedex.shinephone.bean.NoticeExtraBean;
import com.welbedex.shinephone.bean.UserBean;
import com.welbedex.shinephone.bean.realm.UrlBean;
import com.welbedex.shinephone.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.bean.v2.Fragment1ListBean;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Holds no state of its own; rows live in Realm and the server URL is also cached in Cons.
 */
public class RealmUtils {

    /**
     * Returns the stored user's account name, or an empty string when no UserBean exists, because
     * queryUserBean then gives null, the call throws and the catch falls through.
     */
    public static String getUserName() {
        try {
            return queryUserBean().getAccountName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Same fallback as getUserName: an empty string when no user row can be read.
     */
    public static String getUserId() {
        try {
            return queryUserBean().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    //=============================================消息相关=======================================================================

    public static void addNoticeExtraBean(NoticeExtraBean accountBean) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Stamps the notice with the current account so the user-scoped notice query and
            // delete find it; with no user stored the name is an empty string.
            accountBean.setUserName(getUserName());
            LogUtil.i("addNoticeExtraBean" + accountBean.toString());
            // insertOrUpdate replaces a row with the same primary key instead of adding a
            // duplicate.
            realm.executeTransaction(r -> r.insertOrUpdate(accountBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static List<NoticeExtraBean> queryNoticesByType(int type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            String session = getUserName();
            RealmResults<NoticeExtraBean> results = realm.where(NoticeExtraBean.class)
                    .equalTo("userName", session)
                    .equalTo("type", type)
                    .findAll();
            LogUtil.i("queryNoticesByType:" + results.toString());
            // Sorting gives a new result with the newest date first; copyFromRealm then detaches
            // the rows so callers can keep them after the database changes.
            results = results.sort("date", Sort.DESCENDING);
            return realm.copyFromRealm(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any failure, so callers must handle null as well as an empty list.
        return null;
    }

    //删除当前用户指定类型的通知
    public static void deleteNoticesByType(int type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            String session = getUserName();
            RealmResults<NoticeExtraBean> results = realm.where(NoticeExtraBean.class)
                    .equalTo("userName", session)
                    .equalTo("type", type)
                    .findAll();

            LogUtil.i("deleteNoticesByType:" + results.toString());
            // Deleting needs a write transaction; the rows were queried on this thread just
            // before, so they are removed inside it.
            realm.executeTransaction(r -> {
                results.deleteAllFromRealm();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=============================================账号相关=======================================================================

    public static void addUserBean(UserBean userBean) {
        try {
            Realm realm = Realm.getDefaultInstance();
            // A UserBean with the same primary key is overwritten, so saving a new account
            // replaces the stored one rather than adding a second.
            realm.executeTransaction(r -> r.insertOrUpdate(userBean));
            LogUtil.i("addUserBean:" + userBean.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除全部用户实体类
    private static void deleteUserBean() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<UserBean> results = realm.where(UserBean.class)
                    .findAll();
            LogUtil.i("deleteUserBean:" + results.toString());
            realm.executeTransaction(r -> {
                results.deleteAllFromRealm();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live managed UserBean with primarykey 0, not a copy, so it must be read on the
     * querying thread; when none exists findFirst gives null, the log line throws and null is
     * returned.
     */
    public static UserBean queryUserBean() {
        try {
            Realm realm = Realm.getDefaultInstance();
            UserBean results = realm.where(UserBean.class)
                    .equalTo("primarykey", 0)
                    .findFirst();
            LogUtil.i("queryUserBean:" + results.toString());
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<UserBean> queryUserBeans() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<UserBean> results = realm.where(UserBean.class)
                    .findAll();
            LogUtil.i("queryUserBean:" + results.toString());
            // Unlike queryUserBean, this returns detached copies of every user row.
            return realm.copyFromRealm(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //=============================================域名相关=======================================================================
    public static void addUrl(String url) {
        try {
            Realm realm = Realm.getDefaultInstance();
            // A fresh UrlBean holding only the URL is written, so any earlier row with the same
            // primary key is replaced.
            realm.executeTransaction(r -> {
                UrlBean urlBean = new UrlBean();
                urlBean.setUrl(url);
                r.insertOrUpdate(urlBean);
            });
            // The in-memory cache is set after the write so the next queryUrl skips the database.
            Cons.setRealUrl(url);
            LogUtil.i("addUrl:" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String queryUrl() {
        // A non-empty cached URL wins; Realm is read only while the cache is empty, for example
        // after a restart.
        if (!TextUtils.isEmpty(Cons.getRealUrl())) {
            LogUtil.i("queryUrl缓存:" + Cons.getRealUrl());
            return Cons.getRealUrl();
        } else {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Only the row whose primaryKey is 0 is found; if it is absent the log line throws
                // and the method returns an empty string.
                UrlBean results = realm.where(UrlBean.class)
                        .equalTo("primaryKey", 0)
                        .findFirst();
                LogUtil.i("queryUrl数据库:" + results.toString());
                return results.getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static List<UrlBean> queryUrls() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<UrlBean> results = realm.where(UrlBean.class)
                    .findAll();
            LogUtil.i("queryUrl:" + results);
            return realm.copyFromRealm(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns detached copies of every device whose plantId matches exactly, or null on failure.
     */
    public static List<Fragment1ListBean> queryPlantAllDevices(String plantId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Fragment1ListBean> results = realm.where(Fragment1ListBean.class)
                    .equalTo("plantId", plantId)
                    .findAll();
            LogUtil.i("queryPlantAllDevices:" + results.toString());
            return realm.copyFromRealm(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //按序列号插入新设备，已存在时只更新timeId
    public static void addPlantDeviceBean(Fragment1ListBean listBean) {
        try (Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(r -> {
                // The lookup matches on deviceSn alone, so a serial already saved under another
                // plant counts as existing.
                Fragment1ListBean devSn = realm.where(Fragment1ListBean.class)
                        .equalTo("deviceSn",listBean.getDeviceSn())
                        .findFirst();
                if (null == devSn){
                    // A serial number not yet stored is copied into the database in full.
                    r.copyToRealm(listBean);
                    LogUtil.i("addPlantDeviceBean插入:" + listBean.toString());
                }else {
                    // For a known serial only timeId is copied onto the managed row; every other
                    // field of listBean is ignored, and the change is saved because it happens
                    // inside the transaction.
                    devSn.setTimeId(listBean.getTimeId());
                    LogUtil.i("addPlantDeviceBean更新:" + listBean.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=============================================登录历史相关=======================================================================

    public static void addLoginHistoryBean(LoginHistoryBean bean) {
        try {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // The timestamp is set to the current epoch milliseconds as text, and both
                // login-history queries sort on it.
                bean.setTimestamp(String.valueOf(System.currentTimeMillis()));
                r.insertOrUpdate(bean);
            });
            LogUtil.i("addLoginHistoryBean:" + bean.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<LoginHistoryBean> queryAllLoginHistoryBean() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<LoginHistoryBean> results = realm.where(LoginHistoryBean.class)
                    .findAll();
            // The sort compares strings, newest first; this matches numeric order only while every
            // timestamp has the same number of digits.
            results = results.sort("timestamp", Sort.DESCENDING);
            LogUtil.i("queryAllLoginHistoryBean:" + results.toString());
            return realm.copyFromRealm(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LoginHistoryBean queryNowLoginHistoryBean() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<LoginHistoryBean> results = realm.where(LoginHistoryBean.class)
                    .findAll();
            // findAll does not return null, so an empty table reaches first(), which throws, and
            // the catch returns null.
            if (results == null) {
                return null;
            }
            // Returns the live managed newest entry, not a copy.
            LoginHistoryBean bean = results.sort("timestamp", Sort.DESCENDING).first();
            LogUtil.i("queryNowLoginHistoryBean:" + bean);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void addSmartTopDev(HomeDevSortBean smartBean) {
        try {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(v -> {
                // Records the time of this call so querySmartDevList lists the most recently added
                // or re-added device first.
                smartBean.setTime(String.valueOf(System.currentTimeMillis()));
                v.insertOrUpdate(smartBean);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<HomeDevSortBean> querySmartDevList(String userId) {
        try {
            Realm defaultInstance = Realm.getDefaultInstance();
            // Only devices saved with this exact userId are returned, as detached copies sorted by
            // the time string, newest first.
            RealmResults<HomeDevSortBean> results = defaultInstance.where(HomeDevSortBean.class).equalTo("userId",userId).findAll();
            results = results.sort("time", Sort.DESCENDING);
            return defaultInstance.copyFromRealm(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //=============================================升级安装包=======================================================================

    public static void addFilePathBean(FilePathBean filePathBean) {
        try {
            Realm realm = Realm.getDefaultInstance();
            // A FilePathBean with the same primary key replaces the stored one.
            realm.executeTransaction(r -> r.insertOrUpdate(filePathBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first stored FilePathBean as a live managed object, or null when none is stored;
     * no sort is applied, so with several rows the order is whatever Realm gives.
     */
    public static FilePathBean queryFilePathList() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<FilePathBean> results = realm.where(FilePathBean.class)
                    .findAll();
            LogUtil.d("升级文件数量：" + results.size());
            if (results.size() == 0) {
                return null;
            } else {
                return results.first();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //=============================================采集器配网失败日志=======================================================================

    public static void addDatalogConfigError(DatalogConfigErrorLog error) {
        try {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Each error log is inserted, or replaces an existing row with the same primary
                // key.
                r.insertOrUpdate(error);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<DatalogConfigErrorLog> queryDatalogConfigErrorLogList() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<DatalogConfigErrorLog> results = realm.where(DatalogConfigErrorLog.class).findAll();
            LogUtil.d("采集器配网失败啊日志数量：" + results.size());
            // Returns the live RealmResults rather than a copy, so the list follows later writes
            // and is empty after deleteDatalogConfigErrorLog.
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //删除全部实体
    public static void deleteDatalogConfigErrorLog() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<DatalogConfigErrorLog> results = realm.where(DatalogConfigErrorLog.class).findAll();

            LogUtil.i("DatalogConfigErrorLog:" + results.toString());
            // All error logs are removed in one transaction, for example once they have been read
            // and sent.
            realm.executeTransaction(r -> results.deleteAllFromRealm());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=============================================使用日志=======================================================================


    public static void addAppUseLog(AppPagerCountBean bean) {
        try {
            Realm realm = Realm.getDefaultInstance();
            // Page-use counts are written with insertOrUpdate, so a row with the same primary key
            // is overwritten rather than added.
            realm.executeTransaction(r -> r.insertOrUpdate(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<AppPagerCountBean> queryAppPageUseLog() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<AppPagerCountBean> results = realm.where(AppPagerCountBean.class).findAll();
            LogUtil.d("获取使用日志：" + results.size());
            // Also returns live results, not copies, so they must be read on this thread and empty
            // after deletePagerUseLog.
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //删除全部实体
    public static void deletePagerUseLog() {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<AppPagerCountBean> results = realm.where(AppPagerCountBean.class).findAll();
            LogUtil.i("DatalogConfigErrorLog:" + results.toString());
            // Removes every page-use row in one write transaction.
            realm.executeTransaction(r -> results.deleteAllFromRealm());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
