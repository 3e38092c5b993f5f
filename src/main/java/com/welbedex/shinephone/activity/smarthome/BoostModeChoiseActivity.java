/*
 * Shows a two-row list of boost working modes and, on a tap, opens that mode's screen with the
 * load, meter and device data from its own launching intent. The rows are built locally from
 * parallel arrays, and each row carries a 1-based mode string. Row 0 goes straight to
 * PriorityActivity. Row 1 first shows a notice dialog and opens BoostLoadListActivity only when
 * the dialog is confirmed. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, and any BoostSwitchMode event received in between closes it.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostModeAdapter;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.bean.smarthome.BoostLoadListActivity;
import com.welbedex.shinephone.bean.smarthome.GroBoostModeBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoostModeChoiseActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_mode)
    RecyclerView rvMode;
    private BoostModeAdapter modeAdapter;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * These three values are copied unchanged from the launching intent and forwarded under the
     * same keys; each is null if its extra was not supplied.
     */
    private String loadJson;
    private String merterJson;
    private String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_mode_choise);
        ButterKnife.bind(this);
        // This registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.model_choise);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The arrays a, b and c are parallel: index i gives the icon, title and description of row
        // i. They must keep equal length and order, because the loop runs over a.length.
        List<GroBoostModeBean> beenList = new ArrayList<>();
        int[] a = new int[]{R.drawable.icon_pv, R.drawable.icon_zn};
        String[] b = new String[]{getString(R.string.光伏联动模式), getString(R.string.m智能模式)};
        String[] c = new String[]{ getString(R.string.根据光伏发电功率自动调节烧水), getString(R.string.smart_tips)};
        for (int i = 0; i < a.length; i++) {
            GroBoostModeBean groBoostModeBean = new GroBoostModeBean();
            groBoostModeBean.setItemType(0);
            groBoostModeBean.setRes(a[i]);
            groBoostModeBean.setTitile(b[i]);
            groBoostModeBean.setDes(c[i]);
            // The mode is 1-based: row 0 gets "1" and row 1 gets "2". The increment acts on a
            // copy, so the loop counter i is not changed.
            int mode = i;
            groBoostModeBean.setMode(String.valueOf(++mode));
            beenList.add(groBoostModeBean);
        }
        rvMode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        modeAdapter = new BoostModeAdapter(R.layout.item_boost_nobeen, beenList);
        // The divider is white, with the xa30 dimension used for both its width and its height.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), getResources().getDimensionPixelSize(R.dimen.xa30), getResources().getDimensionPixelSize(R.dimen.xa30));
        rvMode.addItemDecoration(itemDecoration);
        rvMode.setAdapter(modeAdapter);
        // onItemClick switches on the row position, so the row order built above decides which
        // screen each row opens.
        modeAdapter.setOnItemClickListener(this);
        // The extras are read at the end of onCreate, which is still before any item click can
        // arrive.
        loadJson = getIntent().getStringExtra("loadJson");
        merterJson = getIntent().getStringExtra("ameterlist");
        devId = getIntent().getStringExtra("devId");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions other than 0 and 1 fall through without doing anything.
        switch (position) {
            case 0: {
                Intent priorityIntent = new Intent(this, PriorityActivity.class);
                priorityIntent.putExtra("loadJson", loadJson);
                priorityIntent.putExtra("ameterlist", merterJson);
                priorityIntent.putExtra("devId", devId);
                jumpTo(priorityIntent, false);
                break;
            }
            case 1: {
                // Nothing is launched until the dialog's confirm listener runs; dismissing the
                // dialog in any other way leaves the user on this screen.
                CircleDialogUtils.showCommentDialog(BoostModeChoiseActivity.this, getString(R.string.温馨提示), getString(R.string.single_priority_work), getString(R.string.all_ok), "", Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BoostModeChoiseActivity.this, BoostLoadListActivity.class);
                        intent.putExtra("loadJson", loadJson);
                        intent.putExtra("ameterlist", merterJson);
                        intent.putExtra("devId", devId);
                        jumpTo(intent, false);
                    }
                }, null, null);
                break;
            }
        }
    }

    /**
     * The event's contents are ignored, so any BoostSwitchMode posted while the activity is
     * registered closes it; ThreadMode.MAIN delivers the event on the UI thread, where finish must
     * be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode boostSwitchMode) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call no further BoostSwitchMode events reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
