/*
 * Binds the editable product cards of a rectification report, one per
 * OssRectifyReportBean.Product. Each card has seven EditTexts: serial number, model, software
 * version, fault description, processing method, replaced accessories and service description.
 * Values are loaded into the fields on bind and copied back into the item when a field loses
 * focus. The data list therefore carries the user's edits for whoever reads it afterwards.
 */
package com.welbedex.shinephone.adapter.ossv2;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.ossv2.OssRectifyReportBean;

import java.util.List;

public class OssRectifyReportAdapter extends BaseQuickAdapter<OssRectifyReportBean.Product, BaseViewHolder> {
    public OssRectifyReportAdapter(int layoutResId, List<OssRectifyReportBean.Product> data) {
        super(layoutResId, data);
    }

    public OssRectifyReportAdapter(List<OssRectifyReportBean.Product> data) {
        super(data);
    }

    /**
     * All three constructors forward their layout id and/or list unchanged to BaseQuickAdapter.
     */
    public OssRectifyReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssRectifyReportBean.Product item) {
        //指定资源id代表的文本显示在TextView上
        helper.setText(R.id.tv_project_title, mContext.getString(R.string.main_device)+item.getIndex());
        //删除按钮
        helper.setVisible(R.id.iv_delete, item.getIndex() > 1);
        helper.addOnClickListener(R.id.iv_delete);

        //SN号码
        EditText et_sn = helper.getView(R.id.et_sn);
        //型号
        EditText et_model = helper.getView(R.id.et_model);
        //软件版本号
        EditText et_software_version = helper.getView(R.id.et_software_version);
        //故障说明
        EditText et_fault_description = helper.getView(R.id.et_fault_description);
        //处理方式
        EditText et_processing_method = helper.getView(R.id.et_processing_method);
        //更换配件
        EditText et_replace_accessories = helper.getView(R.id.et_replace_accessories);
        //服务描述
        EditText et_repair_finish = helper.getView(R.id.et_repair_finish);

        // Fault description reads accessories, processing method reads dealWith, replaced
        // accessories reads service, and repair finish reads description. The focus listeners
        // write back to those same properties, so this pairing must stay consistent in both
        // places.
        String sn = item.getDeviceSN();
        String model = item.getModel();
        String softwareVersion = item.getSoftware();
        String faultDescription = item.getAccessories();
        String processingMethod = item.getDealWith();
        String replaceAccessories = item.getService();
        String repair = item.getDescription();

        et_sn.setText(getValue(sn));
        et_model.setText(getValue(model));
        et_software_version.setText(getValue(softwareVersion));
        et_fault_description.setText(getValue(faultDescription));
        et_processing_method.setText(getValue(processingMethod));
        et_replace_accessories.setText(getValue(replaceAccessories));
        et_repair_finish.setText(getValue(repair));

        // The item is updated only on focus loss, so typed text that never leaves the field stays
        // out of the item. Each bind replaces the single listener, which keeps a reused view tied
        // to its current item.
        et_sn.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setDeviceSN(String.valueOf(et_sn.getText()));
            }
        });

        et_model.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setModel(String.valueOf(et_model.getText()));
            }
        });

        et_software_version.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setSoftware(String.valueOf(et_software_version.getText()));
            }
        });

        et_fault_description.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setAccessories(String.valueOf(et_fault_description.getText()));
            }
        });

        et_processing_method.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setDealWith(String.valueOf(et_processing_method.getText()));
            }
        });

        et_replace_accessories.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setService(String.valueOf(et_replace_accessories.getText()));
            }
        });

        et_repair_finish.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setDescription(String.valueOf(et_repair_finish.getText()));
            }
        });
    }

    /**
     * Only null and the empty string become ""; any other text, including "null", is shown as is.
     */
    private String getValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }
}
