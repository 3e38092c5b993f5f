package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * A smart device has been added: shows its name, with the name edit and the shortcuts to its timer,
 * linkages and scenes; back and Done return to the main screen. Opened by AddDeviceECActivity
 * (roomId, devType, isRenew, roomName, devId, devName) and ResetRemoteActivity (devType "wukong",
 * handle, devSn, airName, roomId, roomName).
 */
public class SmartConfigFinishActivity extends DemoBase {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edit_name)
    EditText etEditName;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.gp_name)
    Group gpName;
    @BindView(R.id.gp_name_edit)
    Group gpNameEdit;
    @BindView(R.id.cl_timing)
    ConstraintLayout clTiming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_config_finish);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.m139添加成功);
        tvRight.setText(R.string.complete);
        String devName = getIntent().getStringExtra("devName");
        if (TextUtils.isEmpty(devName)) {
            devName = getIntent().getStringExtra("airName");
        }
        tvName.setText(devName);
        gpNameEdit.setVisibility(View.GONE);
    }

    /** The name edit and the shortcuts are the smart-devices part's; back and Done lead home. */
    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.iv_edit_name, R.id.cl_timing, R.id.iv_save, R.id.cl_linkage, R.id.cl_scenes})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft || id == R.id.tvRight) {
            jumpTo(MainActivity.class, true);
        }
    }
}
