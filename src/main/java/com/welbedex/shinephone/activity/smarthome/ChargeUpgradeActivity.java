/*
 * Shows a static upgrade screen from its layout; it reads no extras and handles no input.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

public class ChargeUpgradeActivity extends DemoBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_upgrade);
    }
}
