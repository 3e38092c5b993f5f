/*
 * Shows the messages of one category and sends a tapped message to the screen that handles it.
 * onCreate reads "client" (default 2) and "type" (default 0) and titles the screen from the type.
 * upListView then takes that category's messages out of MessageManager and stamps each with the
 * type. Tapping an unread message reports it through MessageUtils before opening it, and the
 * toolbar item sends one request covering the whole category. The list reloads from MessageManager
 * whenever a MessageBean is posted on EventBus.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.messagecenter.MessageDetailAdapter;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.ossactivity.OssGDReplyQuesActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.view.GridDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {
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
    private MessageDetailAdapter mDetailAdapter;
    private int client;
    /**
     * The category number, shared by the title lookup, the list filter, the item stamping and the
     * all-read request.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        client = getIntent().getIntExtra("client", MessageManager.SERVER_USER_CLIETNT);
        type = getIntent().getIntExtra("type",0);
        initToobar(toolbar);
        // Replaced with the category title below when type is within titleIds; otherwise this text
        // stays.
        tvTitle.setText(R.string.all_read);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //全部已读
        toolbar.inflateMenu(R.menu.menu_right_text);
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.all_read);
        toolbar.setOnMenuItemClickListener(this);

        // Indexed by type: 0, 1 and 2 use the same strings as MessageCenterActivity's header
        // buttons, and 3 to 7 are the list categories.
        int[] titleIds = new int[]{
                R.string.账号信息, R.string.m291设备信息, R.string.recharge_message, R.string.malfunction_messge,
                R.string.service_messge, R.string.notice_messge, R.string.report_messge, R.string.news_messge
        };

        if (type < titleIds.length){
            tvTitle.setText(titleIds[type]);
        }

        rlvMessage.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new MessageDetailAdapter(new ArrayList<>());
        rlvMessage.setAdapter(mDetailAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, rlvMessage, false);

        // The adapter shows this view whenever replaceData leaves it with no rows, for example
        // when no category matches type.
        mDetailAdapter.setEmptyView(view);
        mDetailAdapter.setOnItemClickListener(this);
        // One dimension resource supplies both spacing arguments of the white GridDivider.
        int space = getResources().getDimensionPixelSize(R.dimen.xa30);
        GridDivider mGridDivider = new GridDivider(ContextCompat.getColor(this, R.color.white),
                space, space);
        rlvMessage.addItemDecoration(mGridDivider);
        upListView();
    }

    /**
     * Takes the messages of the first AllMessageBean whose getType() equals type; if none matches,
     * the list stays empty.
     */
    private void upListView() {
        List<AllMessageBean> messages = MessageManager.getStance().getAllMessageBeans(this);
        List<MessageDetailbean> messageBeanList = new ArrayList<>();
        for (AllMessageBean item : messages) {
            int messageType = item.getType();
            if (type == messageType) {
                messageBeanList = item.getMessages();
                break;
            }
        }

        // Each item gets the screen's type as its item type. onItemClick routes on getItemType(),
        // while the bean's own getType() is passed on as lang.
        for (MessageDetailbean messageDetailbean : messageBeanList) {
            messageDetailbean.setItemType(type);
        }
        mDetailAdapter.replaceData(messageBeanList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageDetailbean detailbean = mDetailAdapter.getData().get(position);
        int msgType = detailbean.getItemType();
        String msgId = detailbean.getId();
        String isRead = detailbean.getIsRead();
        String lang = detailbean.getType();

        // Only an isRead of "0" triggers the update call. As in MessageCenterActivity, the id sent
        // is the job id for clients 1 and 3 and the account name for any other client.
        if ("0".equals(isRead)) {
            String id = "";
            if (client == MessageManager.OSS_USER_CLIETNT || client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
                id = Cons.mOssLoginBean.getUser().getJobId();
            } else {
                id = Cons.userBean.getAccountName();
            }
            MessageUtils.updateUserMessageByAccountName(this, client, id, msgId, msgType, lang);
        }
        //根据type 跳转对应处理
        Class toActivity = null;
        // Example: an item of type 6 is reported if unread, then serialized to JSON and opened in
        // MesageContentActivity. Types 3, 5, 6 and 7 all go there. Type 4 opens
        // OssGDReplyQuesActivity with a fixed type of 100 and the item's remarks as id, then
        // returns. Any other type opens nothing.
        switch (msgType) {
            case 3:
            case 5:
                toActivity = MesageContentActivity.class;
                break;
            case 4:
                Intent intent = new Intent(this, OssGDReplyQuesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 100);
                bundle.putString("id", detailbean.getRemarks());
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            case 6:
                toActivity = MesageContentActivity.class;
                break;
            case 7:
                toActivity = MesageContentActivity.class;
                break;
            default:
                break;
        }

        if (msgType != 4 && toActivity != null) {
            Gson gson = new Gson();
            // The whole bean, including its stamped item type, goes as JSON under
            // "message_detail", the key MesageContentActivity reads.
            String json = gson.toJson(detailbean);
            Intent intent = new Intent(this, toActivity);
            intent.putExtra("message_detail", json);
            jumpTo(intent, false);
        }

    }

    /**
     * Runs on the main thread for any posted MessageBean and rebuilds the list from
     * MessageManager; the event itself is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean message) {
        upListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        List<MessageDetailbean> messageBeans = mDetailAdapter.getData();
        int action = item.getItemId();
        if (action == R.id.item_save) {
            // An empty list sends nothing. Otherwise the request carries "0" in the message id
            // position along with the screen's type, and its lang value is taken from the first
            // row only.
            if (messageBeans.size() <= 0) {
                return true;
            }
            String id = "";
            if (client == MessageManager.OSS_USER_CLIETNT || client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
                id = Cons.mOssLoginBean.getUser().getJobId();
            } else {
                id = Cons.userBean.getAccountName();
            }
            MessageDetailbean detailbean = messageBeans.get(0);
            String lang = detailbean.getType();
            MessageUtils.updateUserMessageByAccountName(this, client, id, "0", type, lang);
        }
        return true;
    }
}
