/*
 * Binds a list of linkage rules to list rows that use two layouts: an "add" row and a detail row.
 * For each detail row, convert reads either the nested boost bean or the item's own fields plus
 * its first device config. It reduces the enabled flag and run status to one of three display
 * states, then applies that state to the icon, background, texts and colours. setIcon picks the on
 * or off drawable from the same state. Click listeners for the switch icon, the row body and the
 * add button are registered on every row, so the host gets taps through the base adapter's
 * child-click callback.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.BoostLinkageBean;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;

import java.util.List;

/**
 * Rows are typed by PvLinkageBean.getItemType(); every type other than TYPE_ADD is bound as a
 * detail row, so the layouts registered in the constructor must match both branches of convert.
 */
public class MyLinkageAdapter extends BaseMultiItemQuickAdapter<PvLinkageBean, BaseViewHolder> {


    /**
     * Item type of the add-linkage row, mapped to item_linkage_add; being negative, it cannot
     * clash with TYPE_DEFAULT.
     */
    public final static int TYPE_ADD = -1;
    /**
     * Item type of an ordinary linkage row, mapped to item_linkage_list.
     */
    public final static int TYPE_DEFAULT = 0;


    /**
     * Used for strings and colours in convert; convert also reads the base adapter's mContext for
     * some strings.
     */
    private Context context;
    /**
     * Registers each item type against its layout before any row is bound; data is handed straight
     * to the base adapter.
     */
    public MyLinkageAdapter(Context context,List<PvLinkageBean> data) {
        super(data);
        addItemType(TYPE_ADD, R.layout.item_linkage_add);
        addItemType(TYPE_DEFAULT, R.layout.item_linkage_list);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PvLinkageBean item) {
        // Only TYPE_ADD skips detail binding; any other type value, not just TYPE_DEFAULT, falls
        // into the detail branch.
        final int itemType = item.getItemType();
        if(itemType != TYPE_ADD){
            // Boost items keep their values in a nested BoostLinkageBean, with power and device
            // count already held as strings.
            if(item.isBoost()){
                BoostLinkageBean boostLinkageBean = item.getBoostLinkageBean();
                String name = boostLinkageBean.getLinkName();
                String status = boostLinkageBean.getLinkageEnabled();

                String startTime = boostLinkageBean.getStartTime();
                String endTime = boostLinkageBean.getEndTime();
                String runStatus = boostLinkageBean.getWorkStatus();
                String linkagePower = boostLinkageBean.getLinkPower();
                String loadPower = boostLinkageBean.getDevPower();
                String deviceCount = boostLinkageBean.getDevCount();

                // Display state: 3 = off, 1 = on with output, 2 = on without output. For boost the
                // enabled flag must equal "1"; any other value, including null, gives 3. Otherwise
                // a work status of "1" gives 1 and anything else gives 2. Example: enabled "1",
                // work status "0" gives state 2.
                int linkageStatus;

                //1.有输出  2.无输出
                if (!"1".equals(status)) {
                    linkageStatus = 3;//关
                }else if ("1".equals(runStatus)){
                    linkageStatus=1;//开 & 有输出
                }else{
                    linkageStatus=2;//开 & 无输出
                }
                TextView tvLinkagePower;
                TextView tvTakePower;
                TextView tvDevice;
                tvLinkagePower = helper.getView(R.id.tvLinkagePower);
                tvTakePower = helper.getView(R.id.tvTakePower);
                tvDevice = helper.getView(R.id.tvDevice);
                //设备图标

                ImageView icon = helper.getView(R.id.ivIcon);
                // States 1 and 2 show the boost "on" icon and state 3 shows shineboost_status_off,
                // a different off drawable from the one the device branch uses for the same type.
                setIcon(linkageStatus, icon, R.drawable.linkage_shineboost_on, R.drawable.shineboost_status_off);

                // The device count line is always written; the two power labels below show their
                // value when it is non-empty and are cleared otherwise, and unlike the device
                // branch, empty values are not replaced by "0".
                tvDevice.setText(mContext.getString(R.string.m514设备数量)  + ":" +deviceCount);
                if (!TextUtils.isEmpty(linkagePower)) {
                    tvLinkagePower.setText(context.getString(R.string.联动功率) + " " + linkagePower + "W");
                } else {
                    tvLinkagePower.setText("");
                }
                if (!TextUtils.isEmpty(loadPower)) {
                    tvTakePower.setText(context.getString(R.string.设备功率) + " " + loadPower + "W");
                } else {
                    tvTakePower.setText("");
                }


                //联动名称
                TextView tvLinkName = helper.getView(R.id.tvLinkName);
                tvLinkName.setText(name);

                //时间
                String time = startTime + "-" + endTime;
                // Times are joined with a dash, e.g. start "08:00" and end "18:00" show as
                // "08:00-18:00".
                TextView tvTime = helper.getView(R.id.tvTime);

                tvTime.setText(time);

                TextView tvStatus = helper.getView(R.id.tvStatus);

                ConstraintLayout rl = helper.getView(R.id.background_parent);
                ImageView ivOnoff = helper.getView(R.id.ivOnoff);
                ImageView ivLinkage = helper.getView(R.id.ivLinkage);
                ImageView ivTakePower = helper.getView(R.id.ivTakePower);
                // Every state sets the same full set of views (background, status label, switch
                // icon, five text colours, two power icons), so a reused row view never keeps the
                // look of the row it showed before.
                switch (linkageStatus) {
                    // State 1: running background, the "working" label on a rounded pill, white
                    // text and the active power icons.
                    case 1://"开 有输出
                        rl.setBackgroundResource(R.drawable.shape_linkage_running);//背景
                        tvStatus.setBackgroundResource(R.drawable.shape_white50_360);
                        tvStatus.setText(R.string.工作中);
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        ivOnoff.setImageResource(R.drawable.linkage_on);
                        tvLinkName.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvLinkagePower.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvTakePower.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.white1));

                        ivLinkage.setImageResource(R.drawable.linkage_power);
                        ivTakePower.setImageResource(R.drawable.take_power);
                        break;
                    // State 2: enabled but idle; the status text is cleared and its background
                    // removed with resource 0, the title uses the title colour and the other texts
                    // are dimmed.
                    case 2://开 无输出
                        rl.setBackgroundResource(R.drawable.shape_linkage_norunning);//背景
                        tvStatus.setBackgroundResource(0);
                        tvStatus.setText("");
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        ivOnoff.setImageResource(R.drawable.linkage_on);
                        tvLinkName.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvLinkagePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvTakePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));

