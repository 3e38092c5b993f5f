package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.activity.LoginActivity;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.util.Cons;

import org.junit.Before;
import org.robolectric.Robolectric;

import cloudstub.AccountCentreState;

/**
 * Base of the account and message tests: no messages or OSS user left from another
 * test, and the steps a user takes: log in, follow the screen a tap opened, read and tap dialogs.
 */
public abstract class AccountAppTest extends AppTest {

    protected AccountCentreState centre;

    @Before
    public void forgetMessages() {
        MessageManager.getStance().clearMessage();
        Cons.ossUserBean = null;
        Cons.mOssLoginBean = null;
        centre = cloud.state.accountCentre;
    }

    /** Logs in on the login screen; the Intent of the home screen it opens. */
    protected static Intent login(String user, String pwd) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the screen the Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity opened last, checked to be of the given class. */
    protected static Intent next(Activity activity, Class<?> expected) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return declared(intent);
    }

    /** The dialog shown last (CircleDialog), or null. */
    protected static DialogFragment dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
    }

    /** All text of the dialog shown last. */
    protected static String dialogText(FragmentActivity activity) {
        StringBuilder text = new StringBuilder();
        collect(dialog(activity).getDialog().getWindow().getDecorView(), text, null);
        return text.toString();
    }

    /** Taps the view (or list row) of the dialog shown last that reads label. */
    protected static void tapDialog(FragmentActivity activity, String label) {
        View[] found = new View[1];
        collect(dialog(activity).getDialog().getWindow().getDecorView(), new StringBuilder(), v -> {
            if (label.contentEquals(((TextView) v).getText())) {
                found[0] = v;
            }
        });
        if (found[0].getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) found[0].getParent();
            int position = list.getPositionForView(found[0]);
            list.performItemClick(found[0], position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            click(found[0]);
        }
    }

    private interface Visitor {
        void visit(View view);
    }

    private static void collect(View view, StringBuilder text, Visitor visitor) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
            if (visitor != null) {
                visitor.visit(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, visitor);
            }
        }
    }

    /** The row of a list whose view titleId reads title (the screen laid out at 720x1280 first). */
    protected static View row(Activity activity, int listId, int titleId, String title) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(titleId);
            if (view != null && title.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the toolbar's text action (item_save). */
    protected static void tapMenu(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_save, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
