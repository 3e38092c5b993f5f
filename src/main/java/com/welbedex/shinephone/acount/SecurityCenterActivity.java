/*
 * Shows the security center screen with a localized title and two rows, one opening the
 * account-cancellation flow and one opening the cancellation notice.
 */
package com.welbedex.shinephone.acount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

public class SecurityCenterActivity extends DemoBase {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_destroy)
    TextView tvDestroy;
    @BindView(R.id.ll_destroy_acount)
    LinearLayout llDestroyAcount;
    @BindView(R.id.tv_destroy_note)
    TextView tvDestroyNote;
    @BindView(R.id.ll_destroy_note)
    LinearLayout llDestroyNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        ButterKnife.bind(this);
        initToobar(toolbar);
        // tvTitle can only be set here, after bind, because the field is null before it.
        tvTitle.setText(R.string.security_center);


    }

    /**
     * One handler serves both rows: the clicked view's id picks DestroyComfirActivity or
     * DestroyNoticeActivity, and any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.ll_destroy_acount, R.id.ll_destroy_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_destroy_acount:
                startActivity(new Intent(this, DestroyComfirActivity.class));
                break;
            case R.id.ll_destroy_note:
                startActivity(new Intent(this, DestroyNoticeActivity.class));
                break;
        }
    }
}
