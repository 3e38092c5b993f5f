/*
 * Shows the message categories that apply to the current client kind as a list of on/off switches,
 * and sends a toggle to the server. onCreate binds the views, registers with EventBus and fills
 * the adapter from the shared MessageManager list. A tap on a switch builds all eight flags and
 * passes them to MessageUtils.updateMsgEnableList, which changes the shared bean only when the
 * server reports success and then posts a MessageBean event. onEventUpdataMsg rebuilds the list on
 * that event, so a switch flips only after the server accepts. Registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.welbedex.shinephone.message;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.messagecenter.MessageManagerAdapter;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.util.Cons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageManagerActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;

    @BindView(R.id.rlv_message)
    RecyclerView rlvMessage;

    /**
     * Read once from the intent. It decides which categories are listed and which identity fields
     * are sent with a toggle.
     */
    private int CLIENTTYPE; // 默认管理服务器的用户

    private MessageManagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Falls back to SERVER_USER_CLIETNT (2) when the intent carries no "client" extra.
        CLIENTTYPE = getIntent().getIntExtra("client", MessageManager.SERVER_USER_CLIETNT);
        initToobar(toolbar);
        tvTitle.setText(R.string.manager);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        rlvMessage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageManagerAdapter(R.layout.item_message_manager, new ArrayList<AllMessageBean>());
        rlvMessage.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // The first fill shows the shared state as it stands, which is all categories open if
        // nothing has been loaded from the server yet.
        upListView(CLIENTTYPE);

    }

    /**
     * Picks beans from the shared list by index. Client 1 gets six categories (device and
     * malfunction are left out), client 3 gets account, service and notice, and any other value
     * gets all eight. For example, client 3 gives arr {0,4,5}, so the adapter holds the beans at
     * indices 0, 4 and 5. For clients 1 and 3, adapter positions therefore differ from type
     * values.
     */
    private void upListView(int CLIENTTYPE) {
        List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(this);
        List<AllMessageBean> datas = new ArrayList<AllMessageBean>();
        int[]  arr = {MessageManager.MESSAGE_TYPE_ACOUNT, MessageManager.MESSAGE_TYPE_DEVICE
                , MessageManager.MESSAGE_TYPE_RECHARGE ,MessageManager.MESSAGE_TYPE_MALFUNCTION
                ,MessageManager.MESSAGE_TYPE_SERVICE ,MessageManager.MESSAGE_TYPE_NOTICE
                ,MessageManager.MESSAGE_TYPE_REPORT ,MessageManager.MESSAGE_TYPE_NEWS};

        if(CLIENTTYPE == MessageManager.OSS_USER_CLIETNT){
            arr = new int[]{MessageManager.MESSAGE_TYPE_ACOUNT, MessageManager.MESSAGE_TYPE_RECHARGE
                    ,MessageManager.MESSAGE_TYPE_SERVICE ,MessageManager.MESSAGE_TYPE_NOTICE
                    ,MessageManager.MESSAGE_TYPE_REPORT  ,MessageManager.MESSAGE_TYPE_NEWS};
        }else if(CLIENTTYPE == MessageManager.CUSTOMSERVER_USER_CLIETNT){
            arr = new int[]{MessageManager.MESSAGE_TYPE_ACOUNT, MessageManager.MESSAGE_TYPE_SERVICE ,MessageManager.MESSAGE_TYPE_NOTICE};
        }
        for (int i : arr ){
            datas.add(allMessageBeans.get(i));
        }
        mAdapter.replaceData(datas);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.iv_onoff:
                String id = "";
                // position indexes the filtered adapter data, so the category is taken from the
                // bean's own type rather than from position.
                AllMessageBean bean = (AllMessageBean) mAdapter.getData().get(position);
                List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(this);
                boolean open = bean.isOpen();
                int type = bean.getType();

                // 1 开启 0 关闭
                List<String> enables = new ArrayList<String>();
                // Builds the flags in shared-list order. The tapped category gets the opposite of
                // its current state, and every other category keeps its current state. For
                // example, tapping an open service switch puts "0" at index 4 and leaves the other
                // seven unchanged. After the loop, id holds the last bean's id; getManagerList
                // stores the same id on every bean it updates.
                for (AllMessageBean msgBean : allMessageBeans){
                    id = msgBean.getId();
                    if(type == msgBean.getType()){
                        enables.add(!open ? "1" : "0");
                    }else{
                        enables.add(msgBean.isOpen() ? "1" : "0");
                    }
                }
                Map<String, String> enableMap = new HashMap<>();
                // The fixed indices 0..7 depend on the shared list being ordered by type constant.
                enableMap.put("accountEnable", enables.get(0));
                enableMap.put("deviceEnable", enables.get(1));
                enableMap.put("rechargeEnable", enables.get(2));
                enableMap.put("faultEnable", enables.get(3));
                enableMap.put("serviceEnable", enables.get(4));
                enableMap.put("noticeEnable", enables.get(5));
                enableMap.put("reportEnable", enables.get(6));
                enableMap.put("newsEnable", enables.get(7));

                // Clients 1 and 3 identify themselves by job id plus the record id, and other
                // clients by account name. updateMsgEnableList reads exactly these keys.
                if(CLIENTTYPE == MessageManager.OSS_USER_CLIETNT || CLIENTTYPE == MessageManager.CUSTOMSERVER_USER_CLIETNT){
                    enableMap.put("jobId", Cons.mOssLoginBean.getUser().getJobId());
                    enableMap.put("id", id);
                }else{
                    enableMap.put("accountName", Cons.userBean.getAccountName());
                }

                // The requested state is !open, but the bean itself is not changed here. It is
                // updated only in the success callback.
                MessageUtils.updateMsgEnableList(this, CLIENTTYPE, enableMap, type,  !open);
                break;
        }

    }

    /**
     * MessageUtils posts a MessageBean event after each successful change. The list is rebuilt on
     * the main thread so the switches reflect the new shared state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean bean){
        upListView(CLIENTTYPE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
