package com.welbedex.shinephone.bean.smarthome;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

/**
 * A Wi-Fi network seen by the phone, for the SSID pickers: its name, frequency and signal, the
 * saved configuration if any, and whether the phone is connected to it. Two points of the same SSID
 * are equal. The natural order puts the connected network first, then saved ones, then the stronger
 * signal, then the name.
 */
public class AccessPoint implements Comparable<AccessPoint> {

    private static final int UNKNOWN_RSSI = Integer.MIN_VALUE;

    public String ssid;
    public int frequency;
    private int rssi = UNKNOWN_RSSI;
    private int networkId = -1;
    private WifiConfiguration config;
    private NetworkInfo.DetailedState state;
    private boolean passwordError;

    public AccessPoint(Context context, ScanResult result) {
        ssid = result.SSID;
        frequency = result.frequency;
        rssi = result.level;
    }

    public AccessPoint(WifiConfiguration config) {
        ssid = unquote(config.SSID);
        setWifiConfiguration(config);
    }

    /** The SSID in double quotes, as WifiConfiguration.SSID holds it. */
    public String getQuotedSSID() {
        return "\"" + ssid + "\"";
    }

    public void setWifiConfiguration(WifiConfiguration config) {
        this.config = config;
        networkId = config.networkId;
    }

    public void setPasswordError(boolean passwordError) {
        this.passwordError = passwordError;
    }

    /**
     * Takes in the phone's current connection. When it is this network, its state and signal are
     * kept; when it is not, a connection state kept before is dropped. Returns whether anything
     * that orders the list changed.
     */
    public boolean update(WifiConfiguration config, WifiInfo info, NetworkInfo networkInfo) {
        if (info != null && isCurrent(config, info)) {
            NetworkInfo.DetailedState newState = networkInfo == null ? null : networkInfo.getDetailedState();
            boolean changed = newState != state || info.getRssi() != rssi;
            state = newState;
            rssi = info.getRssi();
            return changed;
        }
        if (state != null) {
            state = null;
            return true;
        }
        return false;
    }

    private boolean isCurrent(WifiConfiguration config, WifiInfo info) {
        if (networkId != -1 && networkId == info.getNetworkId()) {
            return true;
        }
        if (config != null && config.networkId != -1 && config.networkId == info.getNetworkId()) {
            return String.valueOf(ssid).equals(unquote(config.SSID));
        }
        return String.valueOf(ssid).equals(unquote(info.getSSID()));
    }

    private boolean isActive() {
        return state != null && state != NetworkInfo.DetailedState.DISCONNECTED;
    }

    private static String unquote(String s) {
        if (s != null && s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    @Override
    public int compareTo(AccessPoint other) {
        if (isActive() != other.isActive()) {
            return isActive() ? -1 : 1;
        }
        if ((config != null) != (other.config != null)) {
            return config != null ? -1 : 1;
        }
        if (rssi != other.rssi) {
            return Integer.compare(other.rssi, rssi);
        }
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(ssid), String.valueOf(other.ssid));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessPoint)) {
            return false;
        }
        return String.valueOf(ssid).equals(String.valueOf(((AccessPoint) o).ssid));
    }

    @Override
    public int hashCode() {
        return String.valueOf(ssid).hashCode();
    }
}
