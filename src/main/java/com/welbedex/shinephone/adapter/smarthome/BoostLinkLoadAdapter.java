/*
 * Renders each load row of the linkage settings list. Each row shows an icon, taken from a
 * built-in drawable index or from a remote image URL, and the load name. It also shows a priority
 * badge based on the row's position, and two summaries built from the load's linkage list: the
 * power trigger rules and the guarantee entries. The helpers getPowerType, getSylmbol and
 * getOnoffType turn the string codes into the text those summaries use. Click targets for the
 * setting views are registered on every bind, so the host reacts through the adapter's child click
 * callback.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.LoadBean;
import com.welbedex.shinephone.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.bean.smarthome.LoadPowerBean;
import com.welbedex.shinephone.util.GlideUtils;

import java.util.List;

public class BoostLinkLoadAdapter extends BaseQuickAdapter<LoadBean, BaseViewHolder> {
    /**
     * On-state icons, indexed by a numeric iconUrl of at most two characters. Index 8 is the
     * custom icon, which is the same in both arrays, so it looks the same whether the load is on
     * or off.
     */
    private int[] selectRes = {R.drawable.device_heater_on,R.drawable.device_02_on
            ,R.drawable.device_03_on,R.drawable.device_04_on,R.drawable.device_05_on
            ,R.drawable.device_06_on,R.drawable.device_07_on,R.drawable.device_08_on,R.drawable.device_custom};
    /**
     * Off-state icons. This array must keep the same length and order as selectRes, because the
     * same index is used to read both.
     */
    private int[] selectResOff = {R.drawable.device_heater_off,R.drawable.device_02_off
            ,R.drawable.device_03_off,R.drawable.device_04_off,R.drawable.device_05_off
            ,R.drawable.device_06_off,R.drawable.device_07_off,R.drawable.device_08_off,R.drawable.device_custom};

    public BoostLinkLoadAdapter(int layoutResId, @Nullable List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        ImageView imgIcon = helper.getView(R.id.iv_icon);
        String iconUrl = item.getIconUrl();
        String status = item.getStatus();

        // Three cases: an iconUrl longer than two characters is a remote image loaded by Glide; a
        // shorter one is an index into the icon arrays; an empty or null one falls back to index
        // 0.
        if(!TextUtils.isEmpty(iconUrl)){
            if(iconUrl.length() > 2){
                //自定义图片
                helper.setVisible(R.id.view_mask,"0".equals(status));
                // mContext is cast to Activity, so the adapter must be created with an Activity
                // context. device_02_on serves as both the placeholder and the error image.
                GlideUtils.getInstance().showImageAct((Activity) mContext, R.drawable.device_02_on, R.drawable.device_02_on, iconUrl, imgIcon);
            }else {
                helper.setVisible(R.id.view_mask,false);
                int id = 0;
                try {
                    // A short value that is not a number, such as "ab", leaves id at 0 and shows
                    // the heater icon.
                    id = Integer.parseInt(iconUrl);
                    id = Math.max(0, Math.min(id, selectRes.length - 1));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                    // Only "1" counts as on. Any other status, including null, uses the off icon
                    // set.
                    if("1".equals(status)){
                        imgIcon.setImageResource(selectRes[id]);
                    }else {
                        imgIcon.setImageResource(selectResOff[id]);
                    }

            }
        }else {
            helper.setVisible(R.id.view_mask,false);
            if("1".equals(status)){
                imgIcon.setImageResource(selectRes[0]);
            }else {
                imgIcon.setImageResource(selectResOff[0]);
            }
        }

        TextView tvLoadName = helper.getView(R.id.tv_name);
        String loadName = item.getLoadName();
        if(!TextUtils.isEmpty(loadName)){
            tvLoadName.setText(loadName);
        }else {
            tvLoadName.setText("--");
        }

        // The badge number and colours depend on where this load sits in the current data list,
        // not on any field of the bean.
        getPosition((TextView) helper.getView(R.id.tv_priority),item);

        TextView tvTaskDetail = helper.getView(R.id.tv_task_detail);
        LoadLinkageBean linkageList = item.getLinkageList();
        String tempSensor = item.getTempSensor();
        // Both detail texts are written only when a linkage list exists. Without one, the task and
        // heat views keep the content of the recycled row.
        if(linkageList != null){
            List<LoadPowerBean> powerBeans = linkageList.getPowerBeans();
            if(powerBeans != null){
                // An empty rule list shows the "to setting" prompt in the header colour. A null
                // rule list leaves the text as it was.
                if(powerBeans.size() == 0){
                    tvTaskDetail.setText(R.string.to_setting);
                    tvTaskDetail.setTextColor(ContextCompat.getColor(mContext,R.color.headerView));
                }else {
                    String maxTemp = item.getMaxtemp();
                    // When the load has no maxTemp, "75" becomes the temperature shown for a
                    // missing power-type "0" rule.
                    if(TextUtils.isEmpty(maxTemp)) maxTemp = "75";

                    // Slot 0 holds rules whose power type is not "0", and defaults to type "1",
                    // off, power 0, "greater". Slot 1 holds power-type "0" rules, and defaults to
                    // on, power 0, "greater" and maxTemp. These defaults let both summary lines
                    // print even when only one rule exists.
                    String status0 = "0";
                    String power0 = "0";
                    String type0 = "greater";
                    String symbol0 = "1";

                    String temp1 = maxTemp;
                    String status1 = "1";
                    String power1 = "0";
                    String type1 = "greater";
                    String symbol1 = "0";

                    // Each rule overwrites its whole slot, so when several rules share a power
                    // type, the last one in the list wins.
                    for (LoadPowerBean powerBean : powerBeans) {
                        String powerType = powerBean.getPowerType();
                        String power = powerBean.getPower();
                        String powerStatus = powerBean.getStatus();
                        String temp = powerBean.getTemp();
                        powerBean.getTime();
                        String symbol = powerBean.getType();
                        if("0".equals(powerType)){
                            symbol1 = powerType;
                            power1 = power;
                            status1 = powerStatus;
                            temp1 = temp;
                            type1 = symbol;
                        }else {
                            symbol0 = powerType;
                            power0 = power;
                            status0 = powerStatus;
                            type0 = symbol;
                        }
                    }
                    // The first line always describes slot 1. For example, a rule with power type
                    // "0", type "equal", power "500" and status "1" gives the feed-in label, then
                    // "=", then "500W ", then the on label.
                    String content0 = getPowerType(symbol1)+getSylmbol(type1)+power1+"W "+getOnoffType(status1);
                    // The temperature is appended only when the load reports tempSensor "1".
                    if("1".equals(tempSensor)) content0 = content0+" "+mContext.getString(R.string.m1216温度_ios)+temp1+"℃";
                    String content1 = getPowerType(symbol0)+getSylmbol(type0)+power0+"W "+getOnoffType(status0);
                    tvTaskDetail.setText(content0+"\n"+content1);
                    tvTaskDetail.setTextColor(ContextCompat.getColor(mContext,R.color.content_bg_white));
                }
            }

            ImageView imgHeatCheck = helper.getView(R.id.iv_heating_check);
            List<LoadGuaranteeBean> guaranteeBeans = linkageList.getGuaranteeBeans();//只取第一个值
            TextView tvHeatDetail = helper.getView(R.id.tv_heat_detail);
            boolean isEnable = false;//默认是没有开启
            if(guaranteeBeans.size() > 0){
                // Only the first guarantee entry decides the checkbox state. Extra entries affect
                // only the count text below.
                LoadGuaranteeBean loadGuaranteeBean = guaranteeBeans.get(0);//只取第一个值
                isEnable = "1".equals(loadGuaranteeBean.getEnabled());
            }
            imgHeatCheck.setImageResource(isEnable ? R.drawable.checkbox_checked:R.drawable.checkbox_uncheck);





            // The text depends on the number of entries. None shows the setting prompt. One shows
            // its start and end times, plus the minimum temperature when a sensor is present. More
            // than one shows only a task count, so three entries give the task-number label
            // followed by ":3".
            if(guaranteeBeans.size() == 0){
                tvHeatDetail.setText(R.string.to_setting);
                tvHeatDetail.setTextColor(ContextCompat.getColor(mContext,R.color.headerView));
            }else if(guaranteeBeans.size() == 1){

                LoadGuaranteeBean loadGuaranteeBean = guaranteeBeans.get(0);
            String content = loadGuaranteeBean.getStime() + "-" + loadGuaranteeBean.getEtime();
            StringBuilder   stringBuilder= new StringBuilder();
            stringBuilder.append(content);
            String minTemp = loadGuaranteeBean.getMinTemp();
            // When the entry has no minTemp, "0" is shown instead, but only if the temperature
            // sensor flag is "1".
            if(TextUtils.isEmpty(minTemp)) minTemp = "0";
                        if("1".equals(tempSensor)) {
                stringBuilder.append(" ");
                stringBuilder.append(mContext.getString(R.string.min_temp));
                stringBuilder.append(minTemp);
                stringBuilder.append("℃");
            }
            tvHeatDetail.setText(stringBuilder.toString());
            tvHeatDetail.setTextColor(ContextCompat.getColor(mContext,R.color.content_bg_white));
            }else {
                String taskNum = mContext.getString(R.string.task_number)+":"+guaranteeBeans.size();
                tvHeatDetail.setText(taskNum);
                tvHeatDetail.setTextColor(ContextCompat.getColor(mContext,R.color.content_bg_white));
            }

        }
        // These targets are registered even when linkageList is null, so the rows stay clickable
        // and the host can open the settings.
        helper.addOnClickListener(R.id.tv_task_detail,R.id.iv_task_more,R.id.iv_heating_check,R.id.iv_tips,R.id.tv_heat_detail,R.id.iv_heating_more);
    }


    /**
     * Scans the whole data list for the first row whose devId equals this load's devId, and labels
     * the badge with that index plus one. If no row matches, the badge is left untouched. Colours
     * cycle every three rows, so the fourth row reuses the priority_1 pair. Each call builds a new
     * rounded GradientDrawable: the corner radius is xa5, the stroke width is xa2 in the text
     * colour, and the fill is the matching _p20 colour.
     */
    private void getPosition(TextView textView, LoadBean loadBean){
        int[] flagText = new int[]{R.color.priority_1,R.color.priority_2,R.color.priority_3};
        int[] flagBg = new int[]{R.color.priority_1_p20,R.color.priority_2_p20,R.color.priority_3_p20};
        List<LoadBean> data = getData();
        for (int j = 0; j < data.size(); j++){
            String devId = data.get(j).getDevId();
            if(devId.equals(loadBean.getDevId())){
                textView.setText(mContext.getString(R.string.priority)+(j+1));
                int i = j % 3;
                int resText = flagText[i];
                int resBg = flagBg[i];
                textView.setTextColor(ContextCompat.getColor(mContext,resText));
                GradientDrawable gradientDrawable = new GradientDrawable();
                int xa5 = mContext.getResources().getDimensionPixelSize(R.dimen.xa5);
                int xa2 = mContext.getResources().getDimensionPixelSize(R.dimen.xa2);
                gradientDrawable.setCornerRadius(xa5);
                gradientDrawable.setStroke(xa2, ContextCompat.getColor(mContext,resText));
                gradientDrawable.setColor(ContextCompat.getColor(mContext,resBg));
                textView.setBackground(gradientDrawable);
                break;
            }
        }


    }

    /**
     * 返回取电还是馈电功率
     */
    private String getPowerType(String powertype){
        // Only "0" selects the feed-in power label. Any other code, including null, gives the
        // take-power label.
        String content = mContext.getString(R.string.m261取电功率);
        if("0".equals(powertype)) content = mContext.getString(R.string.m262馈电功率);
        return content;
    }

    /**
     * Only "0" means off. Any other value, including null, is shown as on.
     */
    private String getOnoffType(String status){
        String statusContent = mContext.getString(R.string.m183开启);
        if("0".equals(status)) statusContent = mContext.getString(R.string.m184关闭);
        return statusContent;
    }

    /**
     * Only "greater" and "equal" are matched by name. Anything else, including null, becomes "<",
     * and the initial ">" is always overwritten.
     */
    private String getSylmbol(String type){
        String cnType = ">";
        if("greater".equals(type)){
            cnType = ">";
        }else if("equal".equals(type)){
            cnType = "=";
        }else {
            cnType = "<";
        }
        return cnType;
    }
}
