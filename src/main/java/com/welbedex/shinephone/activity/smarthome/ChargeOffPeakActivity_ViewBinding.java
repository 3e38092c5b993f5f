// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds thirteen view fields and five click targets; every one of the five listeners calls the
 * same onViewClicked, which has to tell them apart by the clicked view's id.
 */
public class ChargeOffPeakActivity_ViewBinding implements Unbinder {
  private ChargeOffPeakActivity target;

  /**
   * Each view that gets a listener is also kept in a field of its own so unbind can detach that
   * listener later; iv_rates_add and tv_rates_add have no activity field, so these are their only
   * references here.
   */
  private View view7f08144a;

  private View view7f081431;

  private View view7f08143c;

  private View view7f08144c;

  private View view7f08144d;

  /**
   * Uses the decor view as the search root, so the layout must already be set when this runs.
   */
  @UiThread
  public ChargeOffPeakActivity_ViewBinding(ChargeOffPeakActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeOffPeakActivity_ViewBinding(final ChargeOffPeakActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click: the view is found once, checked as a Button
    // for btnConfirm, then stored and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f08144a = view;
    // The anonymous listener captures target, so while it stays attached the view keeps the
    // activity reachable; the debouncing base class drops a click that follows another before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_boost_onoff, "field 'ivBoostOnoff' and method 'onViewClicked'");
    target.ivBoostOnoff = Utils.castView(view, R.id.iv_boost_onoff, "field 'ivBoostOnoff'", ImageView.class);
    view7f081431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one bind a field only; a missing id or wrong view type throws
    // IllegalStateException naming the field.
    target.clManualSmart = Utils.findRequiredViewAsType(source, R.id.cl_manual_smart, "field 'clManualSmart'", ConstraintLayout.class);
    target.tvModeTips = Utils.findRequiredViewAsType(source, R.id.tv_mode_tips, "field 'tvModeTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_value, "field 'tvTimeValue' and method 'onViewClicked'");
    target.tvTimeValue = Utils.castView(view, R.id.tv_time_value, "field 'tvTimeValue'", AppCompatTextView.class);
    view7f08143c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEleValue = Utils.findRequiredViewAsType(source, R.id.et_ele_value, "field 'etEleValue'", EditText.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rvRates = Utils.findRequiredViewAsType(source, R.id.rv_rates, "field 'rvRates'", RecyclerView.class);
    target.vPaddingBottom = Utils.findRequiredView(source, R.id.v_padding_bottom, "field 'vPaddingBottom'");
    target.tvEleValue = Utils.findRequiredViewAsType(source, R.id.tv_ele_value, "field 'tvEleValue'", TextView.class);
    // Bound for clicks alone: the lookup only checks the view exists, with no cast, and
    // onViewClicked receives it with its own id, just as it does tv_rates_add below.
    view = Utils.findRequiredView(source, R.id.iv_rates_add, "method 'onViewClicked'");
    view7f08144c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rates_add, "method 'onViewClicked'");
    view7f08144d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeOffPeakActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling comes first, while target still points at the activity; the listener views are
    // handled after.
    target.toolbar = null;
    target.btnConfirm = null;
    target.ivBoostOnoff = null;
    target.clManualSmart = null;
    target.tvModeTips = null;
    target.tvTimeValue = null;
    target.etEleValue = null;
    target.statusBarView = null;
    target.tvTitle = null;
    target.headerView = null;
    target.rvRates = null;
    target.vPaddingBottom = null;
    target.tvEleValue = null;

    // Removing each listener frees the captured activity from that view before the field itself is
    // cleared; doing it in the other order would lose the only handle on the view.
    view7f08144a.setOnClickListener(null);
    view7f08144a = null;
    view7f081431.setOnClickListener(null);
    view7f081431 = null;
    view7f08143c.setOnClickListener(null);
    view7f08143c = null;
    view7f08144c.setOnClickListener(null);
    view7f08144c = null;
    view7f08144d.setOnClickListener(null);
    view7f08144d = null;
  }
}
