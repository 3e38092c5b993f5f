package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.AppTest;
import com.welbedex.shinephone.activity.ShineApplication;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cloudstub.BoostState;

/** The boost screens' tests: the demo boost BST0001, screens opened as their openers open them. */
public abstract class BoostTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Screens stay subscribed to EventBus until destroyed, so each test destroys its own, once the
     * replies to its requests have arrived (a late one would post its loads into the next test).
     */
    @After
    public void closeScreens() throws Exception {
        waitForReplies();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    static BoostState.Device boost() {
        return cloud.state.boost.devices.get("BST0001");
    }

    static JSONObject load(int n) {
        return boost().loads.get(n - 1);
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(ShineApplication.context, screen));
        opened.add(controller);
        return controller.setup().get();
    }

    /** The boost home as the smart-home tab opens it. */
    GroBoostActivity home() throws InterruptedException {
        GroBoostActivity home = open(GroBoostActivity.class, new Intent().putExtra("devId", "BST0001")
                .putExtra("devName", "My boost").putExtra("PLANT_ID", cloud.state.accounts.get("demo").plants.get(0).plantId));
        waitFor(() -> rows(home.findViewById(com.welbedex.shinephone.R.id.rv_boost_info)) == 3);
        return home;
    }

    /** Opens the screen from started next, which must be of that class. */
    <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Hands a result screen's answer back to the screen that started it for a result. */
    void answer(Activity from, Intent request, Activity screen) {
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's view at position, laid out. */
    static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The newest CircleDialog of the screen. */
    static View dialog(FragmentActivity activity) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        assertNotNull("no dialog", dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Taps the view in root that shows text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        click(view);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the newest input dialog and taps OK. */
    static void input(FragmentActivity activity, String text) {
        View root = dialog(activity);
        find(root, EditText.class).setText(text);
        tap(root, "OK");
    }

    /** Chooses item position of the newest list dialog. */
    static void choose(FragmentActivity activity, int position) {
        ListView list = find(dialog(activity), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Picks option index in the open list picker. */
    static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        find(root, WheelView.class).setCurrentItem(index);
        tap(root, "OK");
    }

    /** Sets the time picker of the screen to hour:minute and confirms. */
    static void pickTime(FragmentActivity activity, int hour, int minute) {
        View root = dialog(activity);
        ((WheelView) root.findViewById(com.welbedex.shinephone.R.id.wheel_hour)).setCurrentItem(hour);
        ((WheelView) root.findViewById(com.welbedex.shinephone.R.id.wheel_min)).setCurrentItem(minute);
        click(root.findViewById(com.welbedex.shinephone.R.id.btn_ok));
    }
}
