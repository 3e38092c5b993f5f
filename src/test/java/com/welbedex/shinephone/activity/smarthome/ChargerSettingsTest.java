/*
 * Robolectric tests that drive a charger's settings screens against the stubbed cloud and check
 * what the cloud then holds for charger "CH0001". item(row) reaches a settings screen the way a
 * user does: from the dashboard panel, into the settings menu, then a menu row. row(...) waits
 * until the cloud's values have filled in a given setting. Each test then edits values through
 * input dialogs and waits for the stub cloud's record to match. The last test instead checks the
 * intents that the dashboard's charging-settings path builds.
 */
package com.welbedex.shinephone.activity.smarthome;

import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.dashboard;
import static com.welbedex.shinephone.activity.smarthome.ChargerDashboardTest.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.bean.smarthome.ParamsSetBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.Test;

/** A charger's settings on the cloud: the menu, basic information, pile parameters, rates, charging settings. */
public class ChargerSettingsTest extends ChargerTest {

    /** The settings screen that row of the settings menu opens, as the menu opens it. */
    private static ChargeItemSettingActivity item(int row) throws Exception {
        GroChargeActivity dashboard = dashboard();
        click(panel(dashboard).findViewById(R.id.ll_setting));
        ChargeSettingActivity menu = open(ChargeSettingActivity.class, waitForScreen(ChargeSettingActivity.class));
        clickRow(menu.findViewById(R.id.rlv_setting), row);
        ChargeItemSettingActivity activity = open(ChargeItemSettingActivity.class, waitForScreen(ChargeItemSettingActivity.class));
        // Opening the screen through the menu must leave the no-config bean set. The
        // restricted-fields test clears this bean to reach the other path.
        assertNotNull(SmartHomeConstant.getNoConfigBean());
        return activity;
    }

    /** The row of that setting, once the cloud's values are shown. */
    private static int row(RecyclerView rows, String sfield) throws InterruptedException {
        // A one-element array lets the lambda hand the found index back out, because a local
        // variable it captures must stay effectively final.
        int[] at = {-1};
        waitFor(() -> {
            java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                // A row counts only if it is a ParamsSetBean with this sfield and a non-empty
                // value. A row whose value is still "" is skipped, so the wait lasts until the
                // value has been filled in.
                if (data.get(i) instanceof ParamsSetBean && sfield.equals(((ParamsSetBean) data.get(i)).getSfield())
                        && !"".equals(((ParamsSetBean) data.get(i)).getValue())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    @Test
    public void theChargerIsRenamedFromItsBasicInformation() throws Exception {
        ChargeItemSettingActivity activity = item(0);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        int name = row(rows, "name");
        assertEquals("Garage", rowValue(rows, name));
        clickRow(rows, name);
        // The new name goes in through the input dialog. The test waits first for the stub cloud's
        // charger to carry it, then for the row to show it.
        inputInDialog(activity, "Drive");
        waitFor(() -> "Drive".equals(charger("CH0001").name));
        waitFor(() -> "Drive".equals(rowValue(rows, name)));
    }

    @Test
    public void pileParametersNeedThePasswordAndRatesAreSaved() throws Exception {
        ChargeItemSettingActivity activity = item(2);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        int current = row(rows, "G_MaxCurrent");
        clickRow(rows, current);
        // The first dialog asks for the pile password "121212" and the second takes the value 24,
        // which must reach the cloud as the string "24".
        inputInDialog(activity, "121212");
        inputInDialog(activity, "24");
        waitFor(() -> "24".equals(charger("CH0001").params.get("G_MaxCurrent")));

        // Row 1 of the pile-parameters screen opens the rate screen.
        clickRow(rows, 1);
        RateSetActivity rates = open(RateSetActivity.class, waitForScreen(RateSetActivity.class));
        RecyclerView list = rates.findViewById(R.id.rv_rate_list);
        click(row(list, 0).findViewById(R.id.tv_rate_price));
        inputInDialog(rates, "0.12");
        // tvRight saves the rates and closes the screen. The wait on isFinishing makes sure the
        // save has run before the cloud's rates are read.
        click(rates.findViewById(R.id.tvRight));
        waitFor(rates::isFinishing);
        assertEquals(0.12, charger("CH0001").rates.get(0).price, 0);
        // Only the price was edited, so the first rate keeps its time span "00:00-07:00".
        assertEquals("00:00-07:00", charger("CH0001").rates.get(0).time);
    }

    @Test
    public void withoutTheRestrictedFieldsTheSettingsFillAndAPasswordIsRefused() throws Exception {
        // With the no-config bean cleared and the screen opened straight from an intent at
        // position 2, the same password that unlocks parameters in the test above is refused with
        // the verification-failed toast.
        SmartHomeConstant.setNoConfigBean(null);
        ChargeItemSettingActivity activity = open(ChargeItemSettingActivity.class, intent(ChargeItemSettingActivity.class)
                .putExtra("position", 2).putExtra("chargepile", pileJson("CH0001")));
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        clickRow(rows, row(rows, "G_MaxCurrent"));
        inputInDialog(activity, "121212");
        assertEquals(activity.getString(R.string.m验证失败), toast());
    }

    @Test
    public void theDashboardsChargingSettingsOpenThePileParameters() throws Exception {
        GroChargeActivity dashboard = dashboard();
        menu(dashboard, R.id.action_charge_setting);
        Intent intent = waitForScreen(ChargingSetActivity.class);
        // The dashboard passes the charger's two rates to the charging-settings screen as a
        // parcelable list.
        assertEquals(2, intent.getParcelableArrayListExtra("rate").size());
        ChargingSetActivity activity = open(ChargingSetActivity.class, intent);
        click(activity.findViewById(R.id.rl_params_setting));
        Intent params = waitForScreen(ChargeItemSettingActivity.class);
        // The parameter screen opens at position 2 with the pile as JSON, the same extras the
        // restricted-fields test builds by hand.
        assertEquals(2, params.getIntExtra("position", 0));
        assertEquals("CH0001", new Gson().fromJson(params.getStringExtra("chargepile"), ChargingBean.DataBean.class).getChargeId());
    }
}
