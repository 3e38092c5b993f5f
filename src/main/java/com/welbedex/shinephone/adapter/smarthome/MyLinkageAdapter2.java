/*
 * Binds the smart-home linkage list, in which an add row shows a fixed custom label and every
 * other row shows one linkage rule with its name, time window, power figures, device text and
 * on/off state. convert first reduces each rule's switch flag and run flag to a status: 1 (enabled
 * and running), 2 (enabled, not running) or 3 (disabled). It then styles the whole card from that
 * status and picks the device icon through setIcon. Boost rules read their values from a
 * BoostLinkageBean, while other rules read them from the bean itself and its first configured
 * device. Non-boost rows also get a priority badge from getPosition, which depends on where the
 * rule sits in the adapter's current data list.
 */
package com.welbedex.shinephone.adapter.smarthome;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
import com.welbedex.shinephone.view.ScaleConstraintLayout;

import java.util.List;

public class MyLinkageAdapter2 extends BaseMultiItemQuickAdapter<PvLinkageBean, BaseViewHolder> {
    /**
     * Item-type codes that must match what PvLinkageBean.getItemType() returns. Each is tied to
     * its layout in the constructor, and any other code is drawn by the default branch in convert.
     */
    public static final int TYPE_ADD = -1;
    public static final int TYPE_DEFAULT = 0;
    /**
     * Used for string and color lookups; convert and getPosition also use the inherited mContext
     * in several places.
     */
    private Context context;

    /**
     * Registers one layout per item type before any row is bound, so the multi-item base adapter
     * can inflate the layout whose type matches each item's getItemType().
     */
    public MyLinkageAdapter2(Context context,List<PvLinkageBean> data) {
        super(data);
        addItemType(TYPE_ADD, R.layout.item_linkage_add);
        addItemType(TYPE_DEFAULT, R.layout.item_linkage_list2);
        this.context = context;
    }

