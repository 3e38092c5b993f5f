/*
 * Part of the stand-in for the Tuya Home SDK (com.tuya.smart): the Tuya cloud and the devices
 * waiting to be paired, held in memory for the whole process. Accounts (uid, password, country
 * code), the session, homes with rooms and devices, pairing tokens, device data points and timers
 * live here; TuyaHomeSdk's services read and change them. Each operation is checked as the cloud
 * would (signed in, owner of the home or device, sensible arguments) and fails with one of the
 * ERR_ codes otherwise. Tests call reset() to empty it, addDeviceAwaitingPairing to choose what the
 * next pairing finds (else it finds none and times out), and setPairingError to make the next
 * pairing fail.
 */
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the whole simulated cloud as static maps guarded by the class lock, so its state outlives
 * every SDK object, is shared by all of them and lasts until reset() runs. Each operation checks
 * the session and ownership here in the process, where the SDK would ask the Tuya cloud over the
 * network, and a refusal becomes a Failure that TuyaHomeSdk passes to the error callback. Homes,
 * rooms, devices and timers all take their ids from the one counter nextId, so no two of them
 * share an id between resets, and reset() restarts it at 1.
 */
public final class TuyaStandInCloud {

    public static final String ERR_NOT_LOGIN = "USER_SESSION_LOSS";
    public static final String ERR_USER_NOT_EXISTS = "USER_NOT_EXISTS";
    public static final String ERR_PASSWORD = "USER_PASSWD_WRONG";
    public static final String ERR_USER_EXISTS = "USER_NAME_IS_EXIST";
    public static final String ERR_PARAM = "PARAM_ILLEGAL";
    public static final String ERR_HOME = "HOME_NOT_EXIST";
    public static final String ERR_DEVICE = "DEVICE_NOT_EXIST";
    public static final String ERR_TOKEN = "TOKEN_INVALID";
    public static final String ERR_TIMER = "TIMER_NOT_EXIST";
    public static final String ERR_TIMEOUT = "ACTIVATOR_TIMEOUT";

    /** A refused operation: the cloud's error code and message. */
    static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Account {
        String countryCode;
        String password;
        User user;
    }

    private static final class Home {
        long id;
        String owner;
        String name;
        String geoName;
        double lon;
        double lat;
        final List<RoomBean> rooms = new ArrayList<>();
    }

    private static final class Device {
        String devId;
        long homeId;
        String name;
        String productId;
        final Map<String, Object> dps = new LinkedHashMap<>();
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<Long, Home> homes = new LinkedHashMap<>();
    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final Map<String, Long> tokens = new HashMap<>();
    private static final Map<String, List<Timer>> timers = new HashMap<>();
    private static final Map<String, IDevListener> devListeners = new HashMap<>();
    private static final Deque<String[]> awaitingPairing = new ArrayDeque<>();
    private static String[] pairingError;
    private static User session;
    private static long nextId = 1;
    private static Handler handler;

    private TuyaStandInCloud() {
    }

    // ---- test knobs ----

    public static synchronized void reset() {
        accounts.clear();
        homes.clear();
        devices.clear();
        tokens.clear();
        timers.clear();
        devListeners.clear();
        awaitingPairing.clear();
        pairingError = null;
        session = null;
        nextId = 1;
    }

    /** The next pairing run finds this device (in the order added). */
    public static synchronized void addDeviceAwaitingPairing(String productId, String name) {
        awaitingPairing.add(new String[]{productId, name});
    }

    /** The next pairing run fails with this error. */
    public static synchronized void setPairingError(String code, String message) {
        pairingError = new String[]{code, message};
    }

    /** The name of a paired device, as the vendor's cloud would read it; null if there is none. */
    public static synchronized String nameOf(String devId) {
        Device device = devId == null ? null : devices.get(devId);
        return device == null ? null : device.name;
    }

    /** The name of a home's room, as the vendor's cloud would read it; null if there is none. */
    public static synchronized String roomNameOf(long roomId) {
        for (Home home : homes.values()) {
            for (RoomBean room : home.rooms) {
                if (room.getRoomId() == roomId) {
                    return room.getName();
                }
            }
        }
        return null;
    }

