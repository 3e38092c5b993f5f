/*
 * Connects ConfigErrorActivity to its layout. It looks up nine views in the source view and stores
 * them in the activity's fields, casting three of them to specific types. It attaches debouncing
 * click listeners to the back icon, the right icon, the AP-config button and the retry button, and
 * all four delegate to onViewClicked, which branches on the view id. unbind clears every field and
 * listener, and calling it twice throws.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * 设备配网失败
 */
public class ConfigErrorActivity_ViewBinding implements Unbinder {
  private ConfigErrorActivity target;

  /**
   * Held only so unbind can detach the back icon's listener. The next three fields serve the other
   * clickable views.
   */
  private View view7f08050d;

  private View view7f080560;

  private View view7f080119;

  private View view7f08012a;

  public ConfigErrorActivity_ViewBinding(ConfigErrorActivity target) {
    // Looks up views under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigErrorActivity_ViewBinding(final ConfigErrorActivity target, View source) {
    this.target = target;

    // Cast to AutoFitTextView, so the lookup throws if the layout declares a different view type
    // for this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f08050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivRight gets a listener like the others, but onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view7f080560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These lookups only fill fields and attach no listeners. Each one throws if its id is missing
    // from the layout.
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvErrorTip1 = Utils.findRequiredViewAsType(source, R.id.tv_error_tip1, "field 'tvErrorTip1'", TextView.class);
    target.tvErrorTip2 = Utils.findRequiredViewAsType(source, R.id.tv_error_tip2, "field 'tvErrorTip2'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apconfig, "field 'btnApconfig' and method 'onViewClicked'");
    target.btnApconfig = Utils.castView(view, R.id.btn_apconfig, "field 'btnApconfig'", Button.class);
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The retry button is wired to a listener but is not stored in a field.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    view7f08012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigErrorActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.tvErrorTip1 = null;
    target.tvErrorTip2 = null;
    target.tvSubTitle = null;
    target.btnApconfig = null;

    // Clearing the listeners breaks the anonymous listeners' hold on the activity after it goes
    // away.
    view7f08050d.setOnClickListener(null);
    view7f08050d = null;
    view7f080560.setOnClickListener(null);
    view7f080560 = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}
