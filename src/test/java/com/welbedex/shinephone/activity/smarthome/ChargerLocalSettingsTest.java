package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.ChargerTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.Test;

/** The charger's local settings over its hotspot socket: the hub and its basic, network and pile screens. */
public class ChargerLocalSettingsTest extends ChargerTest {

    private ChargeApSettingActivity hub() throws Exception {
        startDevice("CH0001", 2);
        ChargeApSettingActivity hub = open(ChargeApSettingActivity.class,
                intent(ChargeApSettingActivity.class).putExtra("chargepile", pileJson("CH0001")).putExtra("server_ip", "127.0.0.1"));
        handshake();
        return hub;
    }

    /** A screen of the hub, opened as the hub opens it, once its reads are done. */
    private <T extends android.app.Activity> T screen(ChargeApSettingActivity hub, int row, Class<T> type, int lastRead) throws Exception {
        // Lets pending hub work finish first, so the row tap is not lost while the hub is still
        // busy with the link.
        idle();
        clickRow(hub.findViewById(R.id.rlv_setting), row);
        Intent intent = waitForScreen(type);
        // Clears the command log before the new screen connects, so answered(lastRead) waits on
        // this screen's own reads and not on earlier hub traffic.
        clearLog();
        T screen = open(type, intent);
        handshake();
        answered(lastRead);
        return screen;
    }

    @Test
    public void basicInfoIsReadChangedAndWrittenAndAGunUnlocks() throws Exception {
        ChargeApSettingActivity hub = hub();
        // Basic info is hub row 0, and its reads are complete once command 0x06 has been answered.
        ChargeApBasicSettingActivity activity = screen(hub, 0, ChargeApBasicSettingActivity.class, 0x06);
        RecyclerView rows = activity.findViewById(R.id.rlv_setting);
        assertEquals("CH0001", rowValue(rows, 0));
        assertEquals("192.168.4.1", rowValue(rows, 1));
        assertEquals(activity.getString(R.string.m英文), rowValue(rows, 2));

        // Row 2 is the language; choosing item 1 turns English into Thai, and after saving the
        // device holds "2" in that field.
        clickRow(rows, 2);
        pick(1);
        assertEquals(activity.getString(R.string.m泰文), rowValue(rows, 2));
        clickRow(rows, 1);
        // 400 is above 255, so the address is refused with a format toast and row 1 keeps the
        // value it read.
        inputInDialog(activity, "192.168.4.400");
        assertEquals(activity.getString(R.string.m177输入格式不正确), toast());
        menu(activity, R.id.item_save);
        answered(0x11);
        assertEquals("2", device.text(0x01, 20, 1));
        // The refused address must not lead to a 0x12 command, even though the save right after it
        // succeeded.
        assertFalse(device.commands.contains(0x12));

        // The B gun's row unlocks the B gun.
        clickRow(rows, 8);
        // Row 8 asks for confirmation before the unlock is sent as command 0x16.
        tapInDialog(activity, activity.getString(R.string.all_ok));
        answered(0x16);
        assertEquals(activity.getString(R.string.m已解锁), rowValue(rows, 8));
        assertEquals("10", device.text(0x06, 0, 2));
    }

