package com.welbedex.shinephone.activity.smarthome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.AppTest;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.bean.UserBean;
import com.welbedex.shinephone.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import cloudstub.LinkageApi;

/**
 * The linkage and scene tests: the demo user signed in, the demo account's smart home in the cloud
 * (LinkageApi.State), no linkages cached; helpers to follow a screen to the next one and to work
 * its dialogs.
 */
@Config(qualifiers = "w411dp-h1600dp")
public abstract class LinkageTestBase extends AppTest {

    protected LinkageApi.Home home;

    @Before
    public void signIn() {
        Cons.userBean = new Gson().fromJson("{\"id\":\"1\",\"accountName\":\"demo\"}", UserBean.class);
        Urlsutil.setUrl_Full(cloud.url());
        SmartHomeDataManager.getInstance().setLinkages(null);
        home = cloud.state.linkages.home("demo");
    }

    /** The Intent the smart-home tab's linkage row sends: the user's meters as ammeterlist. */
    protected static Intent linkageListIntent() {
        return new Intent(ShineApplication.context, LinkageListActivity.class).putParcelableArrayListExtra("ammeterlist",
                new ArrayList<>(Arrays.asList(new AmmeterBean("Grid meter", "MT0001"), new AmmeterBean("Garage meter", "MT0002"))));
    }

    /** The screen the activity opened last, started with its Intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of row position of a list (laid out first). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The root view of the CircleDialog the activity shows. */
    protected static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Taps a dialog's list item. */
    protected static void pickItem(View dialog, int position) {
        ListView list = find(dialog, ListView.class, null);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text. */
    protected static void clickText(View root, String text) {
        click(find(root, TextView.class, text));
    }

    /** Confirms the picker shown last on its item position. */
    protected static void pick(int position) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        find(root, com.contrarywind.view.WheelView.class, null).setCurrentItem(position);
        clickText(root, "OK");
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
