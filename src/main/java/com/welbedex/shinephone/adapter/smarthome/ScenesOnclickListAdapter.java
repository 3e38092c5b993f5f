package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import java.util.List;

/** The one-tap scenes: icon, name and switch of each; the switch, the more button and the row report clicks. */
public class ScenesOnclickListAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    public ScenesOnclickListAdapter(int layoutResId, List<ScenesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
        bindScene(helper, item);
    }

    /** Fills a scene row (also the condition scenes' rows). */
    static void bindScene(BaseViewHolder helper, ScenesBean.DataBean item) {
        Integer icon = SmartHomeConstant.getmScenesPickIcons().get(item.getIcon());
        helper.setImageResource(R.id.iv_icon, icon == null ? R.drawable.scene_icon_home_pick : icon);
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_switch, "0".equals(item.getStatus()) ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        helper.addOnClickListener(R.id.iv_switch, R.id.iv_more, R.id.srl_background);
    }
}
