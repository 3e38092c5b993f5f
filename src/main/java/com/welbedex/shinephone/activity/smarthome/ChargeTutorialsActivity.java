/*
 * Shows a charging tutorial as four fixed images, choosing either a Chinese or an English image
 * set once in onCreate, based on the app language. After creation nothing changes: no clicks or
 * data are handled.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

public class ChargeTutorialsActivity extends DemoBase {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.iv_trun_off_gun)
    ImageView ivTrunOffGun;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.iv_charge_real_time)
    ImageView ivChargeRealTime;
    @BindView(R.id.iv_charge_fineshed)
    ImageView ivChargeFineshed;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_tutorials);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.charging_tutorial);
        // guides and guidesEn are indexed 0 to 3 in the same order as the four ImageViews. The
        // first entry is the same drawable in both sets; only the other three differ by language.
        int[] guides = {
                R.drawable.trun_off_the_gun,
                R.drawable.guide_charge_main,
                R.drawable.charge_real_time,
                R.drawable.charge_guide_charge_finished};


        int[] guidesEn = {
                R.drawable.trun_off_the_gun,
                R.drawable.guide_charge_main_en,
                R.drawable.charge_real_time_en,
                R.drawable.charge_guide_charge_finished_en,
        };

        // Only a getLanguage() result of 0 selects the first set; every other value falls through
        // to guidesEn, not just English.
        if (getLanguage() == 0) {
            //中文
            ivTrunOffGun.setImageResource(guides[0]);
            ivCharge.setImageResource(guides[1]);
            ivChargeRealTime.setImageResource(guides[2]);
            ivChargeFineshed.setImageResource(guides[3]);
        } else {
            ivTrunOffGun.setImageResource(guidesEn[0]);
            ivCharge.setImageResource(guidesEn[1]);
            ivChargeRealTime.setImageResource(guidesEn[2]);
            ivChargeFineshed.setImageResource(guidesEn[3]);
        }
    }
}
