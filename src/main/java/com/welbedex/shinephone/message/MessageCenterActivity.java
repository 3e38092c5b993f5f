/*
 * Lists message categories and opens the one the user taps. onCreate reads the "client" extra
 * (default 2) and builds a header of three category buttons only for client 1 or 2. It then calls
 * upListView to show the entries MessageManager already holds and freshMsg to request new ones.
 * After a successful request, a pull to refresh, or any MessageBean posted on EventBus, upListView
 * rebuilds the rows and the red-dot counts from MessageManager. Header buttons and rows both hand
 * a type number to toMessageDetail, which opens MessageDetailActivity with the client and that
 * type.
 */
package com.welbedex.shinephone.message;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.messagecenter.MessageAllAdapter;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.view.MessageButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//消息中心
public class MessageCenterActivity extends DemoBase implements Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MenuItem switchItem;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rlv_message)
    RecyclerView rlvMessage;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    private MessageAllAdapter mAdapter;
    private MessageButton accountButton;
    private MessageButton deviceButton;
    private MessageButton rechargeButton;
    /**
     * Read once in onCreate; it decides the header, which category indexes become rows, and which
     * logged-in identity is sent with requests.
     */
    private int client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_v2);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventUpdataMsg only receives events
        // while this activity exists.
        EventBus.getDefault().register(this);
        client = getIntent().getIntExtra("client", MessageManager.SERVER_USER_CLIETNT);
        initToobar(toolbar);
        tvTitle.setText(R.string.fragment4_message);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.inflateMenu(R.menu.menu_right_text);
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.manager);
        toolbar.setOnMenuItemClickListener(this);
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        srlPull.setOnRefreshListener(() -> {
            //刷新消息内容
            freshMsg();

        });
        rlvMessage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAllAdapter(R.layout.item_message_all, new ArrayList<>());
        // For any other client no header is added, and the three button fields stay null;
        // upListView checks for that before setting red dots.
        if (client == MessageManager.SERVER_USER_CLIETNT || client == MessageManager.OSS_USER_CLIETNT) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.message_header_view, rlvMessage, false);
            accountButton = headerView.findViewById(R.id.msssage_account_button);
            deviceButton = headerView.findViewById(R.id.msssage_device_button);
            rechargeButton = headerView.findViewById(R.id.msssage_recharge_button);
            accountButton.init(R.drawable.acount_message, R.string.账号信息);
            deviceButton.init(R.drawable.device_message, R.string.m291设备信息);
            rechargeButton.init(R.drawable.recharge_message, R.string.recharge_message);
            // Client 1 keeps the account and recharge buttons but hides the device button.
            if (client == MessageManager.OSS_USER_CLIETNT) {
                deviceButton.setVisibility(View.GONE);
            }
            // The buttons open types 0, 1 and 2, the same indexes upListView reads for their red
            // dots.
            accountButton.setOnClickListener(v -> {
                toMessageDetail(0);
            });
            deviceButton.setOnClickListener(v -> {
                toMessageDetail(1);
            });
            rechargeButton.setOnClickListener(v -> {
                toMessageDetail(2);
            });
            mAdapter.addHeaderView(headerView);
        }
        rlvMessage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        upListView(client);
        // upListView has already filled the list from what MessageManager holds; freshMsg then
        // sends a request and redraws only when it succeeds.
        freshMsg();
    }

    /**
     * Clients 3 and 1 send the job id from Cons.mOssLoginBean, and every other client sends the
     * account name from Cons.userBean, so the matching static login object must already be set.
     * "0" is passed as the fourth argument.
     */
    private void freshMsg() {
        String id;
        if (client == MessageManager.CUSTOMSERVER_USER_CLIETNT || client == MessageManager.OSS_USER_CLIETNT) {
            id = Cons.mOssLoginBean.getUser().getJobId();
        } else {
            id = Cons.userBean.getAccountName();
        }
        MessageUtils.getUserMessageListByAccountName(this, client, id, "0", new MessageUtils.IGetMessageListener() {
            @Override
            public void getMessageSuccess() {
                // Stops the pull-to-refresh spinner before redrawing, after checking the view
                // reference for null.
                if (srlPull != null) {
                    srlPull.setRefreshing(false);
                }
                upListView(client);
            }

            @Override
            public void getMessageFail() {
                srlPull.setRefreshing(false);
            }
        });
    }

    /**
     * Reads the full category list from MessageManager, which must hold at least eight entries
     * because indexes up to 7 are read with List.get. Entries 0, 1 and 2 feed only the header red
     * dots; the rows come from the types array.
     */
    private void upListView(int client) {
        List<AllMessageBean> messages = MessageManager.getStance().getAllMessageBeans(this);
        List<AllMessageBean> messageBeanList = new ArrayList<>();
        AllMessageBean boxmessage = messages.get(0);
        if (accountButton != null) {
            accountButton.showRedDot(boxmessage.getNewMsgCount(), boxmessage.isOpen());
        }
        AllMessageBean collectormessage = messages.get(1);
        if (deviceButton != null) {
            deviceButton.showRedDot(collectormessage.getNewMsgCount(), collectormessage.isOpen());
        }
        AllMessageBean rechargemessage = messages.get(2);
        if (rechargeButton != null) {
            rechargeButton.showRedDot(rechargemessage.getNewMsgCount(), rechargemessage.isOpen());
        }
        // Client 2 or any unlisted value shows entries 3 to 7. Client 1 shows rows 4, 5, 6 and 7.
        // Client 3 shows rows 0, 4 and 5, and because client 3 has no header, entry 0 appears as
        // an ordinary row.
        int[] types = new int[]{
                3, 4,
                5, 6, 7
        };
        if (client == MessageManager.OSS_USER_CLIETNT) {
            types = new int[]{
                    4,
                    5, 6, 7
            };
        } else if (client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
            types = new int[]{
                    0,
                    4,
                    5
            };
        }
        for (int index : types) {
            AllMessageBean message = messages.get(index);
            messageBeanList.add(message);
        }
        // replaceData swaps the whole row list, so rows never pile up across refreshes.
        mAdapter.replaceData(messageBeanList);
    }

    /**
     * The toolbar item opens MessageManagerActivity with the same client; returning true marks
     * every click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int action = item.getItemId();
        if (action == R.id.item_save) {
            Intent intent = new Intent(this, MessageManagerActivity.class);
            intent.putExtra("client", client);
            startActivity(intent);
        }
        return true;
    }

    /**
     * Any MessageBean posted to EventBus triggers a rebuild on the main thread; the event's
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean message) {
        upListView(client);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * position indexes getData() directly, and the row's own getType(), not its position, decides
     * which category opens.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AllMessageBean allMessageBean = mAdapter.getData().get(position);
        toMessageDetail(allMessageBean.getType());
    }

    private void toMessageDetail(int type) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("client", client);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
