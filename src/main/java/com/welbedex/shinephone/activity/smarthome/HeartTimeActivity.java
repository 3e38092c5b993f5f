/*
 * Lets the user edit a list of start/end time ranges that arrives as a JSON array in the
 * "guarantee" extra and hands the edited list back in the same extra. The array is parsed into
 * BoostHeartTimeBean rows shown by mAdapter. Adding a row or tapping one runs two pickers in a
 * fixed order: selectStartTime, then seleteEndTime. The bean changes only when the second picker
 * is confirmed. Tapping a row's delete button removes it at once. Nothing leaves the screen until
 * tvRight calls setResultback, which serializes the adapter's current data.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.BoostHeartTimeAdapter;
import com.welbedex.shinephone.bean.smarthome.BoostHeartTimeBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeartTimeActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.rv_time_list)
    RecyclerView rvTimeList;
    @BindView(R.id.v_add_condition)
    View vAddCondition;
    @BindView(R.id.iv_add_condition)
    ImageView ivAddCondition;
    @BindView(R.id.tv_add_condition)
    TextView tvAddCondition;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    /**
     * Owns the working list of rows; setResultback returns exactly this data.
     */
    private BoostHeartTimeAdapter mAdapter;
    /**
     * Start time from the first picker, held as "HH:mm" until the end picker is confirmed. It
     * reaches the bean only in seleteEndTime.
     */
    private String mCurStime;
    private String mCurEtime;
    /**
     * Shared by both pickers, because only one is open at a time; each callback dismisses it and
     * sets it to null.
     */
    private DialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_time);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.heart_time);

        tvRight.setText(R.string.m182保存);
        rvTimeList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BoostHeartTimeAdapter(R.layout.item_boost_heart_timing, new ArrayList<>());
        rvTimeList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // The caller passes the current ranges as a JSON array string; setResultback writes back
        // under this same key.
        String stringExtra = getIntent().getStringExtra("guarantee");
        try {
            JSONArray jsonArray = new JSONArray(stringExtra);
            List<BoostHeartTimeBean> boostHeartTimeBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Each array element is re-read through its JSON text so Gson can map it onto a
                // BoostHeartTimeBean.
                BoostHeartTimeBean boostHeartTimeBean =
                        new Gson().fromJson(jsonObject.toString(), BoostHeartTimeBean.class);
                boostHeartTimeBeans.add(boostHeartTimeBean);
            }
            mAdapter.replaceData(boostHeartTimeBeans);


        } catch (JSONException e) {
            // A malformed extra ends up here, and the list keeps the empty data it was built with.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivLeft, R.id.v_add_condition, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // Leaves without setResult, so the caller gets no edited list and any unsaved
                // changes are dropped.
                finish();

                break;
            case R.id.tvRight:
                setResultback();
                break;
            case R.id.v_add_condition:
                //添加
                BoostHeartTimeBean bean = new BoostHeartTimeBean();
                // A fresh bean has no times, so both pickers open at 00:00; it joins the list only
                // after the end time is confirmed.
                selectStartTime(bean);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.tv_delete:
                // Deletion takes effect at once in the adapter, but the caller sees it only after
                // saving.
                mAdapter.remove(position);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The row's own bean instance is passed on, so confirming both pickers overwrites this row
        // rather than adding one.
        BoostHeartTimeBean boostHeartTimeBean = mAdapter.getData().get(position);

        selectStartTime(boostHeartTimeBean);
    }

    /**
     * 选择时间
     */
    private void selectStartTime(BoostHeartTimeBean boostHeartTimeBean) {
        // The picker is seeded from the bean's existing start time, or from 00:00 when there is
        // none.
        final int mCurHour;
        final int mCurMin;
        String stitle = getString(R.string.m204开始时间);
        String sTime = boostHeartTimeBean.getsTime();
        if (!TextUtils.isEmpty(sTime)) {
            // Splits on any non-digit, expecting an hour and a minute: "07:30" gives ["07", "30"],
            // which parse to 7 and 30.
            String[] split = sTime.split("[\\D]");
            mCurHour = Integer.parseInt(split[0]);
            mCurMin = Integer.parseInt(split[1]);

        } else {
            mCurHour = 0;
            mCurMin = 0;
        }

        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(HeartTimeActivity.this, stitle, mCurHour, mCurMin, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                // Cancelling the start picker leaves the bean and the list untouched.
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean selectedTime, int how, int minute) {
                String hourStr;
                // Hour and minute are zero-padded to two digits: how=7, minute=5 gives "07:05".
                if (how < 10) {
                    hourStr = "0" + how + "";
                } else {
                    hourStr = how + "";
                }
                String minuteStr;
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }
                // Kept in a field rather than on the bean, so cancelling the end picker leaves the
                // bean unchanged.
                mCurStime = hourStr + ":" + minuteStr;

                // Dismissed before seleteEndTime runs, because that call reassigns dialogFragment
                // to the new picker.
                dialogFragment.dismiss();
                dialogFragment = null;
                //选择结束时间
                seleteEndTime(boostHeartTimeBean);

            }
        });
    }

    private void seleteEndTime(BoostHeartTimeBean boostHeartTimeBean) {


        final int mCurHour;
        final int mCurMin;
        // Mirrors selectStartTime but seeds from the bean's eTime and uses the end-time title.
        String stitle = getString(R.string.m结束时间);
        String sTime = boostHeartTimeBean.geteTime();
        if (!TextUtils.isEmpty(sTime)) {
            String[] split = sTime.split("[\\D]");
            mCurHour = Integer.parseInt(split[0]);
            mCurMin = Integer.parseInt(split[1]);

        } else {
            mCurHour = 0;
            mCurMin = 0;
        }

        dialogFragment = CircleDialogUtils.showWhiteTimeSelect(HeartTimeActivity.this, stitle, mCurHour, mCurMin, getSupportFragmentManager(), false, new CircleDialogUtils.timeSelectedListener() {
            @Override
            public void cancle() {
                // Cancelling here drops the start time just chosen; mCurStime keeps it, but the
                // next confirmed start picker overwrites it.
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            @Override
            public void ok(boolean selectedTime, int how, int minute) {
                String hourStr;
                if (how < 10) {
                    hourStr = "0" + how + "";
                } else {
                    hourStr = how + "";
                }

                String minuteStr;
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }
                // Only now are both times written onto the bean together, so a row never holds a
                // new start with its old end.
                mCurEtime = hourStr + ":" + minuteStr;

                //添加
                boostHeartTimeBean.setsTime(mCurStime);
                boostHeartTimeBean.seteTime(mCurEtime);

                // The list's indexOf finds an edited row's own bean so it is replaced in place; a
                // bean made by the add button is appended when no entry matches.
                int index = mAdapter.getData().indexOf(boostHeartTimeBean);
                if (index != -1) {
                    mAdapter.setData(index, boostHeartTimeBean);
                } else {
                    mAdapter.addData(boostHeartTimeBean);
                }

                dialogFragment.dismiss();
                dialogFragment = null;

            }
        });

    }

    /**
     * Serializes the whole current list as a JSON array under "guarantee", the same shape onCreate
     * parses, then returns RESULT_OK and closes.
     */
    private void setResultback() {
        Intent intent = new Intent();
        List<BoostHeartTimeBean> data = mAdapter.getData();
        String s = new Gson().toJson(data);
        intent.putExtra("guarantee", s);
        setResult(RESULT_OK, intent);
        finish();

    }

}
