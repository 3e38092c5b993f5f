package com.welbedex.shinephone.activity;

import android.app.Activity;
import android.content.Intent;

/** A plant on the Google map: a screen outside this source, opened by class only. */
public class GoogleMap2Activity extends DemoBase {

    public static void jumpActivity(Activity activity, String eventJson) {
        Intent intent = new Intent(activity, GoogleMap2Activity.class);
        intent.putExtra("event_json", eventJson);
        activity.startActivity(intent);
    }
}
