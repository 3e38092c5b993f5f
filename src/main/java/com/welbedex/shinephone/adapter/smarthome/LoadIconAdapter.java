/*
 * The load icon grid: each cell shows its icon, in its "on" look when it is the picked one; the
 * custom cell (item type 0) shows the user's picture once one is set.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.LoadIconBean;
import com.welbedex.shinephone.util.GlideUtils;

import java.util.List;

public class LoadIconAdapter extends BaseQuickAdapter<LoadIconBean, BaseViewHolder> {

    /** The picked cell; -1 while none is. */
    private int selectedPos = -1;

    public LoadIconAdapter(int layoutResId, List<LoadIconBean> data) {
        super(layoutResId, data);
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(i == selectedPos);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadIconBean item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        if (item.getItemType() == 0 && !TextUtils.isEmpty(item.getPicPath())) {
            GlideUtils.getInstance().showImageAct(mContext, item.getPicPath(), icon);
        } else {
            icon.setImageResource(item.isSelected() ? item.getRes() : item.getNormalRes());
        }
        helper.setVisible(R.id.iv_check, item.isSelected());
    }
}
