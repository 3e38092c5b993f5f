/*
 * Exercises several custom views directly under Robolectric: the battery view's shell colour and
 * level clamping, the vertical progress bar's attributes, the pick dialog's buttons and callback,
 * and the edit text that moves its caret on focus. Private state is read by reflection through
 * field, and dialog views are searched with texts, tap and findWheel.
 */
package com.welbedex.shinephone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.PlantTestBase;
import com.welbedex.shinephone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** The custom views doing their job for their callers. */
public class CustomViewsTest extends PlantTestBase {

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass is not
     * found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void batteryShellTakesTheFillColourOnlyWhileFull() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomBattaryView battery = new CustomBattaryView(activity, Robolectric.buildAttributeSet().build());
        battery.setMaxElectricity(100);
        int background = activity.getColor(R.color.color_battary_background);
        battery.setElectricity(100);
        // With a max of 100, a full level colours the shell like the fill; a lower level, here 40,
        // sets it back to the background colour.
        assertEquals(battery.getElectricityColor(), ((Paint) field(battery, "shellPaint")).getColor());
        battery.setElectricity(40);
        assertEquals(background, ((Paint) field(battery, "shellPaint")).getColor());
        assertEquals(40, field(battery, "currentElectricity"));
        battery.setElectricity(150);
        // A level above the max is clamped, so 150 is stored as 100.
        assertEquals(100, field(battery, "currentElectricity"));
    }

    @Test
    public void progressBarTakesItsTextSizeAndColourFromTheirOwnAttributes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.progress_inText_size, "20px")
                .addAttribute(R.attr.progress_inText_color, "#ff0000").addAttribute(R.attr.progress_maxValue, "50").build();
        VerticalProgressBar bar = new VerticalProgressBar(activity, attrs);
        // The text paint's colour and size come from their own attributes: #ff0000 reads as
        // 0xffff0000 and 20px as 20.
        Paint text = (Paint) field(bar, "mMaxValuePaint");
        assertEquals(0xffff0000, text.getColor());
        assertEquals(20f, text.getTextSize(), 0.01);
        assertEquals(50f, bar.getMaxValue(), 0);
    }

    @Test
    public void pickViewOffersCancelAndReturnsThePickedRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] picked = {-1};
        CustomPickView.showPickView(activity, Arrays.asList("A", "B", "C"), (o1, o2, o3, v) -> picked[0] = o1, "Pick");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        // The dialog's texts, in view order and joined by |, begin with the cancel string, the
        // title, then the OK string.
        assertTrue(shown, shown.startsWith(activity.getString(R.string.all_no) + "|Pick|" + activity.getString(R.string.all_ok) + "|"));
        WheelView wheel = findWheel(dialog.getWindow().getDecorView());
        // Choosing row 2 and tapping OK passes 2 as the first option index to the listener.
        wheel.setCurrentItem(2);
        tap(dialog.getWindow().getDecorView(), activity.getString(R.string.all_ok));
        assertEquals(2, picked[0]);
    }

    /**
     * Depth-first search in child order, returning the first WheelView or null; the loop condition
     * checks for a ViewGroup, so a leaf view loops zero times.
     */
    private static WheelView findWheel(android.view.View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            WheelView found = findWheel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void lastInputEditTextPutsTheCaretAtTheEndWhenFocused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DuLastInputEditText input = new DuLastInputEditText(activity);
        activity.setContentView(input);
        input.setText("192.168.1.1");
        input.setSelection(0);
        input.requestFocus();
        // Advancing the looper 200 ms lets work posted on gaining focus run before the caret is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(11, input.getSelectionStart());
    }
}
