/*
 * Fills one weather row per entry: the day label comes from the basic block, and the now block
 * supplies a condition icon, the condition text and a temperature pair. Either block may be
 * absent. When a block is absent, its views keep whatever the recycled row showed before.
 */
package com.welbedex.shinephone.adapter.overview;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.overview.OVWeatherBean;
import com.welbedex.shinephone.util.MyUtilsV2;

import java.util.List;

public class OVWeatherAdapter extends BaseQuickAdapter<OVWeatherBean.DataBean.HeWeather6Bean, BaseViewHolder> {
    public OVWeatherAdapter(int layoutResId, @Nullable List<OVWeatherBean.DataBean.HeWeather6Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVWeatherBean.DataBean.HeWeather6Bean item) {
        OVWeatherBean.DataBean.HeWeather6Bean.BasicBean basic = item.getBasic();
        if (basic != null) {
            helper.setText(R.id.tvDate, basic.getToDay());
        }

        OVWeatherBean.DataBean.HeWeather6Bean.NowBean now = item.getNow();

        if (now != null) {
            helper.setImageResource(R.id.ivWeather, MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
            helper.setText(R.id.tvWeatherTxt, now.getCond_txt());

            String newTmp = now.getNewTmp();
            // Null and empty are both turned into "" so the pair never prints "null". For example,
            // fl "20" with newTmp null renders as "20/".
            if (TextUtils.isEmpty(newTmp)) newTmp = "";

            helper.setText(R.id.tvWeatherNum, String.format("%s/%s", now.getFl(), newTmp));
        }

    }

}
