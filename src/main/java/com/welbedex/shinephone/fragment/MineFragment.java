/*
 * Shows the account page: avatar, account and company name, an unread-message badge, and rows for
 * user center, datalogger Wi-Fi setup, local debugging, settings, messages, flow-fee purchase and
 * a third-party authorization web page. onCreateView binds the views, registers with EventBus and
 * fills the page through initViews. Message and photo events then refresh the badge and avatar on
 * the main thread until onDestroyView unregisters. The Wi-Fi row starts a scanner with request
 * code 106, and onActivityResult hands the scanned text to the numeric-entry step. onHiddenChanged
 * logs how long the page stayed visible.
 */
package com.welbedex.shinephone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DatalogStep1NumActivity;
import com.welbedex.shinephone.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.activity.LocalDebugStep1Activity;
import com.welbedex.shinephone.activity.SettingActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.SpeakViewActivity;
import com.welbedex.shinephone.activity.UserCenterAcitivity;
import com.welbedex.shinephone.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.bean.eventbus.PhotoEditBean;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment{
    /**
     * This and googleAuth are filled by getThirdServer and stay null until a response with result
     * "1" and an obj object arrives; a key missing from that object gives an empty string.
     */
    private String alexaAuth;
    private String googleAuth;

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_warranty)
    LinearLayout llWarranty;
    @BindView(R.id.ll_flow_fee)
    LinearLayout llFlowfee;
    @BindView(R.id.ll_third_server)
    LinearLayout llThirdServer;
    @BindView(R.id.msg_bg)
    TextView msgbg;

    /**
     * Handle returned by ButterKnife.bind; its unbind clears every bound field and click listener.
     */
    Unbinder unbinder;
    /**
     * Time in milliseconds when the page last became visible through onHiddenChanged(false); 0
     * means no visit is being timed, so a hide with no earlier onHiddenChanged(false) logs
     * nothing.
     */
    private long timeLong=0;
    /**
     * Length in whole seconds of the last timed visit, as passed to AppUtils.recordAppLog.
     */
    private int timer=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_mine_layout,container,false);
        unbinder=ButterKnife.bind(this,view);
        // Registered on every view creation and unregistered in onDestroyView, so the pair stays
        // balanced when the view is rebuilt; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("liaojinsha", "OVerViewFragment------onHiddenChanged"+hidden);
        if(hidden){
            //记录停留时间
            if(timeLong!=0){
                // The cast applies before the division, and integer division drops the remainder:
                // shown at 1000 ms and hidden at 66500 ms gives 65500 / 1000 = 65 seconds.
                timer=(int)(System.currentTimeMillis()-timeLong)/1000;
                AppUtils.recordAppLog("freq_6", "time_6",timer);
                // Reset so that a later hide without a new show does not log the same visit again.
                timeLong=0;
            }
        }else{
            timeLong=System.currentTimeMillis();
        }
    }

    /**
     * Fills the header once per view creation; the avatar is loaded without cache from a fixed
     * file under the app's files directory, so a newly saved photo shows at once.
     */
    private void initViews() {
        tvTitle.setText(R.string.main_me);
        // A failed image load only prints the stack trace and leaves the layout's default image.
        try{
            String filePath = ShineApplication.getInstance().getFilesDir().getPath() + "/" + ShineApplication.IMAGE_FILE_LOCATION;
            GlideUtils.getInstance().showImageActNoCache(getActivity(),R.drawable.demo,R.drawable.demo,filePath,ivPhoto);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Name and company are set only when non-empty; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(Cons.userBean.getAccountName()))
            tvUserName.setText(Cons.userBean.getAccountName());
        if(!TextUtils.isEmpty(Cons.userBean.getCompany()))
            tvCompanyName.setText(Cons.userBean.getCompany());
        // Warranty and flow-fee rows are always hidden on this page.
        llWarranty.setVisibility(View.GONE);
        llFlowfee.setVisibility(View.GONE);
        // The third-party server row is hidden when getLanguage() returns 0 or Cons.isflag is set.
        if(getLanguage()==0|| Cons.isflag)
            llThirdServer.setVisibility(View.GONE);
        upCount();
    }

    /**
     * Any MessageBean posted on EventBus triggers a recount on the main thread, where the badge
     * view may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean bean) {
        upCount();
    }
    /**
     * Sums new-message counts over every message group from MessageManager and shows the badge
     * only when the total is above zero: groups with 2 and 0 new messages give 2 and show it,
     * while an empty list gives 0 and hides it.
     */
    private void upCount() {
        List<AllMessageBean> beanss = MessageManager.getStance().getAllMessageBeans(getContext());
        int newMsgCount = 0;
        for(AllMessageBean b:beanss){
            newMsgCount += b.getNewMsgCount();
        }
        if (newMsgCount > 0) {
            String text = newMsgCount <= 99 ? String.valueOf(newMsgCount) : "99+";
            msgbg.setText(text);
            msgbg.setVisibility(View.VISIBLE);
        } else {
            msgbg.setVisibility(View.GONE);
        }
    }
    /**
     * Dispatches by view id; an id with no case, such as ivRight, passes through the switch
     * without effect.
     */
    @OnClick({R.id.rl_user_center, R.id.ll_cofig_wifi, R.id.ll_local_debug, R.id.ll_set, R.id.ll_message, R.id.ivRight, R.id.ll_flow_fee,R.id.ll_third_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_center:
                jumToClass(UserCenterAcitivity.class);
                break;
            case R.id.ll_cofig_wifi:
                // Opens the scanner with request code 106; the scanned text comes back through
                // onActivityResult, which continues to DatalogStep1NumActivity with the same
                // jumType, isRegister, datalog_config_type and config_action values.
                Intent intent = new Intent(getActivity(), DatalogStep1ScanActivity.class);
                intent.putExtra("scan_mode", "datalog_config_scan");
                intent.putExtra("jumType", 2);
                intent.putExtra("isRegister", false);
                intent.putExtra("datalog_config_type", "config_onliy");
                intent.putExtra("config_action", "100");
                startActivityForResult(intent, 106);
                break;
            case R.id.ll_local_debug:
                jumpTo(LocalDebugStep1Activity.class,false);
                break;
            case R.id.ll_set:
                jumToClass(SettingActivity.class);
                break;
            case R.id.ll_message:
                // Passes type 2 with the end-user account name; NavigationViewFragment makes the
                // same call with type 1 and a job id.
                MessageUtils.getManagerList(getContext(),MessageManager.SERVER_USER_CLIETNT, Cons.userBean.getAccountName());
                break;
            case R.id.ll_flow_fee:
                jumToFlowfee();
                break;
            case R.id.ll_third_server:
                getAuthH5();
                break;
        }
    }

    /**
     * Builds the authorization page URL, with accountName, timezone and lang added as query values
     * by MyUtils.appendParams, then opens it through getSpeakView.
     */
    private void getAuthH5() {
        String accountName = SmartHomeUtil.getUserName();
        String language =String.valueOf(getLanguage());
        String url = Urlsutil.grantAuthorization();
        String timeZone = MyUtils.getCurrentTimeZone();
        Map<String, String> params = new HashMap<>();
        params.put("accountName", accountName);
        params.put("timezone", timeZone);
        params.put("lang",language);
        url = MyUtils.appendParams(url, params);
        getSpeakView(url);

    }

    /**
     * Adds the same query values as getAuthH5, but to the h5Soundtiming URL.
     */
    private void getSpeakH5(int type) {
        String timeZone = MyUtils.getCurrentTimeZone();
        String accountName = SmartHomeUtil.getUserName();
        String language = String.valueOf(getLanguage());
        String url = Urlsutil.h5Soundtiming();
        Map<String, String> params = new HashMap<>();
        params.put("accountName", accountName);
        params.put("timezone", timeZone);
        params.put("lang",language);
        url = MyUtils.appendParams(url, params);
        getSpeakView(url);
    }

    private void getSpeakView(String url){
        Intent intent = new Intent(getContext(), SpeakViewActivity.class);
        intent.putExtra("web_url", url );
        startActivity(intent);
    }
    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the target activity when it is already at the top of the
     * task instead of stacking a second copy, for example after a double tap.
     */
    private void jumToClass(Class mClass) {
        Intent intent=new Intent(getContext(),mClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    /**
     * Shows a progress dialog, asks the server for the flow price and opens FlowMainActivity with
     * it; Params adds nothing, so the request carries no extra values.
     */
    private void jumToFlowfee() {
        Mydialog.Show(getContext());
        PostUtil.post(OssUrls.postRenewConfig(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }
            @Override
            public void success(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // getInt throws when result is missing or not numeric; the catch below then
                    // only prints the trace and nothing opens.
                    int state = obj.getInt("result");
                    if (state == 1) {
                        JSONObject ob = obj.getJSONObject("obj");
                        // optDouble yields NaN when flowPrice is absent, and that NaN is still
                        // passed on as price.
                        double exportMoney = ob.optDouble("flowPrice");
                        // 默认快递方式
                        Constant.defaultCourier = ob.optString("defaultCourier");
                        Intent intent = new Intent(getContext(), FlowMainActivity.class);
                        intent.putExtra("price", exportMoney);
                        startActivity(intent);
                    } else {
                        // Any other result code is shown in a dialog together with its value.
                        MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", state, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void LoginError(String result) {
                // A request failure shows the same message, with -1 as the code.
                MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", -1, false);
            }
        });
    }
    /**
     * 获取第三方授权信息
     */
    private void getThirdServer(){
        // Sends the account name and keeps the two authorization values only when result reads as
        // "1"; because optString turns a JSON number into text, a numeric 1 also matches.
        PostUtil.post(Urlsutil.getGrantAuthorization(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", SmartHomeUtil.getUserName());
            }
            @Override
            public void success(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    String res=obj.optString("result","");
                    if("1".equals(res)){
                        JSONObject ob=obj.optJSONObject("obj");
                        if(ob!=null){
                            alexaAuth=ob.optString("alexaAuth","");
                            googleAuth=ob.optString("googleAuth","");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void LoginError(String result) {

            }
        });
    }
    /**
     * Reloads the avatar, without cache, from the path carried by a PhotoEditBean posted from
     * another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPhotoBean(PhotoEditBean bean) {
        try {
            String filePath = bean.getPath();
            GlideUtils.getInstance().showImageActNoCache(getActivity(),R.drawable.demo,R.drawable.demo,filePath,ivPhoto);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onCreateView, so events no longer reach this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 106 with a non-null extras bundle continues; every
        // case still reaches the super call.
        if(Activity.RESULT_OK == resultCode){
            if(requestCode  == 106){
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // result is null if the scanner did not set it; it is forwarded unchanged
                        // as datalogSn.
                        String result = extras.getString("result");
                        Intent intent = new Intent(getContext(), DatalogStep1NumActivity.class);
                        intent.putExtra("jumType", 2);
                        intent.putExtra("isRegister", false);
                        intent.putExtra("datalogSn", result);
                        intent.putExtra("datalog_config_type", "config_onliy");
                        intent.putExtra("config_action", "100");
                        jumpTo(intent, false);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
