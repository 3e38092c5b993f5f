/*
 * Connects DestroyAcountActivity's annotated fields and its click handler to views under a root
 * view, and releases them in unbind. The one-argument constructor uses the activity window's decor
 * view as the root. The second constructor looks up each id, casts it to the field's type, and
 * wires btn_next and tv_agreement to onViewClicked through debouncing listeners. Both clicked
 * views are kept in fields so unbind can remove their listeners.
 */
package com.welbedex.shinephone.acount;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DestroyAcountActivity_ViewBinding implements Unbinder {
  private DestroyAcountActivity target;

  private View view7f080126;

  private View view7f081058;

  public DestroyAcountActivity_ViewBinding(DestroyAcountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DestroyAcountActivity_ViewBinding(final DestroyAcountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAcount = Utils.findRequiredViewAsType(source, R.id.tv_acount, "field 'tvAcount'", TextView.class);
    // btn_next backs both a field and a click handler, so it is looked up once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_agreement has no field, only a listener, so it is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view7f081058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DestroyAcountActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.cbAgreement = null;
    target.tvAcount = null;
    target.btnNext = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f081058.setOnClickListener(null);
    view7f081058 = null;
  }
}
