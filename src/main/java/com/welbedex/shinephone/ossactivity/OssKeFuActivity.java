package com.welbedex.shinephone.ossactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.ToolsV1Activity;
import com.welbedex.shinephone.fragment.KefuMenuFragment;
import com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity;

/**
 * The customer-service (OSS) user's home after login: the host of the drawer menu
 * (KefuMenuFragment), which the toolbar's menu button opens.
 */
public class OssKeFuActivity extends DemoBase {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_drawer);
        drawerLayout = OssJKV2Activity.initDrawer(this, R.string.kefu_home);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_drawer, new KefuMenuFragment()).commitNow();
    }

    /** Opens the income calculator's page of the user's company. */
    public void goToCompany() {
        OssJKV2Activity.goToCompany(this);
    }

    public void toToolActivity() {
        Intent intent = new Intent(this, ToolsV1Activity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    public void closeDrawerLayout() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
