/*
 * Tests charger CH0001's settings screens against the values the cloud stub holds in the charger's
 * params. A no-config bean puts load balancing's enable switch behind a password dialog. Network
 * settings rows show and save stub values, and the reset-remote screen is checked only for what
 * its extras show.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.Test;

/** A charger's load balancing and network settings held on the cloud; the remote reset screen. */
public class ChargerCloudSettingsTest extends ChargerTest {

    /**
     * A no-config bean that names G_ExternalLimitPowerEnable as a restricted field and carries a
     * configWord. It is installed before the screen opens.
     */
    private static final String RESTRICTED = "{\"sfield\":[\"G_ExternalLimitPowerEnable\"],\"configWord\":\"MTIxMjEy\"}";

    @Test
    public void loadBalancingIsSwitchedOnBehindThePasswordAndItsLimitSaved() throws Exception {
        SmartHomeConstant.setNoConfigBean(new Gson().fromJson(RESTRICTED, NoConfigBean.class));
        LoadBalancingActivity activity = open(LoadBalancingActivity.class, intent(LoadBalancingActivity.class).putExtra("chargepile", pileJson("CH0001")));
        EditText limit = activity.findViewById(R.id.et_input_grid);
        // The limit is loaded as "0" but stays hidden while load balancing is off.
        waitFor(() -> "0".equals(limit.getText().toString()));
        assertEquals(View.GONE, limit.getVisibility());

        click(activity.findViewById(R.id.iv_enable));
        inputInDialog(activity, "999999");
        // A refused password shows a toast and leaves the enable parameter at 0 on the stub.
        assertEquals(activity.getString(R.string.m验证失败), toast());
        assertEquals(0, charger("CH0001").params.get("G_ExternalLimitPowerEnable"));
        click(activity.findViewById(R.id.iv_enable));
        inputInDialog(activity, "121212");
        waitFor(() -> limit.getVisibility() == View.VISIBLE);
        assertEquals(1, charger("CH0001").params.get("G_ExternalLimitPowerEnable"));

        click(activity.findViewById(R.id.btn_confirm));
        inputInDialog(activity, "20");
        // The limit is stored as the string "20", while the enable flag above is stored as the
        // integer 1.
        waitFor(() -> "20".equals(charger("CH0001").params.get("G_ExternalLimitPower")));
        waitFor(() -> "20".equals(limit.getText().toString()));
    }

    @Test
    public void networkSettingsShowWhatTheCloudHoldsAndChangesAreSaved() throws Exception {
        ChargeNetWorkSettingActivity activity = open(ChargeNetWorkSettingActivity.class, intent(ChargeNetWorkSettingActivity.class).putExtra("chargepile", pileJson("CH0001")));
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Row 1 shows the Wi-Fi SSID and row 4 the network mode, both read from the stub.
        waitFor(() -> "Home".equals(rowValue(rows, 1)));
        assertEquals("DHCP", rowValue(rows, 4));

        clickRow(rows, 1);
        inputInDialog(activity, "Garden");
        waitFor(() -> "Garden".equals(charger("CH0001").params.get("G_WifiSSID")));
        clickRow(rows, 4);
        // Option 1 in the mode picker is saved as STATIC.
        pick(1);
        waitFor(() -> "STATIC".equals(charger("CH0001").params.get("netMode")));
        waitFor(() -> "STATIC".equals(rowValue(rows, 4)));
    }

    @Test
    public void resetRemoteOpensWithItsExtras() {
        // Opened only with its extras: the title, the not-started tip and back-to-finish are
        // checked, and no request is made.
        ResetRemoteActivity activity = open(ResetRemoteActivity.class, intent(ResetRemoteActivity.class)
                .putExtra("handle", 7).putExtra("devSn", "AC01").putExtra("isTofunction", false));
        assertEquals(activity.getString(R.string.m457重置遥控器), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(activity.getString(R.string.m462未启动), ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        click(activity.findViewById(R.id.ivLeft));
        assertTrue(activity.isFinishing());
    }
}
