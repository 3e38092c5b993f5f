/*
 * Shows the fixed charge-configuration error layout and nothing more; it reads no extras and wires
 * no actions beyond what DemoBase provides.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

/**
 * @Description: charge configure error
 */
public class ChargeConfigErrorActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_config_error);
    }
}
