/*
 * Lists every ISO country by its English name in sorted order and hands the tapped name back to
 * the caller. The back arrow closes the screen without setting a result.
 */
package com.welbedex.shinephone.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.util.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Pick a country (English names): it goes back to the caller as result code 1, extra "country". */
public class CountryActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.country));
        List<String> countries = new ArrayList<>();
        // Each two-letter code becomes a Locale with no language, so only the country's English
        // display name is read.
        for (String code : Locale.getISOCountries()) {
            countries.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        }
        // This is natural String order, which compares code points, so a name starting with an
        // accented letter such as "Åland Islands" sorts after "Zimbabwe".
        Collections.sort(countries);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, countries);
        adapter.setOnItemClickListener((a, view, position) -> {
            // getItem reads the adapter's list at the tapped position, which is the same sorted
            // list built above.
            setResult(1, new Intent().putExtra("country", adapter.getItem(position)));
            finish();
        });
        recyclerView.setAdapter(adapter);
    }
}
