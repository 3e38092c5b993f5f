/*
 * Renders charging reservations. Each row shows the gun and start time, a status label, and a
 * value line whose icon and text depend on the reservation kind in cKey: energy, amount, duration
 * or a plain start. The start time comes from expiryDate reformatted for display, and the gun
 * letter comes from SmartHomeUtil.getLetter().
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReservationAdapter extends BaseQuickAdapter<ChargeReservation, BaseViewHolder> {
    public ReservationAdapter(int layoutResId, List<ChargeReservation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeReservation item) {
        ImageView ivIcon = helper.getView(R.id.iv_schedule_icon);
        TextView tvValue = helper.getView(R.id.tv_schedule_value);
        TextView tvDetail = helper.getView(R.id.tv_schedule_detail);
        TextView tvStatus = helper.getView(R.id.tv_status);

        String cKey = item.getcKey();
        String cValue2 = item.getcValue2();
        String symbol = item.getSymbol();
        String connectorId = item.getConnectorId();
        String expiryDate = item.getExpiryDate();
        String responseStatus = item.getStatus();
        String status = item.getUser_status();


        // A missing currency symbol becomes empty text, so the amount line does not show "null"
        // before the value.
        if (TextUtils.isEmpty(symbol)){
            symbol = "";
        }

        String date = "";
        // The trailing 'Z' is matched as a literal character, so the timestamp is read in the
        // device's default time zone rather than converted from UTC. If parsing fails, date stays
        // empty and only the start-time label is shown.
        SimpleDateFormat sdf_utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        Date parseDate  = null;
        try {
            parseDate = sdf_utc.parse(expiryDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (parseDate != null) {
            date = sdf.format(parseDate);
        }

        // connectorId is 1-based, so "2" selects the second entry of getLetter(). A non-numeric id
        // falls back to gun 1, the first entry.
        int gun;
        try {
            gun = Integer.parseInt(connectorId);
        }catch (NumberFormatException e){
            gun = 1;
        }
        String gunName = SmartHomeUtil.getLetter().get(gun - 1) + " " + mContext.getString(R.string.枪);
        tvDetail.setText(gunName + " | " + mContext.getString(R.string.m204开始时间) + " " + date);

        // The checks run in this order, so a "work" or "Accepted" response status wins over a
        // cancelled user_status of "2". Any other combination is shown as in force.
        if ("work".equals(responseStatus)) {
            tvStatus.setText(R.string.in_force);
        } else if ("Accepted".equals(responseStatus)) {
            tvStatus.setText(R.string.appointment);
        } else if ("2".equals(status)) {
            tvStatus.setText(R.string.cancelled);
        } else {
            tvStatus.setText(R.string.in_force);
        }

        switch (cKey) {
            case "G_SetEnergy"://电量
                String msg = mContext.getString(R.string.m201电量) + ":" + cValue2 + "kWh";
                ivIcon.setImageResource(R.drawable.energy);
                tvValue.setText(msg);
                break;

            case "G_SetAmount"://金额
                String price = mContext.getString(R.string.m200金额) + ":" + symbol + cValue2;
                ivIcon.setImageResource(R.drawable.amount);
                tvValue.setText(price);
                break;
            // cValue2 holds minutes, so 135 gives 2h15min. An unparsable value leaves time at 0
            // and shows 0h0min.
            case "G_SetTime"://时间
                ivIcon.setImageResource(R.drawable.time);
                int time = 0;

                try {
                    time = Integer.parseInt(cValue2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                int hour = time / 60;
                int min = time % 60;
                String value = mContext.getString(R.string.m202时长) + ":" + hour + "h" + min + "min";
                tvValue.setText(value);
                break;
            // Any other key shows a generic start label with the time icon and no value.
            default:
                tvValue.setText(mContext.getString(R.string.time_to_start));
                ivIcon.setImageResource(R.drawable.time);
                break;
        }

    }
}
