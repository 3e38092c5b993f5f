/*
 * Tests the rules behind linkage tasks one screen at a time, building LinkageTaskListActivity,
 * LinkageListActivity, MyAllDeviceActivity or LinkageDetailV2Activity straight from hand-made
 * Intents instead of walking the whole flow. tasks() and task() set up a task list for one device
 * from LinkageTaskBean values; the setting screen is then reached with next(), and results are
 * read back from the task adapter's data and the row texts. Cloud data is changed before the
 * screen under test is built.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.adapter.smarthome.LinkageTaskVerticalAdapter;
import com.welbedex.shinephone.adapter.smarthome.MyAllDeviceAdapter;
import com.welbedex.shinephone.bean.smarthome.AllSmartDeviceBean;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.manager.SmartHomeDataManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloudstub.ChargerState;
import cloudstub.LinkageApi;

/** The rules the linkage jobs rest on: comparisons, roads and guns, run levels, the device picker, checks before saving. */
public class LinkageRulesTest extends LinkageTestBase {

    /**
     * The device id doubles as its name; with no tasks passed, the screen starts with an empty
     * list.
     */
    private static LinkageTaskListActivity tasks(String devId, String type, LinkageTaskBean... list) {
        Intent intent = new Intent(ShineApplication.context, LinkageTaskListActivity.class).putExtra("deviceId", devId)
                .putExtra("deviceType", type).putExtra("deviceName", devId).putParcelableArrayListExtra("taskList", new ArrayList<>(Arrays.asList(list)));
        return Robolectric.buildActivity(LinkageTaskListActivity.class, intent).setup().get();
    }

    /**
     * Fixed values: power 500, switched on, set type "2", road "1"; connectorId is null for every
     * device but the charger.
     */
    private static LinkageTaskBean task(String type, String connectorId) {
        LinkageTaskBean bean = new LinkageTaskBean();
        bean.setId("0");
        bean.setFlag("0");
        bean.setType(type);
        bean.setPower("500");
        bean.setOnoff("1");
        bean.setSetType("2");
        bean.setRoad("1");
        bean.setConnectorId(connectorId);
        return bean;
    }

