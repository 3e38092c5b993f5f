/*
 * Drawer menu for the logged-in Oss user. It shows the user's name, rows for account, messages,
 * warranty lookup, toolkit, income and logout, and an unread-message badge. onCreateView sets row
 * visibility from the login data in Cons.mOssLoginBean, then fetches the user's messages and
 * updates the badge when they arrive. Later MessageBean events from EventBus recount it. Every
 * handled click ends by asking the host activity, which must be OssJKV2Activity, to close its
 * drawer.
 */
package com.welbedex.shinephone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ToolsV1Activity;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.oss.OssUserCenterActivity;
import com.welbedex.shinephone.ossactivity.WarrantySearchActivity;
import com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.OssUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationViewFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.msg_bg)
    AppCompatTextView msgBg;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_quality)
    LinearLayout llQuality;
    @BindView(R.id.ll_toolkit)
    LinearLayout llToolkit;
    @BindView(R.id.ll_income)
    LinearLayout llIcome;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_username)
    AppCompatTextView tvUsername;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent drops the layout parameters set on the layout's root
        // element.
        View view = inflater.inflate(R.layout.fragment_navigation_view, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        //质保查询
        boolean isShowWarranty = Cons.mOssLoginBean.isShowWarranty();
        // The warranty row follows the isShowWarranty flag from the login data.
        llQuality.setVisibility(isShowWarranty ? View.VISIBLE : View.GONE);
        //收入计算
        if (!TextUtils.isEmpty(Cons.mOssLoginBean.getIncomeCalculationUrl())) {
            llIcome.setVisibility(View.VISIBLE);
        } else {
            llIcome.setVisibility(View.GONE);
        }

        // The badge starts hidden until the message fetch succeeds.
        msgBg.setVisibility(View.GONE);

        String realName = Cons.ossUserBean.getName();
        if (!TextUtils.isEmpty(realName)) {
            tvUsername.setText(realName);
        }


        // 拉新消息
        String jobId = Cons.mOssLoginBean.getUser().getJobId();
        // Only success recounts; after a failure the badge stays hidden until a MessageBean event
        // arrives.
        MessageUtils.getUserMessageListByAccountName(getContext(), 1, jobId, "0", new MessageUtils.IGetMessageListener() {
            @Override
            public void getMessageSuccess() {
                upCount();
            }

            @Override
            public void getMessageFail() {

            }
        });

        return view;
    }

    /**
     * Adds new-message counts across all groups from MessageManager and caps the label: a total of
     * 5 shows "5", 120 shows "99+", and 0 hides the badge.
     */
    private void upCount() {
        List<AllMessageBean> beanss = MessageManager.getStance().getAllMessageBeans(getContext());
        int newMsgCount = 0;
        for (AllMessageBean b : beanss) {
            newMsgCount += b.getNewMsgCount();
        }
        if (newMsgCount > 0) {
            String text = newMsgCount <= 99 ? String.valueOf(newMsgCount) : "99+";
            msgBg.setVisibility(View.VISIBLE);
            msgBg.setText(text);
        } else {
            msgBg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_head, R.id.ll_account, R.id.ll_message, R.id.ll_quality, R.id.ll_toolkit, R.id.ll_income, R.id.ll_vip, R.id.ll_exit})
    public void onViewClicked(View view) {
        // After the switch, every listed click, including ll_vip, which has no case, closes the
        // drawer through a cast to OssJKV2Activity, so this fragment must sit inside that activity
        // or the cast throws ClassCastException.
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.ll_account:
                // The avatar and the account row both open the same user center screen.
                jumpTo(OssUserCenterActivity.class, false);
                break;
            case R.id.ll_message:
                String jobId = Cons.mOssLoginBean.getUser().getJobId();
                MessageUtils.getManagerList(getContext(), MessageManager.OSS_USER_CLIETNT, jobId);
                break;
            case R.id.ll_quality:
                jumpTo(WarrantySearchActivity.class,false);
                break;
            case R.id.ll_toolkit:
                Intent intent=new Intent(getContext(), ToolsV1Activity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.ll_income:
                ((OssJKV2Activity) getActivity()).goToCompany();
                break;
            case R.id.ll_exit:
                // Logout runs first, and the drawer is still closed after the switch.
                OssUtils.logoutOss(getActivity(), false);
                break;
        }
        ((OssJKV2Activity) getActivity()).closeDrawerLayout();
    }

    /**
     * Message events refresh the badge on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean bean) {
        upCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in onCreateView, so no events reach the fragment after
        // its views are gone.
        EventBus.getDefault().unregister(this);

    }
}
