/*
 * Shows the current home's rooms as a plain list of names and starts the next pairing step for the
 * one picked. The rooms list and the adapter's names are kept at the same positions, which lets a
 * click position index rooms directly. loadRooms fills both lists and is shared with
 * HomeRoomTransferActivity.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.tuya.FamilyManager;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the room a new smart device goes into: the rooms of the current home; a room opens the
 * Wi-Fi step (WiFiConfigActivity) with roomId, roomName, the "type" extra and isRenew false.
 */
public class HomeRoomAddDeviceActivity extends DemoBase {

    /**
     * Parallel to the adapter's names: index i here is the room shown in row i.
     */
    private final List<RoomBean> rooms = new ArrayList<>();
    private ComenStringAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_room_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.choose_room);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        RecyclerView rvRooms = findViewById(R.id.rv_rooms);
        rvRooms.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComenStringAdapter(R.layout.item_text, new ArrayList<>());
        rvRooms.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            RoomBean room = rooms.get(position);
            Intent intent = new Intent(this, WiFiConfigActivity.class);
            // The id is sent as an int extra, so the next screen must read it with getIntExtra.
            intent.putExtra("roomId", (int) room.getRoomId());
            intent.putExtra("roomName", room.getName());
            // The type this screen was opened with is passed on unchanged.
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("isRenew", false);
            startActivity(intent);
        });
        loadRooms(this, rooms, adapter);
    }

    /** Fills the list with the current home's rooms; a failure leaves it empty with the login-failed text. */
    static void loadRooms(DemoBase activity, List<RoomBean> rooms, ComenStringAdapter adapter) {
        SmartHomeUtil.getHomeDetail(FamilyManager.getInstance().getCurrentHomeId(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // Cleared and refilled in the same pass as the names, so a repeated load never
                // leaves the two lists out of step.
                rooms.clear();
                List<String> names = new ArrayList<>();
                for (RoomBean room : bean.getRooms()) {
                    rooms.add(room);
                    names.add(room.getName());
                }
                adapter.replaceData(names);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The rooms and the list stay as they were, which is empty on a first load.
                activity.toast(R.string.m1149家庭能源账号登录失败_ios);
            }
        });
    }
}
