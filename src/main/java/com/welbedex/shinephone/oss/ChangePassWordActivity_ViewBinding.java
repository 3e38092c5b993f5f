/*
 * Assigns ChangePassWordActivity's five view fields from the layout by id and later clears them.
 * The one-argument constructor looks them up under the window's decor view. A missing id or a
 * wrong view type raises an exception naming the field.
 */
package com.welbedex.shinephone.oss;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
    private ChangePassWordActivity target;

    public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etOldText = Utils.findRequiredViewAsType(source, R.id.etOldText, "field 'etOldText'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
        target.etReapt = Utils.findRequiredViewAsType(source, R.id.etReapt, "field 'etReapt'", EditText.class);
    }

    @Override
    public void unbind() {
        ChangePassWordActivity target = this.target;
        // unbind works once: target is nulled right after this check, so a repeat call throws
        // IllegalStateException rather than touching a cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing every view field drops the activity's references to its views.
        target.tvTitle = null;
        target.toolbar = null;
        target.etOldText = null;
        target.etNewPassword = null;
        target.etReapt = null;
    }
}
