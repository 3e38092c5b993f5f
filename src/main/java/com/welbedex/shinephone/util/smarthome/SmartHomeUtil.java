package com.welbedex.shinephone.util.smarthome;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Smart-home helpers: who the user is towards the smart-home and charging services, the charging
 * session's login, the byte helpers of the chargers' local frames, and input checks.
 *
 * Charger frames (TCP, see ChargeCommentUtil): 5A 5A | devType | encryption | cmd | dataLen |
 * payload | checksum | 88. The payload travels through decodeKey with a key (commonkeys for the
 * 0xA0 handshake, the session key from createKey for all else); getCheckSum covers every byte
 * before the checksum.
 */
public class SmartHomeUtil {

    /** Key shared by the app and the chargers, for the handshake frame (0xA0) and its reply. */
    public static final byte[] commonkeys = {(byte) 0x5C, (byte) 0x2E, (byte) 0x93, (byte) 0x47};

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** "00" to "23". */
    public static List<String> getHours() {
        return twoDigits(24);
    }

    /** "00" to "59". */
    public static List<String> getMins() {
        return twoDigits(60);
    }

    private static List<String> twoDigits(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.ROOT, "%02d", i));
        }
        return list;
    }

    // ---------------------------------------------------------------- charger frames

    /** A fresh 4-byte session key, sent to the charger inside the handshake. */
    public static byte[] createKey() {
        byte[] key = new byte[4];
        RANDOM.nextBytes(key);
        return key;
    }

    /**
     * The payload transform of the charger frames: each byte XOR the key's byte at the same
     * position, the key repeating. Applied twice it gives the data back, so it both encodes and
     * decodes. A new array; an empty or null key leaves the bytes as they are.
     */
    public static byte[] decodeKey(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        byte[] out = data.clone();
        if (key == null || key.length == 0) {
            return out;
        }
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (out[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * Checksum of a whole frame (checksum and end byte included): the sum of every byte before the
     * checksum byte (all but the last two), low 8 bits. A frame shorter than 3 bytes gives 0.
     */
    public static byte getCheckSum(byte[] frame) {
        int sum = 0;
        for (int i = 0; frame != null && i < frame.length - 2; i++) {
            sum += frame[i] & 0xFF;
        }
        return (byte) sum;
    }

    /** Unsigned big-endian value of the bytes: {0xB8} gives 184, {0x01, 0x00} gives 256. */
    public static int byte2Int(byte[] bytes) {
        int value = 0;
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** Lower-case hex, two digits a byte and no separators; "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return text.toString();
    }

    /**
     * Text of a zero-padded field (UTF-8): the zero bytes before and after the text (fields are
     * padded on either side) are dropped. Never null: null or all zeros give "".
     */
    public static String ByteToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int start = 0;
        int end = bytes.length;
        while (start < end && bytes[start] == 0) {
            start++;
        }
        while (end > start && bytes[end - 1] == 0) {
            end--;
        }
        return new String(bytes, start, end - start, StandardCharsets.UTF_8);
    }

    /**
     * The chargers' configuration password, from the cloud's configWord (cmd "noConfig"), which
     * carries it as Base64 of its UTF-8 text. Null gives ""; a word that is not Base64 is taken as
     * the password itself.
     */
    public static String getDescodePassword(String configWord) {
        if (TextUtils.isEmpty(configWord)) {
            return "";
        }
        try {
            return new String(Base64.getDecoder().decode(configWord.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return configWord;
        }
    }

    // ---------------------------------------------------------------- lists

    /** "A" to "Z", the names of a charger's guns in order. */
    public static List<String> getLetter() {
        List<String> letters = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        return letters;
    }

    /** Time zones a charger accepts, whole hours: "GMT-12" to "GMT+14" (at most 10 bytes). */
    public static List<String> getZones() {
        List<String> zones = new ArrayList<>();
        for (int h = -12; h <= 14; h++) {
            zones.add(h < 0 ? "GMT" + h : "GMT+" + h);
        }
        return zones;
    }

    /** Short weekday names, Monday first: index i is position i of a 7-character repeat mask. */
    public static List<String> getWeeks(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.smart_weeks));
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // ---------------------------------------------------------------- input checks

    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /** An IPv4 address such as 192.168.1.10. */
    public static boolean isboolIp(String text) {
        return text != null && IP.matcher(text.trim()).matches();
    }

    /** Letters and digits, with the separators ':' '-' '.' '_' (MAC addresses, APNs, keys). */
    public static boolean isLetterDigit2(String text) {
        return text != null && text.trim().matches("[A-Za-z0-9:.\\-_]+");
    }

    /** Printable ASCII, spaces included (Wi-Fi names and passwords, 4G accounts). */
    public static boolean isWiFiLetter(String text) {
        return text != null && text.trim().matches("[\\x20-\\x7E]+");
    }

    /** A whole number without sign: "60". */
    public static boolean isNumberiZidai(String text) {
        return text != null && text.trim().matches("\\d+");
    }

    /** A number without sign, decimals allowed: "0.25". */
    public static boolean isNumeric(String text) {
        return text != null && text.trim().matches("\\d+(\\.\\d+)?");
    }

    /**
     * True when the text holds a character the datalogger's settings cannot carry: anything
     * outside printable ASCII, or one of " ' \ & =.
     */
    public static boolean specificSymbol(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7E || "\"'\\&=".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- requests

    /** The body of a smart-home request: the map as a JSON object, in the map's order. */
    public static String mapToJsonString(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /** Address of the charging service that linkage tasks call back (the session's smart-home base). */
    public static String getChargeUrl() {
        return Urlsutil.getUrl_Full() + "/smart";
    }

    /** The user's name towards the smart-home service: the account of the session. */
    public static String getUserName() {
        if (Cons.userBean != null && !TextUtils.isEmpty(Cons.userBean.getAccountName())) {
            return Cons.userBean.getAccountName();
        }
        return RealmUtils.getUserName();
    }

    /** The id of the session's account. */
    public static String getUserId() {
        if (Cons.userBean != null && !TextUtils.isEmpty(Cons.userBean.getId())) {
            return Cons.userBean.getId();
        }
        return RealmUtils.getUserId();
    }

    /** The user's name towards the charging service: the name the user logged in with. */
    public static String getChargingUserName() {
        ShineApplication application = ShineApplication.getInstance();
        LoginHistoryBean login = application == null ? null : application.getUserBean();
        if (login != null && !TextUtils.isEmpty(login.getUsername())) {
            return login.getUsername();
        }
        return getUserName();
    }

    /**
     * Logs the user in ("shineLogin") to or out ("shineLoginout") of the charging service: posts
     * {cmd, userId, password, lan} to postByCmd. The charging calls answer code 501 while no login
     * is open. The answer is not shown.
     */
    public static void chargeUser(String action, Context context, String user, String pwd) throws JSONException {
        postChargeUser(action, context, user, pwd, false);
    }

    /**
     * Opens the charging session again after a call answered 501: "shineLogin" with the charging
     * user and the password of the app's login. A refusal shows the service's "data" text.
     */
    public static void loginCharge(Context context) {
        String pwd = null;
        ShineApplication application = ShineApplication.getInstance();
        if (application != null && application.getUserBean() != null) {
            pwd = application.getUserBean().getPwd();
        }
        if (TextUtils.isEmpty(pwd)) {
            Object stored = SqliteUtil.inquirylogin().get("pwd");
            pwd = stored == null ? "" : stored.toString();
        }
        try {
            postChargeUser("shineLogin", context, getChargingUserName(), pwd, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void postChargeUser(String action, Context context, String user, String pwd,
                                       boolean showRefusal) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("cmd", action);
        body.put("userId", user);
        body.put("password", pwd);
        body.put("lan", MyUtils.getLanguage(context));
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), body.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    if (showRefusal && reply.optInt("code", -1) != 0 && !TextUtils.isEmpty(reply.optString("data"))) {
                        T.make(reply.optString("data"), context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
            }
        });
    }

    // ---------------------------------------------------------------- pickers

    /** Receives the picked day as "yyyy-MM-dd". */
    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }

    /**
     * A date picker opened on date ("yyyy-MM-dd"; today when it cannot be read); the picked day
     * goes to the listener as "yyyy-MM-dd".
     */
    public static void showTimepickViews(Activity activity, String date, OnDateSelectListener listener) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                calendar.setTime(format.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            listener.onDateSelect(format.format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // ---------------------------------------------------------------- Tuya account and home

    /** The shared account of users who may only look at smart devices, not add them. */
    public static String getTuyaBrowseAccount() {
        return "smarthome_browse";
    }

    /** The Tuya region code of the user's country (getCodeByCountry), empty until known. */
    public static String getUserTuyaCode() {
        String code = Cons.userBean == null ? null : Cons.userBean.getUserTuyaCode();
        return code == null ? "" : code;
    }

    /** Whether the Tuya session is open, and for this account. */
    public static boolean isLoginTuya(String account) {
        com.tuya.smart.android.user.bean.User user = com.tuya.smart.home.sdk.TuyaHomeSdk.getUserInstance().getUser();
        return com.tuya.smart.home.sdk.TuyaHomeSdk.getUserInstance().isLogin() && user != null
                && !TextUtils.isEmpty(account) && account.equals(user.getUid());
    }

    /** Logs in to Tuya with the account as uid, registering it on its first login. */
    public static void autoLogin(String countryCode, String account, String pwd,
                                 com.tuya.smart.android.user.api.ILoginCallback callback) {
        com.tuya.smart.home.sdk.TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid(countryCode, account, pwd, callback);
    }

    /** The session's homes; the first one becomes the current home when none of them is. */
    public static void getHomeList(com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback callback) {
        com.tuya.smart.home.sdk.TuyaHomeSdk.getHomeManagerInstance().queryHomeList(
                new com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback() {
                    @Override
                    public void onSuccess(List<com.tuya.smart.home.sdk.bean.HomeBean> homeBeans) {
                        com.welbedex.shinephone.tuya.FamilyManager.getInstance().setHomeList(homeBeans);
                        callback.onSuccess(homeBeans);
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        callback.onError(errorCode, error);
                    }
                });
    }

    /** Creates a home with these rooms; it becomes the current home. */
    public static void createHome(String name, List<String> rooms,
                                  com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback callback) {
        com.tuya.smart.home.sdk.TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", rooms,
                new com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(com.tuya.smart.home.sdk.bean.HomeBean bean) {
                        com.welbedex.shinephone.tuya.FamilyManager.getInstance().setCurrentHomeId(bean.getHomeId());
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /** The home with its rooms and devices. */
    public static void getHomeDetail(long homeId, com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback callback) {
        com.tuya.smart.home.sdk.TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(callback);
    }

    // ---------------------------------------------------------------- smart-device account

    /** Signs the user out of the smart-device (Tuya) account; the session flag follows. */
    public static void logoutTuya() {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                SmartHomeConstant.setIsTuyaLogin(false);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    // ---------------------------------------------------------------- boost

    /** Puts "_" between the characters: "210" gives "2_1_0" (a boost's load priority). */
    public static String insertChart(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(i == 0 ? "" : "_").append(text.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Styles an empty line chart: grid lines of each axis (shown or not, and their colours), the
     * axis text and lines, and when touchable a marker that shows "xTitle: x" and "yTitle: y" of
     * the touched point in the given formats.
     */
    public static void initLineChart(Context context, com.github.mikephil.charting.charts.LineChart chart, String description,
                                     boolean xGrid, int xGridColorRes, boolean yGrid, int yGridColorRes,
                                     boolean axisLine, int textColorRes, int xLineColorRes, int yLineColorRes, int markerColorRes,
                                     boolean touchEnabled, int xTitleRes, int yTitleRes,
                                     com.github.mikephil.charting.formatter.IAxisValueFormatter xFormatter,
                                     com.github.mikephil.charting.formatter.IAxisValueFormatter yFormatter) {
        int textColor = androidx.core.content.ContextCompat.getColor(context, textColorRes);
        chart.getDescription().setEnabled(!TextUtils.isEmpty(description));
        chart.getDescription().setText(description);
        chart.setTouchEnabled(touchEnabled);
        chart.setDragEnabled(touchEnabled);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(xGrid);
        xAxis.setGridColor(androidx.core.content.ContextCompat.getColor(context, xGridColorRes));
        xAxis.setDrawAxisLine(axisLine);
        xAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(context, xLineColorRes));
        xAxis.setTextColor(textColor);
        xAxis.setValueFormatter(xFormatter);
        com.github.mikephil.charting.components.YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawGridLines(yGrid);
        yAxis.setGridColor(androidx.core.content.ContextCompat.getColor(context, yGridColorRes));
        yAxis.setDrawAxisLine(axisLine);
        yAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(context, yLineColorRes));
        yAxis.setTextColor(textColor);
        yAxis.setValueFormatter(yFormatter);
        if (touchEnabled) {
            com.welbedex.shinephone.view.MyMarkerView marker = new com.welbedex.shinephone.view.MyMarkerView(context,
                    R.layout.custom_marker_view, markerColorRes) {
                @Override
                protected String markerText(com.github.mikephil.charting.data.Entry e) {
                    return context.getString(xTitleRes) + ": " + xFormatter.getFormattedValue(e.getX(), xAxis)
                            + "\n" + context.getString(yTitleRes) + ": " + yFormatter.getFormattedValue(e.getY(), yAxis);
                }
            };
            marker.setChartView(chart);
            chart.setMarker(marker);
        }
    }

    /**
     * Draws the series into the chart, series i in colours[i] filled with fillColours[i]; only the
     * first count series are drawn. Points get circles when drawCircles is set.
     */
    public static void setLineChartData(Context context, com.github.mikephil.charting.charts.LineChart chart,
                                        List<ArrayList<com.github.mikephil.charting.data.Entry>> values,
                                        int[] colorsRes, int[] fillColorsRes, int count, int highlightColorRes,
                                        boolean drawCircles, float lineWidth) {
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData();
        for (int i = 0; i < count && i < values.size(); i++) {
            com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(values.get(i), "");
            set.setColor(androidx.core.content.ContextCompat.getColor(context, colorsRes[i]));
            set.setFillColor(androidx.core.content.ContextCompat.getColor(context, fillColorsRes[i]));
            set.setDrawFilled(true);
            set.setDrawCircles(drawCircles);
            set.setLineWidth(lineWidth);
            set.setDrawValues(false);
            set.setHighLightColor(androidx.core.content.ContextCompat.getColor(context, highlightColorRes));
            data.addDataSet(set);
        }
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * The port of a charger's local socket on its hotspot: 8888, or the system property
     * shinephone.charger.port when set (runs point it at a charger stand-in).
     */
    public static int getChargerPort() {
        return Integer.getInteger("shinephone.charger.port", 8888);
    }
}
