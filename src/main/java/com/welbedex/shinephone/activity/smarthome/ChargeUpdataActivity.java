/*
 * Offers three update-related entries, each opening its own screen. The layout supplies the
 * clickable views, and ButterKnife wires them to onViewClicked.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

public class ChargeUpdataActivity extends DemoBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_updata);
        // bind is what attaches the click listeners declared by @OnClick; without it the three
        // entries would not respond.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.v_auto_update, R.id.v_update_record, R.id.tv_new_version})
    public void onViewClicked(View view) {
        // Dispatches on the view id. Every target is opened without extras, and the default branch
        // ignores any other id.
        switch (view.getId()) {
            case R.id.v_auto_update:
                jumpTo(new Intent(this, AutoUpgradeActivity.class), false);
                break;
            case R.id.v_update_record:
                jumpTo(new Intent(this, UpgradeRecordActivity.class), false);
                break;
            case R.id.tv_new_version:
                jumpTo(new Intent(this, ChargeUpgradeActivity.class), false);
                break;
            default:
                break;
        }
    }
}
