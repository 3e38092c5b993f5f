package com.welbedex.shinephone.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.fragment.MineFragment;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.welbedex.shinephone.fragment.Fragment1V3;
import com.welbedex.shinephone.fragment.HomeFragmentV2;

/** The end user's home: the plant, smart-home and me tabs. */
public class MainActivity extends DemoBase {

    private final Fragment[] fragments = new Fragment[3];
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_main);
        int[] titles = {R.string.main_tab_plant, R.string.main_tab_smart_home, R.string.main_tab_me};
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
        EventBus.getDefault().register(this);
        onEventUpdataMsg(null);
        if (Cons.userBean != null) {
            MessageUtils.getUserMessageListByAccountName(this, MessageManager.SERVER_USER_CLIETNT,
                    Cons.userBean.getAccountName(), "0", new MessageUtils.IGetMessageListener() {
                        @Override
                        public void getMessageSuccess() {
                        }

                        @Override
                        public void getMessageFail() {
                        }
                    });
        }
    }

    /** The me tab's title carries the unread count of the messages (fetched when the home opens). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean bean) {
        int count = 0;
        for (AllMessageBean category : MessageManager.getStance().getAllMessageBeans(this)) {
            count += category.getNewMsgCount();
        }
        String title = getString(R.string.main_tab_me);
        tabLayout.getTabAt(2).setText(count > 0 ? title + " (" + (count > 99 ? "99+" : count) + ")" : title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The fragment of tab i, made the first time the tab shows; null while that tab has none. */
    private Fragment newTabFragment(int i) {
        switch (i) {
            case 0:
                return new Fragment1V3();
            case 1:
                return new HomeFragmentV2();
            case 2:
                return new MineFragment();
        }
        return null;
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position && fragments[i] == null) {
                fragments[i] = newTabFragment(i);
                if (fragments[i] != null) {
                    transaction.add(R.id.fl_content, fragments[i]);
                }
            }
            if (fragments[i] != null) {
                if (i == position) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        transaction.commitNow();
    }
}
