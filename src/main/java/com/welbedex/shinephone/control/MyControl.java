package com.welbedex.shinephone.control;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;

import java.util.Locale;

/** Shared dialogs: server answers, the way to the Wi-Fi settings, and the user's country. */
public class MyControl {

    /**
     * Shows a server answer: text, with the result code below it unless the code is -1 (no code).
     * With finishOnSuccess, OK closes the screen when the code is 1 (success).
     */
    public static void circlerDialog(FragmentActivity activity, String text, int code, boolean finishOnSuccess) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = code == -1 ? text : text + "\n(" + code + ")";
        new CircleDialog.Builder()
                .setTitle(activity.getString(R.string.温馨提示))
                .setText(message)
                .setWidth(0.7f)
                .setPositive(activity.getString(R.string.all_ok), v -> {
                    if (finishOnSuccess && code == 1) {
                        activity.finish();
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /** After a lost device link: offers to open the system Wi-Fi settings to join its network again. */
    public static void showJumpWifiSet(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CircleDialog.Builder()
                .setTitle(activity.getString(R.string.温馨提示))
                .setText(activity.getString(R.string.m270是否跳转连接WiFi))
                .setWidth(0.7f)
                .setNegative(activity.getString(R.string.all_no), null)
                .setPositive(activity.getString(R.string.去连接),
                        v -> activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .show(activity.getSupportFragmentManager());
    }

    /**
     * The user's country from the phone's region: type 1 gives its English name ("Germany"), any
     * other type its two-letter code ("DE"). "" when the phone names no region.
     */
    public static String getCountryAndPhoneCodeByCountryCode(Context context, int type) {
        String region = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        if (region == null || region.isEmpty()) {
            return "";
        }
        return type == 1 ? new Locale("", region).getDisplayCountry(Locale.ENGLISH) : region;
    }
}