    @Test
    public void restrictedSettingsNeedThePasswordAndOutOfRangeValuesAreNotWritten() throws Exception {
        // Listing G_MaxCurrent in sfield makes that setting ask for a password before its value
        // can be edited.
        SmartHomeConstant.setNoConfigBean(new Gson().fromJson("{\"sfield\":[\"G_MaxCurrent\"],\"configWord\":\"MTIxMjEy\"}", NoConfigBean.class));
        ChargeApSettingActivity hub = hub();
        ChargeApPileSettingActivity pile = screen(hub, 3, ChargeApPileSettingActivity.class, 0x05);
        RecyclerView rows = pile.findViewById(R.id.rlv_setting);
        assertEquals("32", rowValue(rows, 2));
        clickRow(rows, 2);
        // A wrong password is refused, and the value dialog never opens.
        inputInDialog(pile, "000000");
        assertEquals(pile.getString(R.string.m验证失败), toast());
        clickRow(rows, 2);
        // After "121212" is accepted, a second dialog asks for the value itself.
        inputInDialog(pile, "121212");
        inputInDialog(pile, "2");
        // 2 is below the minimum of 3, so it is refused and the toast appends the limit.
        assertEquals(pile.getString(R.string.设定值不能小于) + 3, toast());
        clickRow(rows, 2);
        inputInDialog(pile, "16");
        menu(pile, R.id.item_save);
        // Waits for command 0x15 to arrive, then checks that the new current landed at offset 1,
        // length 2, of block 0x05.
        waitFor(() -> device.commands.contains(0x15));
        assertEquals("16", device.text(0x05, 1, 2));
    }

    @Test
    public void aRefusedWriteIsNotShownWhenItsScreenOpensAgain() throws Exception {
        ChargeApSettingActivity hub = hub();
        // With refuseWrites set, the device answers every write with a failure, so each save ends
        // in the failure toast.
        device.refuseWrites = true;
        ChargeApBasicSettingActivity basic = screen(hub, 0, ChargeApBasicSettingActivity.class, 0x06);
        clickRow(basic.findViewById(R.id.rlv_setting), 2);
        pick(1);
        menu(basic, R.id.item_save);
        answered(0x11);
        assertEquals(basic.getString(R.string.m244设置失败), toast());
        // Reopening the screen reads from the device again, so the row shows English and not the
        // choice that was refused.
        basic = screen(hub, 0, ChargeApBasicSettingActivity.class, 0x06);
        assertEquals(basic.getString(R.string.m英文), rowValue(basic.findViewById(R.id.rlv_setting), 2));

        ChargeApPileSettingActivity pile = screen(hub, 3, ChargeApPileSettingActivity.class, 0x05);
        clickRow(pile.findViewById(R.id.rlv_setting), 2);
        inputInDialog(pile, "16");
        menu(pile, R.id.item_save);
        answered(0x15);
        assertEquals(pile.getString(R.string.m244设置失败), toast());
        // The pile screen is closed before it is reopened; the value read again is still the
        // device's 32.
        pile.onBackPressed();
        pile = screen(hub, 3, ChargeApPileSettingActivity.class, 0x05);
        assertEquals("32", rowValue(pile.findViewById(R.id.rlv_setting), 2));
    }

    @Test
    public void aDroppedLinkOffersARetryAndTheNetworkScreenWritesTheWifi() throws Exception {
        ChargeApSettingActivity hub = hub();
        device.dropLinks();
        // The hub notices the dropped link asynchronously, so the row is tapped again until the
        // retry dialog shows up.
        waitFor(() -> {
            clickRow(hub.findViewById(R.id.rlv_setting), 1);
            return dialog(hub) != null;
        });
        clearLog();
        tapInDialog(hub, hub.getString(R.string.m297设置));
        // Tapping the dialog's settings button reconnects, and the handshake waits for the new
        // link.
        handshake();

        // Puts '0' at offset 77 of block 0x02 before the network screen reads it; the cable tests
        // expect this value after a static address is saved.
        device.blocks.get(0x02)[77] = '0';
        ChargeApNetworkSettingActivity network = screen(hub, 1, ChargeApNetworkSettingActivity.class, 0x23);
        RecyclerView rows = network.findViewById(R.id.recyclerView);
        clickRow(rows, 0);
        inputInDialog(network, "Garden");
        clickRow(rows, 7);
        inputInDialog(network, "not-an-ip");
        assertEquals(network.getString(R.string.m177输入格式不正确), toast());
        menu(network, R.id.item_save);
        waitFor(() -> "Garden".equals(device.ssid));
        // The bad address on row 7 is dropped from the save, so only the SSID change is written
        // and no 0x12 command is sent.
        assertFalse(device.commands.contains(0x12));
    }
}
