/*
 * Shared base for the app's activities: onCreate records each screen in ShineApplication's list so
 * exit() can finish it, and the other methods are helpers that subclasses call. dispatchTouchEvent
 * closes the keyboard on outside touches once a subclass opts in through hideSoftInputClickOut().
 * Permission results go through EasyPermissions back to the two callbacks at the end, which do
 * nothing unless overridden.
 */
package com.welbedex.shinephone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: registers each screen with ShineApplication and gives the helpers the
 * screens share (toasts, jumps, the toolbar's back arrow, the header, the language code and the
 * permission callbacks).
 */
public class DemoBase extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    protected Context mContext;
    /**
     * False until hideSoftInputClickOut() is called, and nothing here sets it back.
     */
    private boolean hideSoftInputClickOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // ShineApplication holds the screen in a WeakReference, so its list does not keep a
        // destroyed screen alive, and exit() finishes whatever is still reachable.
        ShineApplication.getInstance().addActivity(this);
    }

    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
    }

    /** The toolbar's navigation arrow closes the screen. */
    public void initToobar(Toolbar toolbar) {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void setHeaderImage(View header, int drawableRes, Position position, View.OnClickListener listener) {
        ImageView imageView = header.findViewById(R.id.header_left_image);
        imageView.setImageResource(drawableRes);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
    }

    public void setHeaderTitle(View header, String title) {
        TextView textView = header.findViewById(R.id.header_title);
        textView.setText(title);
    }

    /** A text button at the header's right. */
    public void setHeaderTvTitle(View header, String text, View.OnClickListener listener) {
        TextView textView = header.findViewById(R.id.header_right_text);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(listener);
    }

    public void toast(int resId) {
        T.make(resId, this);
    }

    public void toast(String text) {
        T.make(text, this);
    }

    public void jumpTo(Class<?> clazz, boolean finishSelf) {
        jumpTo(new Intent(this, clazz), finishSelf);
    }

    public void jumpTo(Intent intent, boolean finishSelf) {
        // The new screen is started before finish(), so with finishSelf true this one leaves the
        // back stack and Back from the new screen skips it.
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    /** 0 for Chinese, 1 for every other language. */
    public int getLanguage() {
        return MyUtils.getLanguage(this);
    }

    /** From now on a touch outside the focused input closes the soft keyboard. */
    public void hideSoftInputClickOut() {
        hideSoftInputClickOut = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Only a finger-down is checked, and only while an EditText holds focus; move and up
        // events pass straight through.
        if (hideSoftInputClickOut && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect rect = new Rect();
            // The focused view's visible bounds are in screen coordinates, as are the raw touch
            // coordinates. For example, bounds (0,100)-(1080,220) do not contain a touch at
            // (500,400), so the keyboard closes.
            focus.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                MyUtils.hideKeyboard(focus);
            }
        }
        // The event is passed on in every case, so the touched view still gets it whether or not
        // the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // below with the same requestCode.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty here; a screen that asks for permissions overrides this and onPermissionsDenied.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
