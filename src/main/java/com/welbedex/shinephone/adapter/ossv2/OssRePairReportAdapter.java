/*
 * Binds the editable product cards of a repair report, one per OssRepairReportBean.Product. Each
 * card has eight EditTexts: serial number, model, software version, fault description, processing
 * method, replaced accessories, service description and MPPT number. Each field is filled from the
 * item on bind. Its text is copied back into the item when the field loses focus, so the data list
 * itself is the form's state and is read by whoever submits it.
 */
package com.welbedex.shinephone.adapter.ossv2;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.ossv2.OssRepairReportBean;

import java.util.List;

public class OssRePairReportAdapter extends BaseQuickAdapter<OssRepairReportBean.Product, BaseViewHolder> {

    public OssRePairReportAdapter(int layoutResId, List<OssRepairReportBean.Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssRepairReportBean.Product item) {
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
        //mppt编号
        EditText et_mptt_number = helper.getView(R.id.et_mptt_number);

        // Fields map to bean properties as written here, not by matching names. Fault description
        // reads accessories, processing method reads dealWith, replaced accessories reads service,
        // and repair finish reads description. The listeners below write back to the same
        // properties.
        String sn = item.getDeviceSN();
        String model = item.getModel();
        String softwareVersion = item.getSoftware();
        String faultDescription = item.getAccessories();
        String processingMethod = item.getDealWith();
        String replaceAccessories = item.getService();
        String repair = item.getDescription();
        String mptt = item.getMppt();

        et_sn.setText(getValue(sn));
        et_model.setText(getValue(model));
        et_software_version.setText(getValue(softwareVersion));
        et_fault_description.setText(getValue(faultDescription));
        et_processing_method.setText(getValue(processingMethod));
        et_replace_accessories.setText(getValue(replaceAccessories));
        et_repair_finish.setText(getValue(repair));
        et_mptt_number.setText(getValue(mptt));

        // Each field writes its text back only when it loses focus. Text typed while a field still
        // has focus is not in the item yet. Rebinding replaces the listener, so a reused view
        // updates the item it now shows.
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

        et_mptt_number.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                item.setMppt(String.valueOf(et_mptt_number.getText()));
            }
        });
    }

    /**
     * Besides null and the empty string, the literal text "null" is also shown as an empty field.
     * A model stored as "null" renders blank and is saved back as "" only after that field loses
     * focus.
     */
    private String getValue(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "";
        }
        return value;
    }
}
