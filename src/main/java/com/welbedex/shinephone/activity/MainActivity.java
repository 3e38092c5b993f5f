package com.welbedex.shinephone.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.fragment.HomeFragmentV2;

/** The end user's home: the plant, smart-home and me tabs. */
public class MainActivity extends DemoBase {

    private final Fragment[] fragments = new Fragment[3];
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_main);
        int[] titles = {R.string.main_tab_plant, R.string.main_tab_smart_home, R.string.main_tab_me};
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    /** The fragment of tab i, made the first time the tab shows; null while that tab has none. */
    private Fragment newTabFragment(int i) {
        switch (i) {
            case 1:
                return new HomeFragmentV2();
            default:
                return null;
        }
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position && fragments[i] == null) {
                fragments[i] = newTabFragment(i);
                if (fragments[i] != null) {
                    transaction.add(R.id.fl_content, fragments[i]);
                }
            }
            if (fragments[i] != null) {
                if (i == position) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        transaction.commitNow();
    }
}
