/*
 * Attaches TuYaLoginActivity's annotated fields to their views and later clears them. The
 * constructor looks up each view id in the source view, casts it to the field's type and stores it
 * on the activity. The login and demo buttons also get a debouncing click listener that forwards
 * to onViewClicked, and both views are kept in fields so that unbind can detach those listeners.
 * unbind must be called only once: it nulls every field and listener, and a second call throws.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class TuYaLoginActivity_ViewBinding implements Unbinder {
    private TuYaLoginActivity target;

    private View view7f08013a;
    private View view7f080138;

    public TuYaLoginActivity_ViewBinding(TuYaLoginActivity target) {
        // This form searches the window's decor view, so it must run after the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    public TuYaLoginActivity_ViewBinding(final TuYaLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not the requested
        // class; the quoted field name appears in that error message.
        target.mFlMore = Utils.findRequiredViewAsType(source, R.id.flMore, "field 'mFlMore'", FrameLayout.class);
        target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
        target.mEditTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'mEditTextUsername'", EditText.class);
        target.mImageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
        target.mEditTextPwd = Utils.findRequiredViewAsType(source, R.id.editText_pwd, "field 'mEditTextPwd'", EditText.class);
        target.mImageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'mImageView5'", ImageView.class);
        target.mButtonRegister = Utils.findRequiredViewAsType(source, R.id.button_register, "field 'mButtonRegister'", Button.class);
        target.mButtonMimaback = Utils.findRequiredViewAsType(source, R.id.button_mimaback, "field 'mButtonMimaback'", Button.class);
        target.mSetServer = Utils.findRequiredViewAsType(source, R.id.setServer, "field 'mSetServer'", Button.class);
        // Click targets are found and cast in two steps so that the same View reference can be
        // stored in the field and also kept for removing the listener.
        view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'onViewClicked'");
        target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", Button.class);
        view7f08013a = view;
        // The debouncing listener suppresses repeated clicks fired in quick succession, so a
        // double tap gives one onViewClicked call with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mButtonMark = Utils.findRequiredViewAsType(source, R.id.button_mark, "field 'mButtonMark'", Button.class);
        target.mEtServer = Utils.findRequiredViewAsType(source, R.id.etServer, "field 'mEtServer'", EditText.class);
        target.mBtnServer = Utils.findRequiredViewAsType(source, R.id.btnServer, "field 'mBtnServer'", Button.class);
        target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'mLinearLayout1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_demo, "field 'mButtonDemo' and method 'onViewClicked'");
        target.mButtonDemo = Utils.castView(view, R.id.button_demo, "field 'mButtonDemo'", Button.class);
        view7f080138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TuYaLoginActivity target = this.target;
        // A null target means unbind already ran; failing here stops a second pass from
        // dereferencing the listener views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlMore = null;
        target.mImageView3 = null;
        target.mImageView1 = null;
        target.mEditTextUsername = null;
        target.mImageView4 = null;
        target.mImageView2 = null;
        target.mEditTextPwd = null;
        target.mImageView5 = null;
        target.mButtonRegister = null;
        target.mButtonMimaback = null;
        target.mSetServer = null;
        target.mButtonLogin = null;
        target.mButtonMark = null;
        target.mEtServer = null;
        target.mBtnServer = null;
        target.mLinearLayout1 = null;
        target.mButtonDemo = null;

        // Listeners are removed before the references are dropped, so the buttons no longer hold
        // the anonymous listeners that capture the activity.
        view7f08013a.setOnClickListener(null);
        view7f08013a = null;
        view7f080138.setOnClickListener(null);
        view7f080138 = null;
    }
}
