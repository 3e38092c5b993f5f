/*
 * Binds the editable product cards of an inspection report, one per
 * OssInspectionReportBean.Product. Each card has a numbered title, a delete button, and
 * serial-number and model fields. Edits go back into the item only when a field loses focus, so
 * the data list itself holds the form state.
 */
package com.welbedex.shinephone.adapter.ossv2;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.ossv2.OssInspectionReportBean;

import java.util.List;

public class OssInspectionReportAdapter extends BaseQuickAdapter<OssInspectionReportBean.Product, BaseViewHolder> {

    public OssInspectionReportAdapter(int layoutResId, List<OssInspectionReportBean.Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssInspectionReportBean.Product item) {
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

        // Each bind replaces the field's single focus listener, so a reused EditText writes into
        // the item it currently shows. Text typed without a later focus change is not saved.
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

    private String getValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }
}