    // ---- main-thread delivery ----

    static void post(Runnable r) {
        post(r, 0);
    }

    static void post(Runnable r, long delayMillis) {
        synchronized (TuyaStandInCloud.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.postDelayed(r, delayMillis);
    }

    static void removeCallbacks(Runnable r) {
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    // ---- accounts ----

    static synchronized User login(String countryCode, String uid, String password, boolean createIfNew)
            throws Failure {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(password)) {
            throw new Failure(ERR_PARAM, "uid and password are required");
        }
        Account account = accounts.get(uid);
        if (account == null) {
            if (!createIfNew) {
                throw new Failure(ERR_USER_NOT_EXISTS, "user does not exist");
            }
            account = register(countryCode, uid, password);
        } else if (!account.password.equals(password)) {
            throw new Failure(ERR_PASSWORD, "wrong password");
        }
        // The session id is a random UUID made locally on each sign-in, not one handed out by a
        // server.
        account.user.setSid(UUID.randomUUID().toString());
        session = account.user;
        return copy(session);
    }

    static synchronized User registerUser(String countryCode, String uid, String password) throws Failure {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(password)) {
            throw new Failure(ERR_PARAM, "uid and password are required");
        }
        if (accounts.containsKey(uid)) {
            throw new Failure(ERR_USER_EXISTS, "user already exists");
        }
        return copy(register(countryCode, uid, password).user);
    }

    private static Account register(String countryCode, String uid, String password) {
        Account account = new Account();
        account.countryCode = countryCode;
        account.password = password;
        account.user = new User();
        account.user.setUid(uid);
        account.user.setUsername(uid);
        account.user.setPhoneCode(countryCode);
        accounts.put(uid, account);
        return account;
    }

    static synchronized boolean isLogin() {
        return session != null;
    }

    static synchronized User currentUser() {
        return session == null ? null : copy(session);
    }

    static synchronized void logout() throws Failure {
        requireSession();
        session = null;
    }

    private static String requireSession() throws Failure {
        if (session == null) {
            throw new Failure(ERR_NOT_LOGIN, "not signed in");
        }
        return session.getUid();
    }

    private static User copy(User u) {
        User c = new User();
        c.setUid(u.getUid());
        c.setUsername(u.getUsername());
        c.setPhoneCode(u.getPhoneCode());
        c.setSid(u.getSid());
        return c;
    }

    // ---- homes ----

    static synchronized List<HomeBean> homeList() throws Failure {
        String uid = requireSession();
        List<HomeBean> list = new ArrayList<>();
        for (Home home : homes.values()) {
            if (home.owner.equals(uid)) {
                list.add(bean(home));
            }
        }
        return list;
    }

    static synchronized HomeBean createHome(String name, double lon, double lat, String geoName, List<String> rooms)
            throws Failure {
        String uid = requireSession();
        if (TextUtils.isEmpty(name)) {
            throw new Failure(ERR_PARAM, "home name is required");
        }
        Home home = new Home();
        home.id = nextId++;
        home.owner = uid;
        home.name = name;
        home.geoName = geoName;
        home.lon = lon;
        home.lat = lat;
        if (rooms != null) {
            for (String roomName : rooms) {
                RoomBean room = new RoomBean();
                room.setRoomId(nextId++);
                room.setName(roomName);
                home.rooms.add(room);
            }
        }
        homes.put(home.id, home);
        return bean(home);
    }

    static synchronized HomeBean homeDetail(long homeId) throws Failure {
        return bean(ownHome(homeId));
    }

    static synchronized void dismissHome(long homeId) throws Failure {
        ownHome(homeId);
        homes.remove(homeId);
        Iterator<Device> it = devices.values().iterator();
        while (it.hasNext()) {
            Device d = it.next();
            if (d.homeId == homeId) {
                it.remove();
                dropDevice(d.devId);
            }
        }
        tokens.values().removeIf(id -> id == homeId);
    }

