/*
 * Binds the editable product cards of an installation report, one per
 * OssInstallationReportBean.Product. Each card shows a numbered title, a delete icon for every
 * card after the first, and serial-number and model fields. The fields are filled from the item,
 * and on focus loss their text is written back into the same item, so the list holds what the user
 * typed.
 */
package com.welbedex.shinephone.adapter.ossv2;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.ossv2.OssInstallationReportBean;

import java.util.List;

public class OssInstallationReportAdapter extends BaseQuickAdapter<OssInstallationReportBean.Product, BaseViewHolder> {
    public OssInstallationReportAdapter(int layoutResId, List<OssInstallationReportBean.Product> data) {
        super(layoutResId, data);
    }

    /**
     * The three constructors forward their layout id and/or list unchanged to BaseQuickAdapter.
     */
    public OssInstallationReportAdapter(List<OssInstallationReportBean.Product> data) {
        super(data);
    }

    public OssInstallationReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssInstallationReportBean.Product item) {
        //指定资源id代表的文本显示在TextView上
        helper.setText(R.id.tv_device_title, mContext.getString(R.string.main_device)+item.getIndex());
        //删除按钮
        helper.setVisible(R.id.iv_delete, item.getIndex() > 1);
        helper.addOnClickListener(R.id.iv_delete);

        //SN号码
        EditText et_device_sn = helper.getView(R.id.et_device_sn);
        //型号
        EditText et_pnumber = helper.getView(R.id.et_pnumber);
        String snNum = item.getDeviceSN();
        String pNum = item.getModel();
        et_device_sn.setText(getValue(snNum));
        et_pnumber.setText(getValue(pNum));

        // The listener fires on focus loss and stores the field's text. Rebinding replaces it, so
        // only the row's current item is updated.
        et_device_sn.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setDeviceSN(String.valueOf(et_device_sn.getText()));
            }
        });

        et_pnumber.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setModel(String.valueOf(et_pnumber.getText()));
            }
        });
    }

    /**
     * Turns null or empty into "" so the field shows blank text.
     */
    private String getValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }
}