    private static List<LinkageTaskBean> data(LinkageTaskListActivity tasks) {
        // The adapter's own list, so the tests read the beans exactly as the screen stores them.
        return ((LinkageTaskVerticalAdapter) tasks.rvTask.getAdapter()).getData();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachComparisonHasItsOwnSymbol() {
        LinkageTaskListActivity tasks = tasks("SK01", "socket", task("less", null));
        click(row(tasks.rvTask, 0));
        LinkageSettingActivity setting = next(tasks, LinkageSettingActivity.class);
        // A saved "less" task opens with "<" as its symbol.
        assertEquals("<", setting.tvLimitType.getText().toString());
        click(setting.tvLimitType);
        // Item 1 of the comparison list is equality: "=" on screen and "equal" in the bean.
        pickItem(dialog(setting), 1);
        assertEquals("=", setting.tvLimitType.getText().toString());
        click(setting.tvRight);
        assertEquals("equal", data(tasks).get(0).getType());
        // The row joins the symbol with the 500 W that task() set.
        assertEquals("Grid import power = 500W", text(row(tasks.rvTask, 0), R.id.tv_condition));
    }

    @Test
    public void confirmingAnUntouchedTemperatureTaskKeepsItsTemperature() {
        LinkageTaskBean saved = task("greater", null);
        // Set type "1" with a set temperature makes this a temperature task; task() alone gives
        // set type "2".
        saved.setSetType("1");
        saved.setSetTemp("20.0");
        LinkageTaskListActivity tasks = tasks("TH01", "thermostat", saved);
        click(row(tasks.rvTask, 0));
        LinkageSettingActivity setting = next(tasks, LinkageSettingActivity.class);
        // Opening and then confirming with no edit must keep 20.0, shown with the ℃ sign.
        assertEquals("20.0℃", setting.tvTempValue.getText().toString());
        click(setting.tvRight);
        assertEquals("20.0", data(tasks).get(0).getSetTemp());
    }

    @Test
    public void switchRoadsAndChargerGunsComeFromTheCloud() throws Exception {
        LinkageTaskListActivity switchTasks = tasks("SW01", "switch");
        click(switchTasks.findViewById(R.id.iv_add_onclick));
        LinkageSettingActivity road = next(switchTasks, LinkageSettingActivity.class);
        // The road names arrive from the cloud, so the test waits until the first one, Ceiling, is
        // shown.
        waitFor(() -> "Ceiling".equals(road.tvValueTitle.getText().toString()));
        click(road.findViewById(R.id.cl_value_type));
        // Item 1 is the second road, saved as road "2" and named Wall lamp in the row.
        pickItem(dialog(road), 1);
        click(road.tvRight);
        assertEquals("2", data(switchTasks).get(0).getRoad());
        assertEquals("Wall lamp On", text(row(switchTasks.rvTask, 0), R.id.tv_action));

        // This charger task starts on connector 21.
        LinkageTaskListActivity chargerTasks = tasks("CH0001", "charger", task("greater", "21"));
        click(row(chargerTasks.rvTask, 0));
        LinkageSettingActivity gun = next(chargerTasks, LinkageSettingActivity.class);
        // The gun names also come from the cloud; the wait ends once the title starts with "B ".
        waitFor(() -> gun.tvValueTitle.getText().toString().startsWith("B "));
        // Tapping iv_onoff_status switches the gun, so confirming saves connector 20 instead of
        // 21.
        click(gun.findViewById(R.id.iv_onoff_status));
        click(gun.tvRight);
        assertEquals("20", data(chargerTasks).get(0).getConnectorId());
    }

    @Test
    public void runLevelsOrderAsNumbers() throws Exception {
        home.linkages.clear();
        // Twelve linkages with run levels 11 down to 0 are added in reverse, so only sorting can
        // put them in order; all are off with a whole-day window.
        for (int level = 11; level >= 0; level--) {
            home.linkages.add(new JSONObject().put("cid", "C" + level).put("name", "L" + level).put("status", "0")
                    .put("runLevel", String.valueOf(level)).put("startTime", "00:00").put("endTime", "23:59"));
        }
        Robolectric.buildActivity(LinkageListActivity.class, linkageListIntent()).setup();
        waitFor(() -> SmartHomeDataManager.getInstance().getLinkages() != null);
        List<PvLinkageBean> linkages = SmartHomeDataManager.getInstance().getLinkages();
        // The boost comes first and is counted on top of the twelve.
        assertTrue(linkages.get(0).isBoost());
        for (int i = 1; i < linkages.size(); i++) {
            // The names must run L0, L1 … L11, which fails if run levels are sorted as text, since
            // "10" and "11" come before "2".
            assertEquals("L" + (i - 1), linkages.get(i).getName());
        }
    }

    /**
     * addType selects the use the picker serves; the meter MT0001 and an empty meter list go along
     * as extras, and names come back in the adapter's order.
     */
    private List<String> pickable(int addType) throws Exception {
        Intent intent = new Intent(ShineApplication.context, MyAllDeviceActivity.class).putExtra("addType", addType)
                .putExtra("ammeterId", "MT0001").putParcelableArrayListExtra("ammeterlist", new ArrayList<>());
        MyAllDeviceActivity picker = Robolectric.buildActivity(MyAllDeviceActivity.class, intent).setup().get();
        waitFor(() -> picker.rvDevice.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (AllSmartDeviceBean.DataBean device : ((MyAllDeviceAdapter) picker.rvDevice.getAdapter()).getData()) {
            names.add(device.getName());
        }
        return names;
    }

    @Test
    public void devicePickerLeavesOutWhatEachUseCannotTake() throws Exception {
        // An air conditioner is added to the home, so the test shows which uses accept it.
        home.devices.add(new LinkageApi.Device("AC01", "wukong", "Hall air conditioner"));
        // beside the demo's own-brand charger CH0001 "Garage", a charger of another maker
        ChargerState.Charger other = cloud.state.chargerState.addCharger("CH0009", 2, "demo");
        other.name = "Carport charger";
        other.vendor = "Other";
        // Use 1 leaves out the own-brand charger Garage but keeps the other maker's charger and
        // the air conditioner.
        assertEquals(Arrays.asList("Carport charger", "Water heater plug", "Living room switch", "Bedroom thermostat", "Hall air conditioner"), pickable(1));
        // Use 3 keeps both chargers, own-brand first, and leaves out the air conditioner.
        assertEquals(Arrays.asList("Garage", "Carport charger", "Water heater plug", "Living room switch", "Bedroom thermostat"), pickable(3));
    }

    @Test
    public void detailsRefuseAnEmptyNameAndPickTheirTimeWindow() throws Exception {
        LinkageListActivity list = Robolectric.buildActivity(LinkageListActivity.class, linkageListIntent()).setup().get();
        waitFor(() -> SmartHomeDataManager.getInstance().getLinkages() != null);
        // Row 1 is the first cloud linkage, the heating one, after the boost row.
        click(row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.background_parent));
        LinkageDetailV2Activity detail = next(list, LinkageDetailV2Activity.class);

        click(detail.findViewById(R.id.clTimging));
        // Item 6 of the first wheel sets the start to 06:00; the two confirms pass through both
        // steps of the dialog, and the end shows as 18:00 without being set.
        find(dialog(detail), WheelView.class, null).setCurrentItem(6);
        click(dialog(detail).findViewById(R.id.btn_ok));
        click(dialog(detail).findViewById(R.id.btn_ok));
        assertEquals("06:00-18:00", detail.tvTimgValue.getText().toString());

        // A name made only of a space counts as not set: a toast is shown, the screen stays open
        // and the cloud name is unchanged.
        detail.etNameValue.setText(" ");
        click(detail.findViewById(R.id.btnSave));
        assertEquals(detail.getString(R.string.m419联动名称未设置), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals("Heat water with surplus", home.linkages.get(0).getString("name"));
    }
}