                        ivLinkage.setImageResource(R.drawable.linkage_power_off);
                        ivTakePower.setImageResource(R.drawable.device_power_off);

                        break;

                    // State 3: disabled; the switch icon shows off, all texts use the dimmed
                    // colour and both power icons show off.
                    case 3://关 无输出
                        rl.setBackgroundResource(R.drawable.shape_linkage_nostatus);//背景
                        tvStatus.setBackgroundResource(0);
                        tvStatus.setText("");
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        ivOnoff.setImageResource(R.drawable.switch_off);
                        tvLinkName.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvLinkagePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvTakePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));

                        ivLinkage.setImageResource(R.drawable.linkage_power_off);
                        ivTakePower.setImageResource(R.drawable.device_power_off);

                        break;
                }


            }else{
                // Non-boost items hold name, enabled status, times and run status directly on the
                // item.
                String name = item.getName();
                String status = item.getStatus();

                String startTime = item.getStartTime();
                String endTime = item.getEndTime();
                String runStatus = item.getRunStatus();
                // Here the enabled value is "0", the reverse of the boost branch: any status other
                // than "0", including null, gives state 3. With "0", a run status of "1" gives
                // state 1 and anything else gives 2. Example: status "0", run status "1" gives
                // state 1.
                int linkageStatus;

                //1.有输出  2.无输出
                if (!"0".equals(status)) {
                    linkageStatus = 3;//关
                }else if ("1".equals(runStatus)){
                    linkageStatus=1;//开 & 有输出
                }else{
                    linkageStatus=2;//开 & 无输出
                }

                TextView tvLinkagePower;
                TextView tvTakePower;
                TextView tvDevice;
                tvLinkagePower = helper.getView(R.id.tvLinkagePower);
                tvTakePower = helper.getView(R.id.tvTakePower);
                tvDevice = helper.getView(R.id.tvDevice);

                // Only the first device config is shown. The icon, device text and power labels
                // are cleared first, so with no config they stay empty.
                helper.setImageDrawable(R.id.ivIcon, null);
                tvDevice.setText("");
                tvLinkagePower.setText("");
                tvTakePower.setText("");
                List<PvLinkageBean.DeviceBean> conf = item.getConf();
                if (null != conf && conf.size() > 0) {
                    PvLinkageBean.DeviceBean deviceBean = conf.get(0);
                    //设备名称
                    String devType = deviceBean.getDevType();
                    String devName = deviceBean.getDevName();
                    String linkagePower = deviceBean.getLinkagePower();
                    String loadPower = deviceBean.getLoadPower();

                    //设备图标

                    ImageView icon = helper.getView(R.id.ivIcon);
                    // The device type picks the icon pair by exact, case-sensitive match (for
                    // example "shineBoot" as written); a type not listed leaves the icon
                    // empty (it was cleared above).
                    switch(devType){
                        case "switch"://开关
                            setIcon(linkageStatus, icon, R.drawable.linkage_switch_on, R.drawable.linkage_switch_off);
                            break;
                        case "wukong"://空调
                            setIcon(linkageStatus, icon, R.drawable.linkage_air_on, R.drawable.linkage_air_off);
                            break;
                        case "socket"://插座
                            setIcon(linkageStatus, icon, R.drawable.linkage_socket_on, R.drawable.linkage_socket_off);
                            break;
                        case "thermostat"://温控器
                            setIcon(linkageStatus, icon, R.drawable.linkage_themostat_on, R.drawable.linkage_themostat_off);
                            break;
                        case "charger"://充电桩
                            setIcon(linkageStatus, icon, R.drawable.linkage_charge_on, R.drawable.linkage_charge_off);
                            break;
                        case "shineBoot"://ShineBoost
                            setIcon(linkageStatus, icon, R.drawable.linkage_shineboost_on, R.drawable.linkage_shineboost_off);
                            break;

                    }
                    // Only the first condition is described; it supplies on/off, target
                    // temperature, set type and, for some types, a sub-target name.
                    List<LinkageTaskBean> condition = deviceBean.getCondition();
                    if (condition.size() > 0) {
                        LinkageTaskBean linkageTaskBean = condition.get(0);
                        String onoff = linkageTaskBean.getOnoff();
                        String setTemp = linkageTaskBean.getSetTemp();


                        // Default verb pair for the description; the charger case replaces both
                        // with charge and stop-charge wording.
                        String openStr = mContext.getString(R.string.m183开启);
                        String closeStr = mContext.getString(R.string.m184关闭);


                        // str is a sub-target name placed after the device name: the road name for
                        // switches, the gun name for chargers, empty for other types. isShowTemp
                        // is set only for the air conditioner and thermostat types.
                        boolean isShowTemp = false;
                        String str = "";
                        switch(devType){
                            case "switch"://开关
                                str = linkageTaskBean.getRoadName();
                                break;
                            case "wukong"://空调
                                isShowTemp = true;
                                break;
                            case "socket"://插座
                                break;
                            case "thermostat"://温控器
                                isShowTemp = true;
                                break;
                            case "charger"://充电桩
                                openStr = mContext.getString(R.string.m充电);
                                closeStr = mContext.getString(R.string.m108停止充电);
                                str = linkageTaskBean.getGunName();
                                break;
                        }
                        String ep = "";
                        // Set type "1" means a temperature setting: it always uses the open verb
                        // followed by the temperature and ignores onoff. Example: devName "AC",
                        // setTemp "26" gives "AC <open> <temperature>26℃".
                        String setType = linkageTaskBean.getSetType();
                        // 1 温度设置
                        if("1".equals(setType)){
                            ep = devName + " " + openStr+" "+mContext.getString(R.string.m1216温度_ios) +setTemp+"℃";
                        }else{
                            // For other set types, onoff "1" picks the open verb and appends the
                            // temperature only when the type shows it and a value exists. Any
                            // other onoff value picks the close verb. Example: a switch with road
                            // "L1" and onoff "0" gives "name L1  <close>"; the two spaces come
                            // from the literal.
                            if("1".equals(onoff)){
                                ep = devName + " "+ str +"  " + openStr ;
                                if(!TextUtils.isEmpty(setTemp)&&isShowTemp){
                                    ep += " "+mContext.getString(R.string.m1216温度_ios) +setTemp+"℃";
                                }
                            }else{
                                ep = devName + " "+ str +"  " + closeStr ;

                            }
                        }
                        tvDevice.setText(ep);
                    }


                    // Empty powers fall back to "0", so the labels read for example "<label> 0W"
                    // instead of staying blank or showing a previous row's value.
                    if(TextUtils.isEmpty(linkagePower)){
                        linkagePower = "0";
                    }
                    if(TextUtils.isEmpty(loadPower)){
                        loadPower = "0";
                    }
                    tvLinkagePower.setText(context.getString(R.string.联动功率) + " " + linkagePower + "W");
                    tvTakePower.setText(context.getString(R.string.设备功率) + " " + loadPower + "W");
                }


                //联动名称
                TextView tvLinkName = helper.getView(R.id.tvLinkName);
                tvLinkName.setText(name);

                //时间
                String time = startTime + "-" + endTime;
                TextView tvTime = helper.getView(R.id.tvTime);

                tvTime.setText(time);

                TextView tvStatus = helper.getView(R.id.tvStatus);

                ConstraintLayout rl = helper.getView(R.id.background_parent);
                ImageView ivOnoff = helper.getView(R.id.ivOnoff);
                ImageView ivLinkage = helper.getView(R.id.ivLinkage);
                ImageView ivTakePower = helper.getView(R.id.ivTakePower);
                // Same three-state styling as in the boost branch. Each case again sets every
                // styled view so that reused rows start clean.
                switch (linkageStatus) {
                    case 1://"开 有输出
                        rl.setBackgroundResource(R.drawable.shape_linkage_running);//背景
                        tvStatus.setBackgroundResource(R.drawable.shape_white50_360);
                        tvStatus.setText(R.string.工作中);
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        ivOnoff.setImageResource(R.drawable.linkage_on);
                        tvLinkName.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvLinkagePower.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvTakePower.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.white1));

                        ivLinkage.setImageResource(R.drawable.linkage_power);
                        ivTakePower.setImageResource(R.drawable.take_power);
                        break;
                    case 2://开 无输出
                        rl.setBackgroundResource(R.drawable.shape_linkage_norunning);//背景
                        tvStatus.setBackgroundResource(0);
                        tvStatus.setText("");
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white1));
                        ivOnoff.setImageResource(R.drawable.linkage_on);
                        tvLinkName.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvLinkagePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvTakePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));

                        ivLinkage.setImageResource(R.drawable.linkage_power_off);
                        ivTakePower.setImageResource(R.drawable.device_power_off);

                        break;

                    case 3://关 无输出
                        rl.setBackgroundResource(R.drawable.shape_linkage_nostatus);//背景
                        tvStatus.setBackgroundResource(0);
                        tvStatus.setText("");
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        ivOnoff.setImageResource(R.drawable.switch_off);
                        tvLinkName.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvLinkagePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvTakePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));

                        ivLinkage.setImageResource(R.drawable.linkage_power_off);
                        ivTakePower.setImageResource(R.drawable.device_power_off);

                        break;
                }

            }
        }else{//add linkage
            // The add row only gets its caption; its tap target is iv_add_linkage, registered
            // below.
            helper.setText(R.id.tvLinkName, context.getResources().getString(R.string.m373自定义));

        }
        // Registered for both row types, so the host's child-click handler gets taps on the switch
        // icon, the row body and the add button and must tell them apart by view id.
        helper.addOnClickListener(R.id.ivOnoff);
        helper.addOnClickListener(R.id.background_parent);
        helper.addOnClickListener(R.id.iv_add_linkage);
    }
    /**
     * Maps the three states to an icon: states 1 and 2 (enabled) show id, and any other value,
     * including 3, shows id2.
     */
    private void setIcon(int linkageStatus, ImageView icon, int id, int id2) {
        switch (linkageStatus) {
            case 1://"开 有输出
            case 2://开 无输出
                icon.setImageResource(id);
                break;
            default://关 无输出
                icon.setImageResource(id2);
                break;
        }
    }
}