    /**
     * Fills one recycled row. Each status branch sets the same set of views (backgrounds, texts,
     * colors and icons), so a reused card takes its whole look from the current rule's status. The
     * click listeners at the end are added for every row type.
     */
    @Override
    protected void convert(BaseViewHolder helper, PvLinkageBean item) {
        // TYPE_ADD rows only need their label; the default label also catches any item type that
        // is not TYPE_ADD.
        switch (item.getItemType()) {
            case TYPE_ADD:
                helper.setText(R.id.tvLinkName, context.getResources().getString(R.string.m373自定义));
                break;
            case TYPE_DEFAULT:
            default:
                // Boost rules carry their data in a separate BoostLinkageBean, and their enable
                // flag has the opposite meaning to the flag in the other branch.
                if (item.isBoost()) {
                    BoostLinkageBean boostLinkageBean = item.getBoostLinkageBean();
                    String linkName = boostLinkageBean.getLinkName();
                    String onoff = boostLinkageBean.getLinkageEnabled();
                    String startTime = boostLinkageBean.getStartTime();
                    String endTime = boostLinkageBean.getEndTime();
                    String runStatus = boostLinkageBean.getWorkStatus();
                    String linkPower = boostLinkageBean.getLinkPower();
                    String devPower = boostLinkageBean.getDevPower();
                    String devCount = boostLinkageBean.getDevCount();
                    int status;
                    // Here linkageEnabled "1" means enabled. For example, enabled "1" with
                    // workStatus "0" gives status 2, and any enabled value other than "1",
                    // including null, gives status 3 whatever workStatus says.
                    if ("1".equals(onoff)) {
                        if ("1".equals(runStatus)) {
                            status = 1;//开启且运行中
                        } else {
                            status = 2;//开启但是没运行
                        }
                    } else {
                        status = 3;//没开启
                    }
                    TextView tvLinkagePower = helper.getView(R.id.tvLinkagePower);
                    TextView tvTakePower = helper.getView(R.id.tvTakePower);
                    TextView tvDevice = helper.getView(R.id.tvDevice);

                    ImageView ivIcon = helper.getView(R.id.ivIcon);
                    // The boost icon depends on status alone, since there is no device type to
                    // choose from in this branch.
                    setIcon(status,ivIcon,R.drawable.shineboost_status_on,R.drawable.shineboost_status_off);

                    // Unlike the other branch, the device line here shows a device count rather
                    // than a condition sentence.
                    tvDevice.setText(mContext.getString(R.string.m514设备数量)+":"+devCount);
                    // Power labels show a value only when one is present, and an empty value
                    // clears the label. The non-boost branch writes "0W" in that case
                    // instead.
                    if (!TextUtils.isEmpty(linkPower)) {
                        tvLinkagePower.setText(context.getString(R.string.联动功率) + " " + linkPower + "W");
                    } else {
                        tvLinkagePower.setText("");
                    }
                    if (!TextUtils.isEmpty(devPower)) {
                        tvTakePower.setText(context.getString(R.string.设备功率) + " " + devPower + "W");
                    } else {
                        tvTakePower.setText("");
                    }
                    TextView tvLinkName = helper.getView(R.id.tvLinkName);
                    tvLinkName.setText(linkName);

                    // Start and end are joined with a hyphen exactly as received, with no time
                    // formatting.
                    String timeRange = startTime + "-" + endTime;
                    TextView tvTime = helper.getView(R.id.tvTime);
                    tvTime.setText(timeRange);

                    TextView tvStatus = helper.getView(R.id.tvStatus);

                    TextView mlevel = helper.getView(R.id.tv_level);
                    mlevel.setText("");
                    mlevel.setBackground(null);

                    //workStatus 工作状态 workStatus 0：关闭 1：启动
                    ScaleConstraintLayout background_parent = helper.getView(R.id.background_parent);
                    ImageView ivOnoff = helper.getView(R.id.ivOnoff);
                    ImageView ivLinkage = helper.getView(R.id.ivLinkage);//联动功率的icon
                    ImageView ivTakePower = helper.getView(R.id.ivTakePower);//设备功率的icon
                    // Styles the card from the status. Status 1 gives the running background, a
                    // filled working badge, white texts and the active power icons. Status 2 keeps
                    // the on switch image but empties the badge and dims the texts. Status 3 uses
                    // the no-status background, the off switch image and dimmed texts throughout.
                    switch (status) {
                        case 1:
                            background_parent.setBackgroundResource(R.drawable.shape_linkage_running);
                            tvStatus.setBackgroundResource(R.drawable.shape_white50_360);
                            tvStatus.setText(R.string.工作中);
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white1));
                            ivOnoff.setImageResource(R.drawable.linkage_on);
                            tvLinkName.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvTime.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvLinkagePower.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvTakePower.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvDevice.setTextColor(ContextCompat.getColor(context, R.color.white1));

                            ivLinkage.setImageResource(R.drawable.linkage_power);
                            ivTakePower.setImageResource(R.drawable.take_power);
                            break;
                        // The badge is emptied by clearing its background and text rather than by
                        // hiding the view.
                        case 2:
                            background_parent.setBackgroundResource(R.drawable.shape_linkage_norunning);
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
                        case 3:
                            background_parent.setBackgroundResource(R.drawable.shape_linkage_nostatus);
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
                } else {
                    // Non-boost rules keep their name, time window and flags on the PvLinkageBean
                    // itself.
                    String name = item.getName();
                    String onoff = item.getStatus();
                    String startTime = item.getStartTime();
                    String endTime = item.getEndTime();
                    String runStatus = item.getRunStatus();//1 工作中 0 停止
                    int status;
                    // The switch flag is read the opposite way from the boost branch. Status "0"
                    // with runStatus "1" gives 1, status "0" with runStatus "0" gives 2, and any
                    // other status value gives 3.
                    if ("0".equals(onoff)) {
                        if ("1".equals(runStatus)) {
                            status = 1;//开启且运行中
                        } else {
                            status = 2;//开启但是没运行
                        }
                    } else {
                        status = 3;//没开启
                    }

                    TextView tvLinkagePower = helper.getView(R.id.tvLinkagePower);
                    TextView tvTakePower = helper.getView(R.id.tvTakePower);
                    TextView tvDevice = helper.getView(R.id.tvDevice);

                    // Start empty so the zero defaults further down apply when the device reports
                    // no power. When there is no configured device at all, the icon, the device
                    // line and both power labels are left cleared.
                    String linkPower = "";
                    String devPower = "";
                    helper.setImageDrawable(R.id.ivIcon, null);
                    tvDevice.setText("");
                    tvLinkagePower.setText("");
                    tvTakePower.setText("");
                    List<PvLinkageBean.DeviceBean> conf = item.getConf();
                    // Only the first configured device drives the icon, the condition text and the
                    // power labels; any further entries are not shown.
                    if (conf != null && conf.size() > 0) {
                        PvLinkageBean.DeviceBean deviceBean = conf.get(0);
                        String devType = deviceBean.getDevType();
                        String devName = deviceBean.getDevName();
                        linkPower = deviceBean.getLinkagePower();
                        devPower = deviceBean.getLoadPower();

                        ImageView iv = helper.getView(R.id.ivIcon);
                        int type;
                        // Maps the device type string to an icon code. "shineBoot" must match that
                        // exact spelling, and any unlisted type gives -1, for which the next
                        // switch sets no icon.
                        switch (devType) {
                            case "switch":
                                type = 0;
                                break;
                            case "socket":
                                type = 2;
                                break;
                            case "wukong":
                                type = 1;
                                break;
                            case "thermostat":
                                type = 3;
                                break;
                            case "charger":
                                type = 4;
                                break;
                            case "shineBoot":
                                type = 5;
                                break;
                            default:
                                type = -1;
                                break;
                        }

                        // The codes are not in declaration order ("wukong" is 1, socket is 2).
                        // Each code picks an on/off drawable pair for setIcon.
                        switch (type) {
                            case 0:
                                setIcon(status, iv, R.drawable.linkage_switch_on, R.drawable.linkage_switch_off);
                                break;
                            case 2:
                                setIcon(status, iv, R.drawable.linkage_socket_on, R.drawable.linkage_socket_off);
                                break;
                            case 1:
                                setIcon(status, iv, R.drawable.linkage_air_on, R.drawable.linkage_air_off);
                                break;
                            case 3:
                                setIcon(status, iv, R.drawable.linkage_themostat_on, R.drawable.linkage_themostat_off);
                                break;
                            case 4:
                                setIcon(status, iv, R.drawable.linkage_charge_on, R.drawable.linkage_charge_off);
                                break;
                            case 5:
                                setIcon(status, iv, R.drawable.linkage_shineboost_on, R.drawable.linkage_shineboost_off);
                                break;
                        }
                        // Builds the device line from the first condition only; when the condition
                        // list is empty, the device line is not written here.
                        List<LinkageTaskBean> task = deviceBean.getCondition();
                        if (task.size() > 0) {
                            LinkageTaskBean bean = task.get(0);
                            String onoff1 = bean.getOnoff();
                            String btemp = bean.getSetTemp();
                            String open = mContext.getString(R.string.m183开启);
                            String close = mContext.getString(R.string.m184关闭);
                            String road = "";
                            String str = "";
                            boolean temperature = false;
                            // Switches name their road and chargers name their gun in the
                            // sentence. Chargers also swap the open and close words for charge and
                            // stop-charge strings, and "wukong" and thermostat devices may append
                            // a set temperature.
                            switch (devType) {
                                case "switch":
                                    road = bean.getRoadName();
                                    break;
                                case "charger":
                                    road = bean.getGunName();
                                    open = mContext.getString(R.string.m充电);
                                    close = mContext.getString(R.string.m108停止充电);
                                    break;
                                case "wukong":
                                    temperature = true;
                                    break;
                                case "thermostat":
                                    temperature = true;
                                    break;
                                case "socket":
                                    break;
                                default:
                                    temperature = false;
                                    break;
                            }

                            // setType "1" takes precedence over the on/off flag and always
                            // produces the open word followed by the temperature label and setTemp
                            // with ℃, whatever the device type. For example, setTemp "26" ends the
                            // line with "26℃".
                            if ("1".equals(bean.getSetType())) {
                                //说明是根据温度进行的设置
                                str = devName + " " + open + " " + mContext.getString(R.string.m1216温度_ios) + btemp + "℃";
                            } else {
                                // Otherwise the flag picks the open or close word. For example, a
                                // switch named "Light" with road "R1" and flag "1" gives "Light
                                // R1", two spaces, then the open text. A temperature is added only
                                // for temperature devices with a non-empty setTemp.
                                if ("1".equals(onoff1)) {
                                    str = devName + " " + road + "  " + open;
                                    if (!TextUtils.isEmpty(btemp) && temperature) {
                                        str = str + " " + mContext.getString(R.string.m1216温度_ios) + btemp + "℃";
                                    }
                                } else {
                                    str = devName + " " + road + "  " + close;
                                }
                            }
                            tvDevice.setText(str);
                        }

                        // Missing powers are shown as zero; an empty linkage power yields the
                        // linkage power label followed by " 0W".
                        if (TextUtils.isEmpty(linkPower)) {
                            linkPower = "0";
                        }
                        tvLinkagePower.setText(context.getString(R.string.联动功率) + " " + linkPower + "W");

                        if (TextUtils.isEmpty(devPower)) {
                            devPower = "0";
                        }
                        tvTakePower.setText(context.getString(R.string.设备功率) + " " + devPower + "W");
                    }

                    TextView tvLinkName = helper.getView(R.id.tvLinkName);
                    tvLinkName.setText(name);

                    String timeRange = startTime + "-" + endTime;
                    TextView tvTime = helper.getView(R.id.tvTime);
                    tvTime.setText(timeRange);

                    TextView tvStatus = helper.getView(R.id.tvStatus);
                    //status 开启关闭 "status": "0",  //0：开启 1：关闭
                    //runStatus 运行状态 runStatus 1: 运行中 0：停止
                    ConstraintLayout background_parent = helper.getView(R.id.background_parent);
                    ImageView ivOnoff = helper.getView(R.id.ivOnoff);
                    ImageView ivLinkage = helper.getView(R.id.ivLinkage);//联动功率的icon
                    ImageView ivTakePower = helper.getView(R.id.ivTakePower);//设备功率的icon
                    // Same three-way styling as the boost branch, except that in status 2 the
                    // badge text color is the dimmed color rather than white.
                    switch (status) {
                        case 1:
                            background_parent.setBackgroundResource(R.drawable.shape_linkage_running);
                            tvStatus.setBackgroundResource(R.drawable.shape_white50_360);
                            tvStatus.setText(R.string.工作中);
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white1));
                            ivOnoff.setImageResource(R.drawable.linkage_on);
                            tvLinkName.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvTime.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvLinkagePower.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvTakePower.setTextColor(ContextCompat.getColor(context,R.color.white1));
                            tvDevice.setTextColor(ContextCompat.getColor(context, R.color.white1));

                            ivLinkage.setImageResource(R.drawable.linkage_power);
                            ivTakePower.setImageResource(R.drawable.take_power);
                            break;
                        case 2:
                            background_parent.setBackgroundResource(R.drawable.shape_linkage_norunning);
                            tvStatus.setBackgroundResource(0);
                            tvStatus.setText("");
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                            ivOnoff.setImageResource(R.drawable.linkage_on);
                            tvLinkName.setTextColor(ContextCompat.getColor(context, R.color.title_bg_white));
                            tvTime.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                            tvLinkagePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                            tvTakePower.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));
                            tvDevice.setTextColor(ContextCompat.getColor(context, R.color.content_bg_white));

                            ivLinkage.setImageResource(R.drawable.linkage_power_off);
                            ivTakePower.setImageResource(R.drawable.device_power_off);
                            break;
                        case 3:
                            background_parent.setBackgroundResource(R.drawable.shape_linkage_nostatus);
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

                    // The priority badge is drawn only for non-boost rules.
                    TextView mlevel = helper.getView(R.id.tv_level);
                    getPosition(mlevel, item);
                }
                break;
        }


        // Registered on every bind for both row types, so the same three ids are forwarded to the
        // adapter's child click listener whichever layout the row uses.
        helper.addOnClickListener(R.id.ivOnoff);
        helper.addOnClickListener(R.id.background_parent);
        helper.addOnClickListener(R.id.iv_add_linkage);
    }

    /**
     * Collapses the three statuses into two images. Enabled rules (status 1 or 2) show the on
     * drawable whether or not they are running, and disabled rules (status 3) show the off
     * drawable.
     */
    private void setIcon(int status, ImageView ivIcon, int on, int off) {
        if (status == 1 || status == 2) {
            ivIcon.setImageResource(on);
        } else {
            ivIcon.setImageResource(off);
        }
    }

    /**
     * Shows the rule's 1-based position in the adapter data as its priority number, on a rounded
     * gradient badge.
     */
    private void getPosition(TextView mLevel, PvLinkageBean item) {
        // One deep/shallow color pair per priority level. Only three pairs exist, so positions
        // reuse them in turn.
        int[][] colors = {
                {ContextCompat.getColor(mContext, R.color.linkage_priority_1_deep), ContextCompat.getColor(mContext, R.color.linkage_priority_1_shallow)},
                {ContextCompat.getColor(mContext, R.color.linkage_priority_2_deep), ContextCompat.getColor(mContext, R.color.linkage_priority_2_shallow)},
                {ContextCompat.getColor(mContext, R.color.linkage_priority_3_deep), ContextCompat.getColor(mContext, R.color.linkage_priority_3_shallow)}};
        List<PvLinkageBean> data = getData();
        //颜色每3层循环一次
        int level = 0;
        // Matches by cid rather than by the holder's position, so the number reflects where the
        // rule sits in getData(). The first match wins if cids repeat, and if no entry matches,
        // the badge is not changed.
        for (int i = 0; i < data.size(); i++) {
            if (item.getCid().equals(data.get(i).getCid())) {
                level = i + 1;
                mLevel.setText("" + level);

                // Cycles through the three color pairs. For example, the fifth rule has i = 4,
                // shows "5" and uses index 1, the second pair.
                int index = i%3;

                // A new GradientDrawable for each bind draws the chosen pair as a linear gradient
                // with the xa5 corner radius.
                GradientDrawable mDrawable = new GradientDrawable();
                mDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.xa5));
                mDrawable.setColors(colors[index]);
                mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//线性渐变
                mLevel.setBackground(mDrawable);

                break;
            }
        }

    }
}
