/*
 * Logs OSS accounts in through the shared login and checks where each kind lands. An installer
 * reaches OssJKV2Activity and a customer-service account reaches OssKeFuActivity, each showing its
 * name, badge and rows. Both accounts then open the message centre, where the categories listed
 * differ by account kind, and then log out. types reads the category numbers straight from the
 * list's adapter so that category order can be compared as a list.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.AccountAppTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.ToolsV1Activity;
import com.welbedex.shinephone.activity.v2.Html5Activity;
import com.welbedex.shinephone.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.message.MessageCenterActivity;
import com.welbedex.shinephone.message.MessageDetailActivity;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageManagerActivity;
import com.welbedex.shinephone.ossactivity.OssGDReplyQuesActivity;
import com.welbedex.shinephone.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.util.Cons;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cloudstub.AccountCentreState;

/** OSS accounts: the login reaches the installer's or the service's drawer, whose rows work. */
public class OssDrawerTest extends AccountAppTest {

    /** The categories a list shows, by type, in order. */
    private static List<Integer> types(android.app.Activity activity) {
        // rlv_message is the list id in both the centre and the manager, so this works on either
        // screen.
        RecyclerView list = activity.findViewById(R.id.rlv_message);
        List<Integer> types = new ArrayList<>();
        // The adapter's data holds AllMessageBean items; the cast fails if the list is backed by
        // anything else.
        for (Object bean : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            types.add(((AllMessageBean) bean).getType());
        }
        return types;
    }

    @Test
    public void installerReachesTheDrawerAndItsRows() throws Exception {
        // Messages are addressed by the account's jobId, which the login must store in
        // Cons.ossUserBean.
        AccountCentreState.OssAccount ivy = centre.addOssAccount("ivy", "pass123", AccountCentreState.INSTALLER);
        ivy.name = "Ivy Installer";
        ivy.showWarranty = true;
        ivy.incomeCalculationUrl = cloud.url() + "/app/income";
        centre.deliver(ivy.jobId, 0, "Welcome", "Account opened", "欢迎", "开通");
        centre.deliver(ivy.jobId, 2, "Recharge", "Plan renewed", "充值", "续费");
        // unread fault messages of the session before (OSS users get none of that kind)
        MessageManager.getStance().getAllMessageBeans(ShineApplication.context).get(3).setNewMsgCount(5);
        OssJKV2Activity home = open(login("ivy", "pass123"));
        assertEquals(ivy.jobId, Cons.ossUserBean.getJobId());
        assertEquals("Ivy Installer", text(home, R.id.tv_username));
        // The badge counts only the installer's two messages, in categories 0 and 2; the five
        // faults left in the local manager are not added.
        waitFor(() -> home.findViewById(R.id.msg_bg).getVisibility() == View.VISIBLE);
        assertEquals("2", text(home, R.id.msg_bg));
        // The quality row shows for this installer and is hidden for the service account below.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_quality).getVisibility());

        click(home.findViewById(R.id.ll_account));
        next(home, OssUserCenterActivity.class);
        click(home.findViewById(R.id.ll_income));
        next(home, Html5Activity.class);
        click(home.findViewById(R.id.ll_toolkit));
        // The toolkit opens with type 2 for the installer.
        assertEquals(2, next(home, ToolsV1Activity.class).getIntExtra("type", 0));
        click(home.findViewById(R.id.ll_message));
        MessageCenterActivity center = open(next(home, MessageCenterActivity.class));
        // client 1 marks the OSS side. The centre lists categories 4 to 7 and hides the device
        // button, while the manager also lists 0 and 2.
        assertEquals(1, center.getIntent().getIntExtra("client", 0));
        assertEquals(List.of(4, 5, 6, 7), types(center));
        assertEquals(View.GONE, center.findViewById(R.id.msssage_device_button).getVisibility());
        tapMenu(center);
        assertEquals(List.of(0, 2, 4, 5, 6, 7), types(open(next(center, MessageManagerActivity.class))));

        // Exiting starts the login screen, finishes the drawer and clears Cons.ossUserBean, so a
        // later login starts without this account.
        click(home.findViewById(R.id.ll_exit));
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertNull(Cons.ossUserBean);
    }

    @Test
    public void serviceAccountReachesItsDrawerAndItsRows() throws Exception {
        AccountCentreState.OssAccount sam = centre.addOssAccount("sam", "pass123", AccountCentreState.CUSTOMER_SERVICE);
        sam.name = "Sam Service";
        // remarks carries the work-order id that the message opens.
        centre.deliver(sam.jobId, 4, "Work order", "Replied", "工单", "已回复").remarks = "WO-12";
        OssKeFuActivity home = open(login("sam", "pass123"));
        assertEquals("Sam Service", text(home, R.id.tv_username));
        waitFor(() -> "1".equals(text(home, R.id.msg_bg)));
        assertEquals(View.GONE, home.findViewById(R.id.ll_quality).getVisibility());
        // A service account has neither the quality row nor the income row.
        assertEquals(View.GONE, home.findViewById(R.id.ll_income).getVisibility());

        click(home.findViewById(R.id.ll_toolkit));
        next(home, ToolsV1Activity.class);
        click(home.findViewById(R.id.ll_message));
        MessageCenterActivity center = open(next(home, MessageCenterActivity.class));
        // The centre lists categories 0, 4 and 5 and has no account button at all, so findViewById
        // returns null.
        assertEquals(List.of(0, 4, 5), types(center));
        assertNull(center.findViewById(R.id.msssage_account_button));
        // a service message opens its work order
        click(row(center, R.id.rlv_message, R.id.tv_title, center.getString(R.string.service_messge)));
        MessageDetailActivity detail = open(next(center, MessageDetailActivity.class));
        click(row(detail, R.id.rlv_message, R.id.tv_title, "Work order"));
        Intent order = next(detail, OssGDReplyQuesActivity.class);
        // The work order opens with type 100 and the message's remarks as its id.
        assertEquals(100, order.getIntExtra("type", 0));
        assertEquals("WO-12", order.getStringExtra("id"));
        tapMenu(center);
        // For this account, the manager lists the same three categories as the centre.
        assertEquals(List.of(0, 4, 5), types(open(next(center, MessageManagerActivity.class))));
        click(home.findViewById(R.id.ll_exit));
        next(home, LoginActivity.class);
    }
}
