package com.welbedex.shinephone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.oss.OssUserCenterActivity;
import com.welbedex.shinephone.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.ossactivity.WarrantySearchActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.OssUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KefuMenuFragment extends BaseFragment {

    @BindView(R.id.tv_username)
    AppCompatTextView tvUsername;
    @BindView(R.id.ll_quality)
    LinearLayout llQuality;
    @BindView(R.id.msg_bg)
    AppCompatTextView msgBg;
    @BindView(R.id.ll_income)
    LinearLayout llIcome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kefu_menu, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        boolean showWarranty = Cons.mOssLoginBean.isShowWarranty();
        llQuality.setVisibility(showWarranty ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(Cons.mOssLoginBean.getIncomeCalculationUrl())) {
            llIcome.setVisibility(View.VISIBLE);
        }else {
            llIcome.setVisibility(View.GONE);
        }
        msgBg.setVisibility(View.GONE);
        String ossName = Cons.ossUserBean.getName();
        if (!TextUtils.isEmpty(ossName)) {
            tvUsername.setText(ossName);
        }
        String jobId = Cons.mOssLoginBean.getUser().getJobId();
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

    private void upCount() {
        int count = 0;
        for (AllMessageBean b : MessageManager.getStance().getAllMessageBeans(getContext())) {
            count +=  b.getNewMsgCount();
        }
        String showCount = count > 99 ? "99+" : String.valueOf(count);
        if (count > 0) {
            msgBg.setVisibility(View.VISIBLE);
            msgBg.setText(showCount);
        }else {
            msgBg.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ll_income,R.id.ll_quality,R.id.ll_toolkit, R.id.ll_vip, R.id.ll_account, R.id.ll_message, R.id.ll_exit})
    public void onViewClicked(View view) {
        if (getActivity() == null) return;
        switch (view.getId()) {
            case R.id.ll_income:
               ((OssKeFuActivity) getActivity()).goToCompany();
                break;
            case R.id.ll_quality:
                jumpTo(WarrantySearchActivity.class, false);
                break;
            case R.id.ll_toolkit:
                ((OssKeFuActivity) getActivity()).toToolActivity();
                break;
            case R.id.ll_account:
                jumpTo(OssUserCenterActivity.class, false);
                break;
            case R.id.ll_message:
                String jobId = Cons.mOssLoginBean.getUser().getJobId();
                MessageUtils.getManagerList(getContext(), MessageManager.CUSTOMSERVER_USER_CLIETNT, jobId);
                break;
            case R.id.ll_exit:
                OssUtils.logoutOss(getActivity(), false);
                break;
        }
        ((OssKeFuActivity) getActivity()).closeDrawerLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean messageBean) {
       upCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
