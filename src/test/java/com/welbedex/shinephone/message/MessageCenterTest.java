/*
 * Exercises the message centre of the end user demo against the account centre's mailbox. It
 * covers counts per category, the latest message per category, pull to refresh, reading one
 * message, marking a category read and turning a category off. unread reads counts from the
 * MessageManager singleton, which the screens and the server replies both update, so tests wait on
 * it rather than on views. Refreshes are triggered by calling the SwipeRefreshLayout's listener
 * directly.
 */
package com.welbedex.shinephone.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.util.Urlsutil;

import org.junit.Test;

import java.lang.reflect.Field;

import cloudstub.AccountCentreState;

/** The message centre of an end user: categories, a category's list, a message, marking read, switches. */
public class MessageCenterTest extends AccountAppTest {

    /**
     * The category number indexes the list that getAllMessageBeans returns, so unread(3) is the
     * fault category's count.
     */
    private static int unread(int type) {
        return MessageManager.getStance().getAllMessageBeans(ShineApplication.context).get(type).getNewMsgCount();
    }

    @Test
    public void messagesAreListedReadAndSwitchedOff() throws Exception {
        centre.deliver("demo", 3, "Fault 1", "Grid lost", "故障1", "电网断开");
        // The second fault is kept so its server time can be compared with the row's date, since
        // the row shows the newest message.
        AccountCentreState.Message newest = centre.deliver("demo", 3, "Fault 2", "Overheated", "故障2", "过热");
        centre.deliver("demo", 0, "Welcome", "Account opened", "欢迎", "账号已开通");
        MainActivity main = open(login("demo", "123456"));
        // This call is what starts MessageCenterActivity, which next then picks up from main.
        MessageUtils.getManagerList(main, MessageManager.SERVER_USER_CLIETNT, "demo");
        MessageCenterActivity center = open(next(main, MessageCenterActivity.class));
        // Two category-3 messages mean the fault count must reach 2; the welcome message in
        // category 0 is not counted here.
        waitFor(() -> unread(3) == 2);

        View fault = row(center, R.id.rlv_message, R.id.tv_title, center.getString(R.string.malfunction_messge));
        assertEquals("2", ((TextView) fault.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("Overheated", ((TextView) fault.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(newest.time, ((TextView) fault.findViewById(R.id.tv_date)).getText().toString());

        // a new message arrives; pulling the list down fetches it and stops the spinner (once the
        // opening fetches are answered: a late one would overwrite the pull's newer counts)
        waitForReplies();
        centre.deliver("demo", 3, "Fault 3", "Fan stopped", "故障3", "风扇停转");
        SwipeRefreshLayout pull = center.findViewById(R.id.srl_pull);
        pull.setRefreshing(true);
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and invoked. The test therefore depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Fault 3 raises the count to 3, and the spinner must also stop, which shows that the
        // reply ends the refresh.
        waitFor(() -> unread(3) == 3 && !pull.isRefreshing());

        click(row(center, R.id.rlv_message, R.id.tv_title, center.getString(R.string.malfunction_messge)));
        Intent detailIntent = next(center, MessageDetailActivity.class);
        assertEquals(3, detailIntent.getIntExtra("type", 0));
        MessageDetailActivity detail = open(detailIntent);
        View first = row(detail, R.id.rlv_message, R.id.tv_title, "Fault 3");
        // The newest message is unread and shows a dot. Opening it shows its title and body, marks
        // it read on the server and drops the count to 2.
        assertEquals(View.VISIBLE, first.findViewById(R.id.nav_tv_dot).getVisibility());
        click(first);
        MesageContentActivity content = open(next(detail, MesageContentActivity.class));
        assertEquals("Fault 3", text(content, R.id.tv_message_title));
        assertEquals("Fan stopped", text(content, R.id.tv_content));
        waitFor(() -> unread(3) == 2);
        assertTrue(centre.box("demo").messages.get(3).read);
        assertNotEquals(View.VISIBLE, row(detail, R.id.rlv_message, R.id.tv_title, "Fault 3").findViewById(R.id.nav_tv_dot).getVisibility());

        // The detail menu marks the whole category read, so the count goes to 0. Every stored
        // message is then read exactly when its category is 3, which leaves the welcome message
        // unread.
        tapMenu(detail);
        waitFor(() -> unread(3) == 0);
        for (AccountCentreState.Message m : centre.box("demo").messages) {
            assertEquals(m.category == 3, m.read);
        }
        // With nothing unread, the category's count label is hidden.
        assertEquals(View.GONE, row(center, R.id.rlv_message, R.id.tv_title, center.getString(R.string.malfunction_messge))
                .findViewById(R.id.tv_count).getVisibility());

        tapMenu(center);
        MessageManagerActivity manager = open(next(center, MessageManagerActivity.class));
        View notices = row(manager, R.id.rlv_message, R.id.tv_title, manager.getString(R.string.notice_messge));
        // Turning notices off changes only category 5, both in the local bean and in the server
        // flag, and leaves category 4 on. The row then shows the off checkbox, and deliver refuses
        // new notices by returning null.
        click(notices.findViewById(R.id.iv_onoff));
        waitFor(() -> !MessageManager.getStance().getAllMessageBeans(ShineApplication.context).get(5).isOpen());
        assertFalse(centre.box("demo").enabled[5]);
        assertTrue(centre.box("demo").enabled[4]);
        assertEquals(R.drawable.checkbox_off, shadowOf(((ImageView) row(manager, R.id.rlv_message, R.id.tv_title,
                manager.getString(R.string.notice_messge)).findViewById(R.id.iv_onoff)).getDrawable()).getCreatedFromResId());
        assertNull(centre.deliver("demo", 5, "Notice", "Not delivered", "通知", "不送"));
    }

    @Test
    public void countsOver99AreCappedAndAFailedRefreshStops() throws Exception {
        // 120 unread faults exceed the cap, so the tab title, the badge and the category count all
        // show 99+.
        for (int i = 0; i < 120; i++) {
            centre.deliver("demo", 3, "Fault " + i, "Grid lost", "故障", "电网断开");
        }
        MainActivity main = open(login("demo", "123456"));
        TabLayout tabs = main.findViewById(R.id.tab_main);
        waitFor(() -> "Me (99+)".contentEquals(tabs.getTabAt(2).getText()));
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("99+", text(main, R.id.msg_bg));
        MessageUtils.getManagerList(main, MessageManager.SERVER_USER_CLIETNT, "demo");
        MessageCenterActivity center = open(next(main, MessageCenterActivity.class));
        waitFor(() -> "99+".equals(((TextView) row(center, R.id.rlv_message, R.id.tv_title,
                center.getString(R.string.malfunction_messge)).findViewById(R.id.tv_count)).getText().toString()));

        // the cloud cannot be reached: the pull ends
        Urlsutil.setUrl_Full("http://127.0.0.1:1");
        SwipeRefreshLayout pull = center.findViewById(R.id.srl_pull);
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> !pull.isRefreshing());
    }
}
