/*
 * Shows the full-screen remote reset screen. onCreate hides the action bar, binds views, sets the
 * background, tip text and title, then copies the device and room extras from the launching Intent
 * into fields. The back icon closes the screen, and the refresh icon resets count and shows the
 * loading dialog again. deviceTofunction sends the stored handle, serial and room values on to
 * SmartConfigFinishActivity and closes this screen, so initIntent must have run before it.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Mydialog;

public class ResetRemoteActivity extends DemoBase{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.clParent)
    RelativeLayout clParent;
    @BindView(R.id.iv_fresh)
    ImageView ivFresh;
    @BindView(R.id.tv_fresh)
    TextView tvFresh;
    /**
     * Device serial from the "devSn" extra; deviceTofunction sends it as both devSn and airName.
     */
    private String devSn;
    private String mRoomName;
    private int mRoomId;
    /**
     * Set back to 0 each time the refresh icon is tapped.
     */
    private int count = 0;
    /**
     * Built on the first showProgress call and reused after that; each later call only replaces
     * its content view.
     */
    private AlertDialog dialog;
    /**
     * Holds -1 when the launching Intent has no "handle" extra.
     */
    private int handle;
    /**
     * Starts false, but initIntent overwrites it from the extra and uses true when the extra is
     * absent.
     */
    private boolean isTofunction = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_remote_new);
        ButterKnife.bind(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ButterKnife.bind(this);
        // initViews runs before initIntent, so nothing it sets up can depend on the Intent extras.
        initViews();
        initIntent();
        initTittle();
        initHiSetSkit();
    }


    private void initViews() {
        tvRight.setTextColor(ContextCompat.getColor(this,R.color.title_bg_white));
        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        GlideUtils.getInstance().setImageBackground(this, R.drawable.analysis_bg, clParent);
        tvTips.setText(R.string.m462未启动);
        tvTips.setVisibility(View.VISIBLE);
        ivFresh.setImageResource(R.drawable.fresh_blue);
        // The refresh icon and its label start hidden while the tip text is shown.
        ivFresh.setVisibility(View.GONE);
        tvFresh.setVisibility(View.GONE);
        // The shared loading dialog appears as soon as the views are prepared.
        Mydialog.Show(this);
    }

    private void initTittle() {
        tvTitle.setText(R.string.m457重置遥控器);
    }

    private void initIntent() {
        // A missing handle or room id becomes -1, and a missing devSn or roomName stays null and
        // is passed on as null.
        handle = getIntent().getIntExtra("handle",-1);
        isTofunction = getIntent().getBooleanExtra("isTofunction",true);
        devSn = getIntent().getStringExtra("devSn");
        mRoomId = getIntent().getIntExtra("roomId",-1);
        mRoomName = getIntent().getStringExtra("roomName");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reached through the debounced click listeners that the generated binding attaches to ivLeft
     * and iv_fresh.
     */
    @OnClick({R.id.ivLeft, R.id.iv_fresh})
    public  void onclickListener(View view){
        switch (view.getId()){
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_fresh:
                count = 0;
                Mydialog.Show(this);
                break;
        }
    }


    public void callback( final int protype, final int what, final int status) {
    }

    /**
     * Inflates a fresh progress layout on every call and sets it on the one shared dialog, so
     * repeated calls replace the text rather than stacking dialogs. For example, progress 45 shows
     * "45%". Touches outside the dialog do not dismiss it.
     */
    private void showProgress( int progress) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this, R.style.myDialogStyle).create();
        }
        View inflate = View.inflate(this, R.layout.progress_dialog_layout, null);
        TextView tvProgress = inflate.findViewById(R.id.tv_progress);
        dialog.setView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        tvProgress.setText(progress + "%");
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the fixed devType "wukong" along with the handle and room values. Calling finish()
     * after startActivity removes this screen, so going back from the next screen skips it.
     */
    private void deviceTofunction() {
        Intent intent = new Intent(this, SmartConfigFinishActivity.class);
        intent.putExtra("devType","wukong");
        intent.putExtra("handle", handle);
        intent.putExtra("devSn",devSn);
        intent.putExtra("airName", devSn);
        intent.putExtra("roomId", mRoomId);
        intent.putExtra("roomName", mRoomName);
        startActivity(intent);
        finish();
    }

    /**
     * hiset功能
     */
    private void initHiSetSkit() { }
}
