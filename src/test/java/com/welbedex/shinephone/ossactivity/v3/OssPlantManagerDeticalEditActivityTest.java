/*
 * These tests open the plant editor with a plant of the "demo" account and wait for its details to
 * load from the cloud. The first test drives each kind of control in turn: a list dialog, a wheel
 * picker, a calendar popup, the country screen and automatic location. It then saves and checks
 * each field in the cloud's plant state, and that the new name shows at the next login. The second
 * test blanks the name and checks that the cloud's refusal is shown while the editor stays open
 * and the stored name is unchanged. `wheel` finds the picker's `WheelView` in a dialog's view
 * tree.
 */
package com.welbedex.shinephone.ossactivity.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.AMapStandIn;
import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.PlantTestBase;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.CountryActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.ossv2.OssPlantManagerBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cloudstub.PlantState;

/** The OSS plant editor: load, change every kind of field, save. */
public class OssPlantManagerDeticalEditActivityTest extends PlantTestBase {

    /**
     * Reads the text of a TextView found by id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * This searches depth-first and returns the first `WheelView` found, or null if the tree has
     * none.
     */
    private static WheelView wheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        // The instanceof test in the condition skips the loop for a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void thePlantLoadsFromTheCloudIsChangedAndSavedThere() throws Exception {
        AMapStandIn.reset();
        // Location permissions are granted so automatic location can run without a prompt.
        shadowOf(ShineApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The first plant of the "demo" account is the one edited and later checked in
        // `plantState`.
        String plantId = cloud.state.accounts.get("demo").plants.get(0).plantId;
        Intent open = new Intent(ShineApplication.context, OssPlantManagerDeticalEditActivity.class).putExtra("serverId", 1)
                .putExtra(OssPlantManagerDeticalEditActivity.OSS_BEAN, new OssPlantManagerBean.Pager.Data(plantId, "Demo plant", "roof", "demo"));
        OssPlantManagerDeticalEditActivity editor = Robolectric.buildActivity(OssPlantManagerDeticalEditActivity.class, open).setup().get();
        View form = editor.getWindow().getDecorView();
        // The fields fill only after the cloud answer, so the name is awaited before any other
        // assert.
        waitFor(() -> "Demo plant".equals(text(form, R.id.etPlantName)));
        assertEquals("roof", text(form, R.id.etAlias));
        assertEquals("GMT1", text(form, R.id.tvTimeZ));
        assertEquals("EUR(€)", text(form, R.id.tvUnit));
        assertEquals("(lat:47.99;lng:7.84)", text(form, R.id.tvLocation));
        assertEquals("Freiburg", text(form, R.id.etCity));

        click(editor.findViewById(R.id.llPlantType));
        // Choosing this type is stored as `plantType` 1.
        tap(dialog(editor), editor.getString(R.string.m工商业电站));
        click(editor.findViewById(R.id.llUnit));
        // "USD($)" is stored as `moneyUnit` "dallor".
        tap(dialog(editor), "USD($)");
        click(editor.findViewById(R.id.llTimeZ));
        // The picker dialog and its wheel are built after the tap, so both are awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Item 20 of the wheel shows as "GMT8" and is saved as timezone "8".
        wheel(picker.getWindow().getDecorView()).setCurrentItem(20);
        tap(picker.getWindow().getDecorView(), editor.getString(R.string.all_ok));
        assertEquals("GMT8", text(form, R.id.tvTimeZ));

        click(editor.findViewById(R.id.llInstallTime));
        CalendarView calendar = shadowOf(ShineApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.calendarView);
        // the day a user taps: the platform calendar's own listener (its delegate holds it)
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Field listener = delegate.get(calendar).getClass().getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(delegate.get(calendar))).onSelectedDayChange(calendar, 2021, 6, 9);
        assertEquals("2021-07-09", text(form, R.id.tvInstallTime));

        click(editor.findViewById(R.id.llCountry));
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, started(editor, CountryActivity.class)).setup().get();
        RecyclerView list = countries.findViewById(R.id.recyclerView);
        int france = ((com.welbedex.shinephone.adapter.smarthome.ComenStringAdapter) list.getAdapter()).getData().indexOf("France");
        // Measuring and laying out the list creates the row holder for France, so it can be
        // clicked.
        list.scrollToPosition(france);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        click(list.findViewHolderForAdapterPosition(france).itemView);
        // The country screen's result is handed back to the editor by hand.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("France", text(form, R.id.tvCountry));

        click(editor.findViewById(R.id.llLocation));
        tap(dialog(editor), editor.getString(R.string.m498自动获取));
        // `later(0)` runs the pending location work, which fills both the coordinates and the
        // city.
        later(0);
        assertEquals("(lat:22.543099;lng:114.057868)", text(form, R.id.tvLocation));
        assertEquals("Shenzhen", text(form, R.id.etCity));

        ((TextView) form.findViewById(R.id.etPlantName)).setText("Rooftop plant");
        click(form.findViewById(R.id.header_right_text));
        waitFor(() -> dialog(editor) != null && texts(dialog(editor)).contains("Saved"));
        PlantState.Plant saved = cloud.state.plantState.plants.get(plantId);
        assertEquals(1, saved.plantType);
        assertEquals("dallor", saved.moneyUnit);
        assertEquals("8", saved.timezone);
        assertEquals("France", saved.country);
        assertEquals("Shenzhen", saved.city);
        assertEquals("22.543099", saved.lat);
        // The alias was never touched and keeps its loaded value.
        assertEquals("roof", saved.alias);
        // The install date picked in the calendar is saved as `createDate`.
        assertEquals("2021-07-09", saved.createDate);
        tap(dialog(editor), editor.getString(R.string.all_ok));
        assertTrue(editor.isFinishing());
        // the owner's plant tab shows the new name at the next login
        assertEquals("Rooftop plant", text(login().getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void aRefusedSaveShowsTheCloudsReasonAndTheEditorStays() throws Exception {
        String plantId = cloud.state.accounts.get("demo").plants.get(0).plantId;
        // Here the alias is empty and no "serverId" extra is given.
        OssPlantManagerDeticalEditActivity editor = Robolectric.buildActivity(OssPlantManagerDeticalEditActivity.class,
                new Intent().putExtra(OssPlantManagerDeticalEditActivity.OSS_BEAN,
                        new OssPlantManagerBean.Pager.Data(plantId, "Demo plant", "", "demo"))).setup().get();
        View form = editor.getWindow().getDecorView();
        waitFor(() -> "Demo plant".equals(text(form, R.id.etPlantName)));
        ((TextView) form.findViewById(R.id.etPlantName)).setText(" ");
        click(form.findViewById(R.id.header_right_text));
        waitFor(() -> dialog(editor) != null);
        // The dialog shows the cloud's message, with "(0)" on the next line.
        assertTrue(texts(dialog(editor)).contains("Plant name cannot be empty\n(0)"));
        tap(dialog(editor), editor.getString(R.string.all_ok));
        assertEquals("Demo plant", cloud.state.plantState.plants.get(plantId).plantName);
        // After OK the editor stays open so the name can be corrected.
        assertTrue(!editor.isFinishing());
    }
}
