/*
 * Rows of the heating-period editor: "start-end" and a delete button (child click tv_delete).
 */
package com.welbedex.shinephone.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.BoostHeartTimeBean;

import java.util.List;

public class BoostHeartTimeAdapter extends BaseQuickAdapter<BoostHeartTimeBean, BaseViewHolder> {

    /**
     * The caller supplies the layout, which must hold tv_time and tv_delete.
     */
    public BoostHeartTimeAdapter(int layoutResId, List<BoostHeartTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoostHeartTimeBean item) {
        // The two times are joined as given, e.g. "08:00" and "10:00" show "08:00-10:00".
        helper.setText(R.id.tv_time, item.getsTime() + "-" + item.geteTime());
        // Taps on tv_delete go to the OnItemChildClickListener with the row position, not to the
        // row click.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
