package com.welbedex.shinephone.adapter.smarthome;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;

import java.util.List;

/** The scenes a device takes part in: each scene's name and whether it runs on a condition or by a tap. */
public class DeviceSettingAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    private final Context context;

    public DeviceSettingAdapter(Context context, int layoutResId, List<ScenesBean.DataBean> data, String devId,
                                List<String> nameList) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
        helper.setText(R.id.tvSceneName, item.getName())
                .setText(R.id.tvSceneType, "1".equals(item.getIsCondition())
                        ? context.getString(R.string.scene_condition) : context.getString(R.string.scene_quick));
    }
}
