/*
 * Builds an editable list of rate periods from the intent extras and lets each row's time and
 * price be changed in place through dialogs. On save, the whole list is turned into one JSON
 * request. The adapter, the two dialog helpers and save all work on the single rates list, and
 * adapter positions are used as indexes into it. Time editing is a chain of two dialogs, start
 * then end, and a period's time text is written only after both are picked. A reply code of 0 is
 * the only case that broadcasts the list and closes the screen.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A charger's rates (the charger id sn, its currency symbol and its rate periods): each period's
 * time span and price; a tap on the span picks start and end, a tap on the price asks for it, add
 * appends a period. Save sends the periods (postSetChargingParams, priceConf) and, once the cloud
 * takes them, posts them as a RefreshRateMsg and closes.
 */
public class RateSetActivity extends DemoBase {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_rate_list)
    RecyclerView rvRateList;

    /**
     * Charger id from the "sn" extra; it is sent as chargeId on save.
     */
    private String sn;
    /**
     * Currency symbol from the "symbol" extra, used only as a prefix on prices shown on screen; a
     * missing symbol shows the bare price.
     */
    private String symbol;
    /**
     * Working list of the periods: filled once from the "rate" extra, edited in place by the
     * dialogs and add, and read whole by save, so adapter positions and list indexes must stay the
     * same.
     */
    private final List<ChargingBean.DataBean.PriceConfBean> rates = new ArrayList<>();
    private BaseQuickAdapter<ChargingBean.DataBean.PriceConfBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_set);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.m152充电费率);
        tvRight.setText(R.string.m182保存);
        sn = getIntent().getStringExtra("sn");
        symbol = getIntent().getStringExtra("symbol");
        // A missing "rate" extra leaves the list empty, so the screen starts with no periods and
        // add is the only way to create one.
        List<ChargingBean.DataBean.PriceConfBean> given = getIntent().getParcelableArrayListExtra("rate");
        if (given != null) {
            rates.addAll(given);
        }
        adapter = new BaseQuickAdapter<ChargingBean.DataBean.PriceConfBean, BaseViewHolder>(R.layout.item_rate_set, rates) {
            @Override
            protected void convert(BaseViewHolder helper, ChargingBean.DataBean.PriceConfBean item) {
                helper.setText(R.id.tv_rate_time, item.getTimeX());
                // Example: symbol "$" and price 1.5 show as "$1.5".
                helper.setText(R.id.tv_rate_price, (symbol == null ? "" : symbol) + item.getPrice());
                helper.addOnClickListener(R.id.tv_rate_time);
                helper.addOnClickListener(R.id.tv_rate_price);
            }
        };
        // Only the time and price views get click listeners in convert, so any child click that is
        // not the time view is the price view.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_rate_time) {
                // true starts the chain at the start-time dialog; there is no start time yet,
                // hence null.
                pickTime(position, true, null);
            } else {
                inputPrice(position);
            }
        });
        rvRateList.setLayoutManager(new LinearLayoutManager(this));
        rvRateList.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.btnAdd) {
            ChargingBean.DataBean.PriceConfBean rate = new ChargingBean.DataBean.PriceConfBean();
            // A new period starts as "00:00-00:00" with the bean's default price and is appended
            // at the end of the list.
            rate.setTimeX("00:00-00:00");
            adapter.addData(rate);
        } else if (id == R.id.tvRight) {
            save();
        }
    }

    /** Picks the start, then the end, of the period at position. */
    private void pickTime(int position, boolean start, String startTime) {
        // One-element array so the listener, created before showWhiteTimeSelect returns, can later
        // reach the dialog it has to dismiss.
        final DialogFragment[] dialog = new DialogFragment[1];
        String title = getString(start ? R.string.m204开始时间 : R.string.charge_end_time);
        dialog[0] = CircleDialogUtils.showWhiteTimeSelect(this, title, 0, 0, getSupportFragmentManager(), false,
                new CircleDialogUtils.timeSelectedListener() {
                    @Override
                    public void cancle() {
                        dialog[0].dismiss();
                    }

                    @Override
                    public void ok(boolean isOpen, int hour, int min) {
                        dialog[0].dismiss();
                        // Locale.ROOT keeps ASCII digits; hour 7 and minute 5 give "07:05".
                        String time = String.format(Locale.ROOT, "%02d:%02d", hour, min);
                        if (start) {
                            // After the start pick, opens the end-time dialog for the same row and
                            // carries the start time forward.
                            pickTime(position, false, time);
                        } else {
                            // Example: start "07:05" and end "22:30" store "07:05-22:30";
                            // cancelling either dialog leaves the old time unchanged.
                            rates.get(position).setTimeX(startTime + "-" + time);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    private void inputPrice(int position) {
        CircleDialogUtils.showCustomInputDialog(this, getString(R.string.m152充电费率), null,
                String.valueOf(rates.get(position).getPrice()), null, true, android.view.Gravity.CENTER,
                getString(R.string.all_ok), (text, v) -> {
                    // Empty or non-numeric text shows a prompt and returns false, and the price is
                    // kept as it was.
                    if (TextUtils.isEmpty(text) || !SmartHomeUtil.isNumeric(text)) {
                        toast(R.string.m257请选择设置值);
                        return false;
                    }
                    // Parses the trimmed text, so "2.5" stores 2.5 and the row redraws with the
                    // symbol prefix.
                    rates.get(position).setPrice(Double.parseDouble(text.trim()));
                    adapter.notifyItemChanged(position);
                    return true;
                }, getString(R.string.all_no), params -> params.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, v -> {
                });
    }

    private void save() {
        JSONObject body = new JSONObject();
        try {
            JSONArray priceConf = new JSONArray();
            for (ChargingBean.DataBean.PriceConfBean rate : rates) {
                priceConf.put(new JSONObject().put("time", rate.getTimeX()).put("price", rate.getPrice()));
            }
            body.put("chargeId", sn);
            body.put("userId", SmartHomeUtil.getChargingUserName());
            body.put("lan", getLanguage());
            body.put("priceConf", priceConf);
        } catch (JSONException e) {
            // A JSON failure while building the body ends the save with no request and no message.
            return;
        }
        Mydialog.Show(this);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), body.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject reply = new JSONObject(json);
                    // Because optInt defaults to -1, a reply without a code matches neither branch
                    // below and only shows its data text.
                    int code = reply.optInt("code", -1);
                    if (code == 0) {
                        // Posts a new ArrayList holding the same beans, so the receiver's list is
                        // separate from this screen's list.
                        EventBus.getDefault().post(new RefreshRateMsg(new ArrayList<>(rates)));
                        finish();
                    } else if (code == 501) {
                        // Code 501 hands off to SmartHomeUtil.loginCharge, and the screen stays
                        // open.
                        SmartHomeUtil.loginCharge(RateSetActivity.this);
                    }
                    // Runs for every parsed reply, after finish on success, so the server's data
                    // text is shown whatever the code.
                    toast(reply.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {
                // On a request failure the progress dialog is closed and the screen stays open
                // with the edits intact.
                Mydialog.Dismiss();
            }
        });
    }
}
