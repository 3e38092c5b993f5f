/*
 * Sets up the installer home: onCreate loads the shared drawer layout, wires the toolbar through
 * initDrawer, puts NavigationViewFragment into the drawer's frame, shows the user's photo and then
 * registers with EventBus. Because the subscription is sticky, a photo message posted before this
 * screen existed is delivered at registration. Each OssUserPhotoMsg reloads the photo from the
 * current Cons.ossUserBean, not from the message. initDrawer and goToCompany are static so that
 * OssKeFuActivity reuses them with its own title and fragment.
 */
package com.welbedex.shinephone.ossactivity.v3;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.v2.Html5Activity;
import com.welbedex.shinephone.bean.eventbus.OssUserPhotoMsg;
import com.welbedex.shinephone.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.fragment.NavigationViewFragment;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.OssUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The installer's (OSS user's) home after login: the host of the drawer menu
 * (NavigationViewFragment), which the toolbar's menu button opens. The drawer's photo follows
 * the user's.
 */
public class OssJKV2Activity extends DemoBase {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_drawer);
        drawerLayout = initDrawer(this, R.string.oss_home);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_drawer, new NavigationViewFragment()).commitNow();
        showPhoto();
        // Registered after the first showPhoto; a sticky photo message that is already posted is
        // delivered during this call and loads the photo again.
        EventBus.getDefault().register(this);
    }

    /** The toolbar of an OSS home, whose button opens the drawer. */
    public static DrawerLayout initDrawer(DemoBase activity, int title) {
        // Both lookups need a content view that holds drawer_layout and toolbar; the two OSS homes
        // set activity_oss_drawer before calling this.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.oss_ic_menu);
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        return drawer;
    }

    /** Opens the income calculator's page of the user's company. */
    public void goToCompany() {
        goToCompany(this);
    }

    public static void goToCompany(DemoBase activity) {
        // Reads Cons.mOssLoginBean without a null check, so it must be set before this is called;
        // the page title is the income string.
        Html5Activity.jumpAction(activity, new HtmlJumpBean(activity.getString(R.string.income),
                Cons.mOssLoginBean.getIncomeCalculationUrl(), true));
    }

    public void closeDrawerLayout() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void showPhoto() {
        ImageView head = findViewById(R.id.iv_head);
        // Skips the load when the view, the user or the log path is missing, which leaves whatever
        // image the view already shows.
        if (head != null && Cons.ossUserBean != null && !TextUtils.isEmpty(Cons.ossUserBean.getLogPath())) {
            GlideUtils.getInstance().showImageAct(this, OssUrls.oss_photo_url + Cons.ossUserBean.getLogPath(), head);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPhotoEvent(OssUserPhotoMsg msg) {
        // The message's content is not read, so Cons.ossUserBean must already hold the new path
        // when the event is posted.
        showPhoto();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling this activity after it is gone.
        EventBus.getDefault().unregister(this);
    }
}
