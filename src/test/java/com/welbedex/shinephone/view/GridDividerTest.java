/*
 * Lays out five cells of a fixed 50 px height in a three-column grid in a 330 × 400 RecyclerView
 * decorated with GridDivider, and checks that the divider keeps every cell the same width and puts
 * gaps only between cells, never at the outer edges.
 */
package com.welbedex.shinephone.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridDividerTest {

    @Test
    public void cellsStayEqualWithTheGapsBetweenThemOnly() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
        // By the expected positions, 30 is the gap between columns and 20 the gap between rows.
        rv.addItemDecoration(new GridDivider(0xFFFFFFFF, 30, 20));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 330, 400);

        // 330 px less two 30 px gaps leaves three cells of 90 px.
        int[][] expected = {{0, 0}, {120, 0}, {240, 0}, {0, 70}, {120, 70}};
        for (int i = 0; i < 5; i++) {
            View cell = rv.getChildAt(i);
            assertEquals(90, cell.getWidth());
            assertEquals(expected[i][0], cell.getLeft());
            assertEquals(expected[i][1], cell.getTop());
        }
    }
}