    /** Null when there is no session or the home is not the session's. */
    static synchronized HomeBean homeOrNull(long homeId) {
        try {
            return bean(ownHome(homeId));
        } catch (Failure e) {
            return null;
        }
    }

    private static Home ownHome(long homeId) throws Failure {
        String uid = requireSession();
        Home home = homes.get(homeId);
        if (home == null || !home.owner.equals(uid)) {
            throw new Failure(ERR_HOME, "home " + homeId + " does not exist");
        }
        return home;
    }

    private static HomeBean bean(Home home) {
        HomeBean bean = new HomeBean();
        bean.setHomeId(home.id);
        bean.setName(home.name);
        bean.setGeoName(home.geoName);
        bean.setLon(home.lon);
        bean.setLat(home.lat);
        List<RoomBean> rooms = new ArrayList<>();
        for (RoomBean r : home.rooms) {
            RoomBean c = new RoomBean();
            c.setRoomId(r.getRoomId());
            c.setName(r.getName());
            rooms.add(c);
        }
        bean.setRooms(rooms);
        List<DeviceBean> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.homeId == home.id) {
                list.add(bean(d));
            }
        }
        bean.setDeviceList(list);
        return bean;
    }

    // ---- devices ----

    static synchronized DeviceBean deviceOrNull(String devId) {
        try {
            return bean(ownDevice(devId));
        } catch (Failure e) {
            return null;
        }
    }

    static synchronized void renameDevice(String devId, String name) throws Failure {
        Device device = ownDevice(devId);
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(ERR_PARAM, "name is required");
        }
        device.name = name.trim();
        IDevListener listener = devListeners.get(devId);
        if (listener != null) {
            post(() -> listener.onDevInfoUpdate(devId));
        }
    }

    static synchronized void removeDevice(String devId) throws Failure {
        ownDevice(devId);
        devices.remove(devId);
        IDevListener listener = devListeners.get(devId);
        dropDevice(devId);
        if (listener != null) {
            post(() -> listener.onRemoved(devId));
        }
    }

    private static void dropDevice(String devId) {
        devListeners.remove(devId);
        timers.keySet().removeIf(key -> key.startsWith(devId + "/"));
    }

    /** Merges the JSON object's data points into the device and tells its listener. */
    static synchronized void publishDps(String devId, String dps) throws Failure {
        Device device = ownDevice(devId);
        JSONObject json;
        try {
            json = new JSONObject(dps);
        } catch (JSONException | NullPointerException e) {
            throw new Failure(ERR_PARAM, "dps must be a JSON object");
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            device.dps.put(key, json.opt(key));
        }
        IDevListener listener = devListeners.get(devId);
        if (listener != null) {
            String sent = json.toString();
            post(() -> listener.onDpUpdate(devId, sent));
        }
    }

    static synchronized void setDevListener(String devId, IDevListener listener) {
        if (devId == null) {
            return;
        }
        if (listener == null) {
            devListeners.remove(devId);
        } else {
            devListeners.put(devId, listener);
        }
    }

    static synchronized List<DeviceBean> homeDevices(long homeId) {
        HomeBean home = homeOrNull(homeId);
        return home == null ? new ArrayList<>() : home.getDeviceList();
    }

    private static Device ownDevice(String devId) throws Failure {
        requireSession();
        Device device = devId == null ? null : devices.get(devId);
        if (device == null) {
            throw new Failure(ERR_DEVICE, "device " + devId + " does not exist");
        }
        ownHome(device.homeId);
        return device;
    }

    private static DeviceBean bean(Device d) {
        DeviceBean bean = new DeviceBean();
        bean.setDevId(d.devId);
        bean.setName(d.name);
        bean.setProductId(d.productId);
        // Every device reads as online here, since there is no device connection to lose; the SDK
        // reports each device's actual online state.
        bean.setIsOnline(Boolean.TRUE);
        bean.setDps(new LinkedHashMap<>(d.dps));
        return bean;
    }

    // ---- pairing ----

    static synchronized String newToken(long homeId) throws Failure {
        ownHome(homeId);
        // The token is made locally from a random UUID rather than issued by the cloud, and it
        // stays usable here until its home is dismissed or reset() runs.
        String token = "tk" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        tokens.put(token, homeId);
        return token;
    }

    /** Checks a pairing run can go ahead; returns the home the device will join. */
    static synchronized long checkPairing(String token, String ssid) throws Failure {
        requireSession();
        if (pairingError != null) {
            String[] error = pairingError;
            pairingError = null;
            throw new Failure(error[0], error[1]);
        }
        Long homeId = token == null ? null : tokens.get(token);
        if (homeId == null) {
            throw new Failure(ERR_TOKEN, "pairing token is not valid");
        }
        if (TextUtils.isEmpty(ssid)) {
            throw new Failure(ERR_PARAM, "ssid is required");
        }
        ownHome(homeId);
        return homeId;
    }

    /** A device that was waiting to be paired joins the home; returns it, or null when none waits. */
    static synchronized DeviceBean pairDevice(long homeId) {
        String[] next = awaitingPairing.poll();
        if (next == null) {
            return null;
        }
        Device device = new Device();
        // A paired device's id is "vdev" plus the shared counter, for example vdev7, rather than
        // an id assigned by the cloud.
        device.devId = "vdev" + (nextId++);
        device.homeId = homeId;
        device.productId = next[0];
        device.name = next[1];
        devices.put(device.devId, device);
        return bean(device);
    }

    // ---- timers ----

    static synchronized String addTimer(String task, String devId, String loops, Map<String, Object> dps, String time)
            throws Failure {
        ownDevice(devId);
        checkTimer(loops, time);
        Timer timer = new Timer();
        timer.setTimerId(String.valueOf(nextId++));
        timer.setLoops(loops);
        timer.setTime(time);
        timer.setValue(dps == null ? "{}" : new JSONObject(dps).toString());
        timer.setStatus("1");
        timers.computeIfAbsent(devId + "/" + task, k -> new ArrayList<>()).add(timer);
        return timer.getTimerId();
    }

    static synchronized List<Timer> timers(String task, String devId) throws Failure {
        ownDevice(devId);
        List<Timer> list = new ArrayList<>();
        for (Timer t : timers.getOrDefault(devId + "/" + task, new ArrayList<>())) {
            Timer c = new Timer();
            c.setTimerId(t.getTimerId());
            c.setLoops(t.getLoops());
            c.setTime(t.getTime());
            c.setValue(t.getValue());
            c.setStatus(t.getStatus());
            list.add(c);
        }
        return list;
    }

    static synchronized void updateTimer(String task, String devId, String timerId, String loops,
                                         Map<String, Object> dps, String time) throws Failure {
        Timer timer = ownTimer(task, devId, timerId);
        checkTimer(loops, time);
        timer.setLoops(loops);
        timer.setTime(time);
        timer.setValue(dps == null ? "{}" : new JSONObject(dps).toString());
    }

    static synchronized void setTimerStatus(String task, String devId, String timerId, boolean open) throws Failure {
        ownTimer(task, devId, timerId).setStatus(open ? "1" : "0");
    }

    static synchronized void removeTimer(String task, String devId, String timerId) throws Failure {
        Timer timer = ownTimer(task, devId, timerId);
        timers.get(devId + "/" + task).remove(timer);
    }

    private static Timer ownTimer(String task, String devId, String timerId) throws Failure {
        ownDevice(devId);
        for (Timer t : timers.getOrDefault(devId + "/" + task, new ArrayList<>())) {
            if (t.getTimerId().equals(timerId)) {
                return t;
            }
        }
        throw new Failure(ERR_TIMER, "timer " + timerId + " does not exist");
    }

    private static void checkTimer(String loops, String time) throws Failure {
        if (loops == null || !loops.matches("[01]{7}")) {
            throw new Failure(ERR_PARAM, "loops must be 7 characters of 0 and 1");
        }
        if (time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new Failure(ERR_PARAM, "time must be HH:mm");
        }
    }
}
