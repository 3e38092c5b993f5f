/*
 * Binds each scene to an item_device_setting cell that shows only the scene's name.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ScenesBean;

import java.util.List;

/** Scenes as grid cells: the scene's name. */
public class SceneGridAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    public SceneGridAdapter(List<ScenesBean.DataBean> data) {
        // Reuses the device-setting row layout, whose type text convert blanks.
        super(R.layout.item_device_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
        // tvSceneType is cleared on every bind, so the shared layout shows no condition or tap
        // label.
        helper.setText(R.id.tvSceneName, item.getName()).setText(R.id.tvSceneType, "");
    }
}
