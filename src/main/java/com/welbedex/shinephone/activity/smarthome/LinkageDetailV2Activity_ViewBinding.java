/*
 * Binds the views of the LinkageDetailV2Activity layout to that activity's fields and sends clicks
 * on seven views to its one onViewClicked handler, and unbind undoes all of it. The constructor
 * looks up each view by id under the source view. ButterKnife's "required" lookups throw when an
 * id is missing or the view has the wrong type, and the message names the field or method. Each
 * clickable view is kept in a field of this object so that unbind can detach its listener. unbind
 * may run only once, because a second call throws.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class LinkageDetailV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private LinkageDetailV2Activity target;

  /**
   * Keeps the ivLeft view so unbind can remove its click listener. The other View fields below do
   * the same for the ivStatus, tvCustomSet, cl_select_ammeter, clTimging, btnSave and tvDelete
   * views.
   */
  private View view2131296656;

  private View view2131296753;

  private View view2131296855;

  private View view2131297248;

  private View view2131297652;

  private View view2131297228;

  private View view2131297224;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * window.
   */
  public LinkageDetailV2Activity_ViewBinding(LinkageDetailV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkageDetailV2Activity_ViewBinding(final LinkageDetailV2Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
    // ivLeft is both a field and a click source. It is found as a plain View first, kept for
    // listener removal, and then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296656 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier debounced
    // click has been handled, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this handler, so the activity must tell them apart by
        // the id of the view passed in as p0.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
    target.tvAmmeterName = Utils.findRequiredViewAsType(source, R.id.tv_ammeter_name, "field 'tvAmmeterName'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tvStatusValue, "field 'tvStatusValue'", TextView.class);
    // ivStatus is bound the same way as ivLeft: it is a field, a click source and a kept
    // reference.
    view = Utils.findRequiredView(source, R.id.ivStatus, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimgValue = Utils.findRequiredViewAsType(source, R.id.tvTimgValue, "field 'tvTimgValue'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.rvConditon = Utils.findRequiredViewAsType(source, R.id.rv_conditon, "field 'rvConditon'", RecyclerView.class);
    target.tvMintime = Utils.findRequiredViewAsType(source, R.id.tv_mintime, "field 'tvMintime'", TextView.class);
    target.tvMaxtime = Utils.findRequiredViewAsType(source, R.id.tv_maxtime, "field 'tvMaxtime'", TextView.class);
    target.clTimeMin = Utils.findRequiredViewAsType(source, R.id.cl_time_min, "field 'clTimeMin'", ConstraintLayout.class);
    target.clTimeMax = Utils.findRequiredViewAsType(source, R.id.cl_time_max, "field 'clTimeMax'", ConstraintLayout.class);
    // tvCustomSet has no field in the activity. Only its click is bound, so this reference exists
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.tvCustomSet, "method 'onViewClicked'");
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_select_ammeter, clTimging, btnSave and tvDelete below follow the same click-only pattern
    // as tvCustomSet.
    view = Utils.findRequiredView(source, R.id.cl_select_ammeter, "method 'onViewClicked'");
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clTimging, "method 'onViewClicked'");
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onViewClicked'");
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after this.target is cleared. Clearing it before
    // anything else makes a repeated unbind throw instead of nulling fields again.
    LinkageDetailV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them from the
    // activity sees null rather than a stale view.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.relativeLayout1 = null;
    target.headerView = null;
    target.tvName = null;
    target.etNameValue = null;
    target.tvAmmeterName = null;
    target.tvStatusValue = null;
    target.ivStatus = null;
    target.tvTimgValue = null;
    target.ivIcon = null;
    target.tvDeviceName = null;
    target.rvConditon = null;
    target.tvMintime = null;
    target.tvMaxtime = null;
    target.clTimeMin = null;
    target.clTimeMax = null;

    // Each anonymous listener holds the activity. Removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
  }
}
