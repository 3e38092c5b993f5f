/*
 * Binds each smart-home load to a row showing its icon, name, power, mode and temperature. The
 * load status picks which of two view groups is visible: the data group when on, and a no-data
 * group that repeats the name when off. Icon choice follows the iconUrl rules: a long value is a
 * remote image, a short value is an index into the drawable arrays, and an empty value uses index
 * 0.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.GlideUtils;

import java.util.List;

public class BoostLoadAdapter extends BaseQuickAdapter<LoadBean, BaseViewHolder> {
    /**
     * Icons are indexed by a numeric iconUrl of at most two characters. The on and off arrays must
     * stay parallel in length and order.
     */
    private int[] selectRes = {
            R.drawable.device_heater_on, R.drawable.device_02_on,
            R.drawable.device_03_on, R.drawable.device_04_on, R.drawable.device_05_on,
            R.drawable.device_06_on, R.drawable.device_07_on, R.drawable.device_08_on, R.drawable.device_custom
    };
    private int[] selectResOff = {
            R.drawable.device_heater_off, R.drawable.device_02_off,
            R.drawable.device_03_off, R.drawable.device_04_off, R.drawable.device_05_off,
            R.drawable.device_06_off, R.drawable.device_07_off, R.drawable.device_08_off, R.drawable.device_custom
    };



    public BoostLoadAdapter(int layoutResId, @Nullable List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        ImageView imgIcon = helper.getView(R.id.iv_icon);
        String iconUrl = item.getIconUrl();
        String status = item.getStatus();

        if(!TextUtils.isEmpty(iconUrl)){
            // A value longer than two characters is treated as an image URL. A shorter value is
            // parsed as an index into the icon arrays.
            if(iconUrl.length() > 2){
                //自定义图片
                helper.setVisible(R.id.view_mask,"0".equals(status));
                // mContext must be an Activity for this cast. device_02_on serves as both the
                // placeholder and the error image.
                GlideUtils.getInstance().showImageAct((Activity) mContext, R.drawable.device_02_on, R.drawable.device_02_on, iconUrl, imgIcon);
            }else {
                helper.setVisible(R.id.view_mask,false);
                int id = 0;
                try {
                    // A short value that is not a number keeps id at 0, which shows the heater
                    // icon.
                    id = Integer.parseInt(iconUrl);
                    // As on the load's details, an index past the end shows the last (custom)
                    // icon and a negative one shows the first.
                    id = Math.max(0, Math.min(id, selectRes.length - 1));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if("1".equals(status)){
                    imgIcon.setImageResource(selectRes[id]);
                }else {
                    imgIcon.setImageResource(selectResOff[id]);
                }
            }
        }else {
            helper.setVisible(R.id.view_mask,false);
            if("1".equals(status)){
                imgIcon.setImageResource(selectRes[0]);
            }else {
                imgIcon.setImageResource(selectResOff[0]);
            }
        }

        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvDeviceNameNoData = helper.getView(R.id.tv_device_name_nodata);
        String loadName = item.getLoadName();
        if(!TextUtils.isEmpty(loadName)){
            tvDeviceName.setText(loadName);
            // Both name views are set because only one of the two groups is visible, depending on
            // status.
            tvDeviceNameNoData.setText(loadName);
        }else {
            tvDeviceName.setText("--");
            tvDeviceNameNoData.setText("--");
        }

        TextView tvPowerValue = helper.getView(R.id.tv_power_value);

        String power = item.getPower();
        if(!TextUtils.isEmpty(power)){
            // The unit is appended to the raw string, so "120" shows as "120W".
            power = power+"W";
            tvPowerValue.setText(power);
        }else {
            tvPowerValue.setText("--");
        }
        TextView tvModeValue = helper.getView(R.id.tv_mode_value);
        String loadMode = item.getLoadMode();
        // Only "0" shows PV linkage. Any other value, including null, shows smart mode.
        if("0".equals(loadMode)){//0:光伏联动 1:智能模式
            tvModeValue.setText(mContext.getString(R.string.m400光伏联动));
        }else {
            tvModeValue.setText(mContext.getString(R.string.m智能模式));
        }
        TextView tvTempValue = helper.getView(R.id.tv_temp_value);
        String temp = item.getTemp();
        if(!TextUtils.isEmpty(temp)){
            temp = temp + "℃";
            tvTempValue.setText(temp);
        }else {
            tvTempValue.setText("--");
        }

        //1:开启 0或者其他:关闭
        if("1".equals(status)){
            helper.setVisible(R.id.group_data,true);
            helper.setVisible(R.id.group_no_data,false);
        }else {
            helper.setVisible(R.id.group_data,false);
            helper.setVisible(R.id.group_no_data,true);
        }

    }
}
