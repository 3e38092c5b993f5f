package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Adding (or, with isRenew, pairing again) an air conditioner ("wukong"): the steps to put its
 * remote control box in pairing mode; OK goes on to the remote reset (ResetRemoteActivity) with the
 * room. Users who may not add devices get the no-permission message.
 */
public class AddWukongDeviceECActivity extends DemoBase {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnOk)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wukong_device_ec);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.m298设备配网);
        tvTips.setText(getString(R.string.wukong_tips));
        btnOk.setText(R.string.all_ok);
    }

    @OnClick({R.id.ivLeft, R.id.btnOk})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
        } else if (view.getId() == R.id.btnOk) {
            if (!Cons.getEicUserAddSmartDvice()) {
                toast(R.string.m7);
                return;
            }
            Intent intent = new Intent(this, ResetRemoteActivity.class);
            intent.putExtra("isTofunction", true);
            intent.putExtra("roomId", getIntent().getIntExtra("roomId", -1));
            intent.putExtra("roomName", getIntent().getStringExtra("roomName"));
            startActivity(intent);
        }
    }
}
