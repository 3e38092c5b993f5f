package com.welbedex.shinephone.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.v2.Html5Activity;
import com.welbedex.shinephone.bean.UserBean;
import com.welbedex.shinephone.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.bean.ossv2.OssLoginBean;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.listener.OnViewEnableListener;
import com.welbedex.shinephone.manager.SmartHomeDataManager;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MyUtils {

    /**
     * Logs in at serverUrl (empty: the session's server). On success the account is kept (Realm's
     * user and login history, SQLite's last login and server) and the home screen opens (for an OSS
     * account its drawer host, the OSS user kept in Cons); otherwise the cloud's answer is shown.
     * The listener runs when the request has ended either way.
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
                    // userType 1: an installer, 3: a customer-service account (OSS); else an end user
                    int userType = obj.optInt("userType", MessageManager.SERVER_USER_CLIETNT);
                    // the messages and linkages of the previous session are not this account's
                    MessageManager.getStance().clearMessage();
                    SmartHomeDataManager.getInstance().setLinkages(null);
                    Class<?> home = MainActivity.class;
                    if (userType == MessageManager.OSS_USER_CLIETNT || userType == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
                        Cons.mOssLoginBean = new Gson().fromJson(obj.toString(), OssLoginBean.class);
                        Cons.ossUserBean = Cons.mOssLoginBean.getUser();
                        home = userType == MessageManager.OSS_USER_CLIETNT ? OssJKV2Activity.class : OssKeFuActivity.class;
                    } else {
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
                    }
                    LoginHistoryBean history = new LoginHistoryBean();
                    history.setUsername(userName);
                    history.setPwd(pwd);
                    RealmUtils.addLoginHistoryBean(history);
                    ShineApplication.getInstance().setUserBean(history);
                    SqliteUtil.login(userName, pwd);
                    SqliteUtil.url(server);
                    RealmUtils.addUrl(server);
                    context.startActivity(new Intent(context, home));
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

    // ---------------------------------------------------------------- numbers and text

    /** Rounded half up to at most decimals places, trailing zeros dropped: 35.0 gives "35". */
    public static String double2String(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Rounded half up to exactly decimals places: 3.5 with 2 gives "3.50". */
    public static String roundDouble2String(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number, sign and decimals allowed: "12", "-3", "12.5". */
    public static boolean isNumber(String text) {
        return text != null && text.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean regexCheckEmail(String email) {
        return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /** The url with the params added to its query (encoded), after "?" or "&" as it needs. */
    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url == null ? "" : url);
        boolean first = builder.indexOf("?") < 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(first ? '?' : '&');
            first = false;
            builder.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), StandardCharsets.UTF_8));
        }
        return builder.toString();
    }

    // ---------------------------------------------------------------- dates and times

    /** date (null: now) in pattern (null: "yyyy-MM-dd HH:mm:ss"). */
    public static String getFormatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.ROOT)
                .format(date == null ? new Date() : date);
    }

    /** True, with a notice, when date lies after the present moment. */
    public static boolean isFutureTime(Context context, Date date) {
        if (date.after(new Date())) {
            T.make(R.string.util_future_date, context);
            return true;
        }
        return false;
    }

    /** The phone's time zone as an offset from GMT, e.g. "GMT+08:00" or "GMT-03:30". */
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.ROOT, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    /** A time picker opened on the view's "HH:mm" (else 00:00) that writes the chosen "HH:mm" back. */
    public static void showTimeDialog(FragmentActivity activity, TextView textView) {
        int hour = 0;
        int min = 0;
        String[] parts = String.valueOf(textView.getText()).trim().split(":");
        if (parts.length == 2 && parts[0].matches("\\d{1,2}") && parts[1].matches("\\d{1,2}")) {
            hour = Math.min(Integer.parseInt(parts[0]), 23);
            min = Math.min(Integer.parseInt(parts[1]), 59);
        }
        CircleDialogUtils.showWhiteTimeSelect(activity, activity.getString(R.string.m596选择时间), hour, min,
                activity.getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                    }

                    @Override
                    public void ok(boolean isOpen, int hour, int min) {
                        textView.setText(String.format(Locale.ROOT, "%02d:%02d", hour, min));
                    }
                });
    }

    /**
     * A date and then a time picker, opened on the view's "yyyy-MM-dd HH:mm:ss" (else now), that
     * write the chosen moment back in that form (seconds 00).
     */
    public static void showTotalTime(Activity activity, TextView textView) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(String.valueOf(textView.getText()).trim()));
        } catch (ParseException e) {
            // not a full date and time: start from now
        }
        new DatePickerDialog(activity, (dateView, year, month, day) ->
                new TimePickerDialog(activity, (timeView, hour, minute) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(year, month, day, hour, minute, 0);
                    textView.setText(getFormatDate(null, picked.getTime()));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // ---------------------------------------------------------------- Wi-Fi and services

    /** The phone's network in use is Wi-Fi. */
    public static boolean isWiFi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Wi-Fi is on and the phone is connected through it. */
    public static boolean isWifiAvailable(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return wifi != null && wifi.isWifiEnabled() && info != null
                && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /** Name of the Wi-Fi the phone is on, without quotes; null when there is none or it is hidden. */
    public static String getWIFISSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid) ? null : ssid;
    }

    /**
     * Whether the Wi-Fi named ssid is on the 5 GHz band: the connected network's frequency when it
     * is that one, else the last scan's entry of that name.
     */
    public static boolean is5GHz(String ssid, Context context) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return false;
        }
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null && ssid.equals(getWIFISSID(context)) && info.getFrequency() > 0) {
            return is5GHzFrequency(info.getFrequency());
        }
        List<ScanResult> results = wifi.getScanResults();
        for (int i = 0; results != null && i < results.size(); i++) {
            if (ssid.equals(results.get(i).SSID)) {
                return is5GHzFrequency(results.get(i).frequency);
            }
        }
        return false;
    }

    private static boolean is5GHzFrequency(int mhz) {
        return mhz > 4900 && mhz < 5900;
    }

    /** Whether Google Play services are installed (the Google map can be offered). */
    public static boolean isGoogleAvailability(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the system's location settings. */
    public static void openLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a web page in the app; an empty url opens the help page of the session's server. */
    public static void toWebView(Context context, String url) {
        String page = TextUtils.isEmpty(url) ? Urlsutil.getUrl_Full() + "/app/help" : url;
        Html5Activity.jumpAction(context, new HtmlJumpBean(context.getString(R.string.util_help), page, true));
    }

    /**
     * The address of a server by its id, as a datalogger's server setting takes it. This source
     * holds one server, the session's, so every id names it.
     */
    public static String getServerUrlvById(String serverId) {
        return Urlsutil.getUrl_Full();
    }

    // ---------------------------------------------------------------- boost charts

    /**
     * Styles an empty bar chart: axis text colour, the x and y axis lines, grid lines of each axis
     * (shown or not, and their colours), and when touchable a marker with the touched bar's value.
     */
    public static void initBarChart(Context context, com.github.mikephil.charting.charts.BarChart chart, String description,
                                    boolean touchEnabled, int textColorRes, int xLineColorRes, int yLineColorRes,
                                    boolean xGrid, int xGridColorRes, boolean yGrid, int yGridColorRes, int markerColorRes) {
        int textColor = androidx.core.content.ContextCompat.getColor(context, textColorRes);
        chart.getDescription().setEnabled(!TextUtils.isEmpty(description));
        chart.getDescription().setText(description);
        chart.setTouchEnabled(touchEnabled);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.getAxisRight().setEnabled(false);
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(textColor);
        xAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(context, xLineColorRes));
        xAxis.setDrawGridLines(xGrid);
        xAxis.setGridColor(androidx.core.content.ContextCompat.getColor(context, xGridColorRes));
        com.github.mikephil.charting.components.YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setTextColor(textColor);
        yAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(context, yLineColorRes));
        yAxis.setDrawGridLines(yGrid);
        yAxis.setGridColor(androidx.core.content.ContextCompat.getColor(context, yGridColorRes));
        if (touchEnabled) {
            com.welbedex.shinephone.view.MyMarkerView marker = new com.welbedex.shinephone.view.MyMarkerView(context,
                    R.layout.custom_marker_view, markerColorRes);
            marker.setChartView(chart);
            chart.setMarker(marker);
        }
    }

    /** Draws the series into the chart, series i in colours[i] (highlighted in highColours[i]); only the first count. */
    public static void setBarChartData(Context context, com.github.mikephil.charting.charts.BarChart chart,
                                       List<List<com.github.mikephil.charting.data.BarEntry>> values,
                                       int[] colorsRes, int[] highColorsRes, int count) {
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData();
        for (int i = 0; i < count && i < values.size(); i++) {
            com.github.mikephil.charting.data.BarDataSet set = new com.github.mikephil.charting.data.BarDataSet(values.get(i), "");
            set.setColor(androidx.core.content.ContextCompat.getColor(context, colorsRes[i]));
            set.setHighLightColor(androidx.core.content.ContextCompat.getColor(context, highColorsRes[i]));
            set.setDrawValues(false);
            data.addDataSet(set);
        }
        data.setBarWidth(0.6f);
        chart.setData(data);
        chart.invalidate();
    }
}
