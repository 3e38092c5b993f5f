/*
 * Lets the user pick a target room from the shared room list and posts the move for the device
 * handed over as a sticky event. The device is read once in onCreate and consumed from the bus, so
 * it is not there for a later screen. HomeRoomAddDeviceActivity.loadRooms fills rooms in the same
 * order as the rows, so a click position picks the room directly.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.bean.RoomBean;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves a device to another room of the current home. The device comes as the sticky
 * HomeRoomTransBean; a picked room is sent to the server (cmd "transferDev"), and once it is
 * moved a TransferDevMsg (device, new room id and name) tells the settings screens.
 */
public class HomeRoomTransferActivity extends DemoBase {

    private final List<RoomBean> rooms = new ArrayList<>();
    private HomeRoomTransBean device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_room_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.m转移设备);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        // removeStickyEvent returns the event and removes it, so a later opening of this screen
        // without a new event gets null and taps do nothing.
        device = EventBus.getDefault().removeStickyEvent(HomeRoomTransBean.class);
        RecyclerView rvRooms = findViewById(R.id.rv_rooms);
        rvRooms.setLayoutManager(new LinearLayoutManager(this));
        ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, new ArrayList<>());
        rvRooms.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> transfer(rooms.get(position)));
        HomeRoomAddDeviceActivity.loadRooms(this, rooms, adapter);
    }

    private void transfer(RoomBean room) {
        // Without a device there is nothing to move, so taps are ignored.
        if (device == null) {
            return;
        }
        // Kept as a string for the TransferDevMsg, while the request body carries the numeric room
        // id.
        String roomId = String.valueOf(room.getRoomId());
        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", "transferDev");
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", device.getDevId());
        map.put("devType", device.getDevType());
        map.put("roomId", room.getRoomId());
        map.put("roomName", room.getName());
        map.put("lan", getLanguage());
        PostUtil.postJson(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), SmartHomeUtil.mapToJsonString(map), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    // A missing or non-integer code counts as -1, which is a failure. On failure
                    // the server's data text is shown as it is and the screen stays open.
                    if (reply.optInt("code", -1) == 0) {
                        // Sent only after the server has accepted the move.
                        EventBus.getDefault().post(new TransferDevMsg(device.getDevId(), roomId, room.getName()));
                        finish();
                    } else {
                        toast(reply.optString("data"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON lands here.
                    toast(R.string.all_failed);
                }
            }

            @Override
            public void LoginError(String errormsg) {
                toast(R.string.all_failed);
            }
        });
    }
}
