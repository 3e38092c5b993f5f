/*
 * Draws each scene icon from one of two SmartHomeConstant maps keyed by the bean's icon name. The
 * cell at mSelectedPos uses the pick map and every other cell the normal map. setmSelectedPos
 * moves the choice and redraws the whole grid.
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.SceneIconBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import java.util.List;

/** The scene icons in a grid: the chosen one in colour, the others plain. The first is chosen at first. */
public class SceneIconAdapter extends BaseQuickAdapter<SceneIconBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first cell stays chosen until setmSelectedPos is called.
     */
    private int mSelectedPos;

    public SceneIconAdapter(int layoutResId, List<SceneIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneIconBean item) {
        boolean selected = getData().indexOf(item) == mSelectedPos;
        // An icon name missing from the chosen map yields null, and unboxing that into
        // setImageResource throws, so every icon name must be a key in both maps.
        Integer icon = (selected ? SmartHomeConstant.getmScenesPickIcons() : SmartHomeConstant.getmScenesNormalIcons()).get(item.getIconName());
        helper.setImageResource(R.id.iv_icon, icon);
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    public void setmSelectedPos(int selectedPos) {
        mSelectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
