/*
 * Checks that CommonPopupWindow runs initView while it is constructed, so a subclass can reach the
 * inflated content view at once, and that showAtLocation opens the popup even when the parent was
 * never attached to a window.
 */
package com.welbedex.shinephone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.flow.FlowMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonPopupWindowTest {

    @Test
    public void viewsAreWiredWhenThePopupIsBuiltAndItShowsFromAnUnattachedParent() {
        Activity activity = Robolectric.buildActivity(FlowMainActivity.class).setup().get();
        CommonPopupWindow popup = new CommonPopupWindow(activity, R.layout.item_text,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            protected void initView() {
                ((TextView) getContentView().findViewById(R.id.tv_text)).setText("wired");
            }

            @Override
            protected void initEvent() {
            }
        };
        // The layout's root is the TextView itself, so the content view casts directly and already
        // shows the text set in initView.
        assertEquals("wired", ((TextView) popup.getContentView()).getText().toString());
        // Inflated with a null root, this parent belongs to no window.
        View parent = LayoutInflater.from(activity).inflate(R.layout.item_text, null);
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        assertTrue(popup.getPopupWindow().isShowing());
    }
}
