/*
 * Connects MesageContentActivity's annotated fields to views. The constructor looks each view up
 * by id in a source view and assigns it to its field, and unbind clears them again.
 */
package com.welbedex.shinephone.message;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class MesageContentActivity_ViewBinding implements Unbinder {
  private MesageContentActivity target;

  /**
   * Uses the activity window's decor view as the source, so this must run after setContentView has
   * placed the layout.
   */
  public MesageContentActivity_ViewBinding(MesageContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MesageContentActivity_ViewBinding(MesageContentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MesageContentActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvMessageTitle = null;
    target.tvContent = null;
  }
}
