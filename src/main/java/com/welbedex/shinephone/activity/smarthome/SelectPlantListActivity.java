/*
 * Builds the name list in the same order as Cons.plants, so a tapped position indexes straight
 * back into it. The ListView is created in code and appended below the header. A tap hands the
 * plant on and closes this list.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.Cons;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The plant list a charger is added to; opened from the add-device screen with type "charger".
 * Not part of this source: the user's plants (Cons.plants); a plant opens AddChargingActivity
 * with its plantId and plantName.
 */
public class SelectPlantListActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_jump);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.m充电桩));
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        List<String> names = new ArrayList<>();
        for (Map<String, Object> plant : Cons.plants) {
            // String.valueOf turns a missing plantName into the text "null" instead of failing.
            names.add(String.valueOf(plant.get("plantName")));
        }
        ListView plants = new ListView(this);
        plants.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        plants.setOnItemClickListener((parent, view, position, id) -> {
            // The position is used as an index into Cons.plants, so this holds only while that
            // list is unchanged since the names were built.
            Map<String, Object> plant = Cons.plants.get(position);
            Intent intent = new Intent(this, AddChargingActivity.class);
            intent.putExtra("plantId", String.valueOf(plant.get("plantId")));
            intent.putExtra("plantName", String.valueOf(plant.get("plantName")));
            startActivity(intent);
            // Because this screen closes here, back from the charger screen skips this list.
            finish();
        });
        ((LinearLayout) findViewById(R.id.headerView).getParent()).addView(plants);
    }
}
