/*
 * Checks the linkage list against the demo home held in cloud state: the order of the rows,
 * switching a linkage or the boost's own linkage, reordering through the sort screen, and editing
 * or deleting from the detail screen. openList() builds the list and sets the list and rows fields
 * that name() reads, so every test calls it first. It waits until the adapter holds every cloud
 * linkage plus one, the extra row being the boost's at position 0. Each change is checked in the
 * cloud JSON (home.linkages), in the SmartHomeDataManager cache, or in the rows shown.
 */
package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.adapter.smarthome.LinkageSortAdapter;
import com.welbedex.shinephone.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.manager.SmartHomeDataManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The linkage list, its order and a linkage's details. */
public class LinkageListTest extends LinkageTestBase {

    private LinkageListActivity list;
    private RecyclerView rows;

    private void openList() throws Exception {
        list = Robolectric.buildActivity(LinkageListActivity.class, linkageListIntent()).setup().get();
        rows = list.findViewById(R.id.recyclerView);
        // Waiting for the count, not just a non-empty list, makes sure the boost row and all cloud
        // linkages have arrived.
        waitFor(() -> rows.getAdapter().getItemCount() == home.linkages.size() + 1);
    }

    /**
     * row() lays the list out first, so rows below the visible area still have a view holder.
     */
    private String name(int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tvLinkName)).getText().toString();
    }

    @Test
    public void boostFirstThenByRunLevelAndEachSwitches() throws Exception {
        openList();
        assertEquals("Demo linkage", name(0));  // the demo boost's, as the boost part holds it
        // After the boost row the cloud linkages follow: the heating linkage is
        // home.linkages.get(0) but shows as row 1.
        assertEquals("Heat water with surplus", name(1));
        assertEquals("Charge the car", name(2));

        // Kept as an object reference, so the status assertion reads the JSON the cloud changed in
        // place.
        JSONObject heating = home.linkages.get(0);
        click(row(rows, 1).findViewById(R.id.ivOnoff));
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", heating.getString("status"));
        List<PvLinkageBean> cached = SmartHomeDataManager.getInstance().getLinkages();
        // The cache has the same order as the rows, boost at 0, so index 1 is the heating linkage.
        assertEquals("1", cached.get(1).getStatus());

        // Clears the earlier "Saved" toast so that the next wait can only be met by the boost's
        // answer.
        ShadowToast.reset();
        click(row(rows, 0).findViewById(R.id.ivOnoff));
        waitFor(() -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));  // the boost part's answer
        // The boost's linkage is switched through its load BST0001_1, whose linkageEnabled becomes
        // "0" both in the cloud and in the cached bean.
        assertEquals("0", cloud.state.boost.devices.get("BST0001").load("BST0001_1").getString("linkageEnabled"));
        assertEquals("0", cached.get(0).getBoostLinkageBean().getLinkageEnabled());
    }

    @Test
    public void draggedOrderIsSavedAndShown() throws Exception {
        openList();
        list.onMenuItemClick(list.toolbar.getMenu().findItem(R.id.action_sort));
        LinkageSortActivity sort = next(list, LinkageSortActivity.class);
        RecyclerView sorted = sort.findViewById(R.id.rv_list_selected);
        LinkageSortAdapter adapter = (LinkageSortAdapter) sorted.getAdapter();
        // Called only for the layout, so that view holders exist at positions 1 and 2 for the
        // drag.
        row(sorted, 0);
        // Dragging the item at position 2 onto position 1 swaps the two cloud linkages.
        adapter.onItemDragMoving(sorted.findViewHolderForAdapterPosition(2), sorted.findViewHolderForAdapterPosition(1));
        sort.toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        waitFor(sort::isFinishing);

        // Saving renumbers the run levels: the heating linkage, first in the cloud list, gets 2
        // and the car linkage gets 1.
        assertEquals("2", home.linkages.get(0).getString("runLevel"));
        assertEquals("1", home.linkages.get(1).getString("runLevel"));
        // The list already shows the new order at row 1 before any refresh.
        assertEquals("Charge the car", name(1));
        // Sends the refresh event by hand, so the list reloads from the cloud and brings the
        // heating linkage down to row 2.
        list.onEventLinkageBean(new FreshLinkageMsg());
        waitFor(() -> "Heat water with surplus".equals(name(2)));
    }

    @Test
    public void detailsShowTheLinkageAndSaveItsChanges() throws Exception {
        openList();
        // Tapping a row's background opens its details, here the heating linkage.
        click(row(rows, 1).findViewById(R.id.background_parent));
        LinkageDetailV2Activity detail = next(list, LinkageDetailV2Activity.class);
        assertEquals("Heat water with surplus", detail.etNameValue.getText().toString());
        assertEquals("Grid meter", detail.tvAmmeterName.getText().toString());
        assertEquals("Water heater plug", detail.tvDeviceName.getText().toString());
        assertEquals("120", detail.tvMaxtime.getText().toString());
        assertEquals("Grid export power > 1500W",
                ((TextView) row(detail.rvConditon, 0).findViewById(R.id.tv_condition)).getText().toString());

        ((EditText) detail.etNameValue).setText("Surplus to the water heater");
        // Toggles the status, which the cloud then stores as "1".
        click(detail.ivStatus);
        click(detail.findViewById(R.id.cl_select_ammeter));
        // Item 1 of the meter dialog is the second meter, MT0002.
        pickItem(dialog(detail), 1);
        click(detail.findViewById(R.id.btnSave));
        waitFor(detail::isFinishing);

        JSONObject saved = home.linkages.get(0);
        assertEquals("Surplus to the water heater", saved.getString("name"));
        assertEquals("MT0002", saved.getString("mainId"));
        assertEquals("1", saved.getString("status"));
        // The condition that was not edited keeps its 1500 W threshold when saved.
        assertEquals("1500", saved.getJSONArray("conf").getJSONObject(0).getJSONArray("condition").getJSONObject(0).getString("power"));
        waitFor(() -> "Surplus to the water heater".equals(name(1)));
    }

    @Test
    public void deletedLinkageLeavesTheList() throws Exception {
        openList();
        // Row 2 is the car linkage, the one deleted.
        click(row(rows, 2).findViewById(R.id.background_parent));
        LinkageDetailV2Activity detail = next(list, LinkageDetailV2Activity.class);
        click(detail.findViewById(R.id.tvDelete));
        clickText(dialog(detail), detail.getString(R.string.all_ok));
        waitFor(detail::isFinishing);

        // One linkage is left in the cloud, so the list shows it plus the boost row.
        assertEquals(1, home.linkages.size());
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(name(1).startsWith("Heat water"));
    }
}
