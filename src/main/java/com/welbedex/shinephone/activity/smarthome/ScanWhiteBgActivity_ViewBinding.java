/*
 * Connects the scan screen's layout views to the fields of a ScanWhiteBgActivity and sends clicks
 * on three of them to that activity's onViewClicked. The constructor looks up every view once, by
 * resource id, in the given root view and assigns it to the matching activity field. For the three
 * clickable views, it also keeps the view in a field of this object, so unbind can later remove
 * the listener. unbind must be called at most once: it clears every activity field and detaches
 * the listeners, and a second call throws.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.scan.DatalogApViewfinderView;

public class ScanWhiteBgActivity_ViewBinding implements Unbinder {
  private ScanWhiteBgActivity target;

  /**
   * Held only so unbind can take the listener off this view after the activity's own field has
   * been nulled.
   */
  private View tvFindSerialnumView;

  private View llEwmView;

  private View llSdView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity window.
   */
  public ScanWhiteBgActivity_ViewBinding(ScanWhiteBgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is missing or the view has another type,
   * so a layout change that drops one of these ids fails here rather than leaving a null field.
   */
  public ScanWhiteBgActivity_ViewBinding(final ScanWhiteBgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; the description string is only used
    // in the error message.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.viewPaddingTop = Utils.findRequiredView(source, R.id.view_padding_top, "field 'viewPaddingTop'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
    target.viewPaddingBottom = Utils.findRequiredView(source, R.id.view_padding_bottom, "field 'viewPaddingBottom'");
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", DatalogApViewfinderView.class);
    // One local variable is reused for all three clickable views: find it, cast it into the
    // activity field, keep it here, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_find_serialnum, "field 'tvFindSerialnum' and method 'onViewClicked'");
    target.tvFindSerialnum = Utils.castView(view, R.id.tv_find_serialnum, "field 'tvFindSerialnum'", AppCompatTextView.class);
    tvFindSerialnumView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFindSn = Utils.findRequiredViewAsType(source, R.id.fl_find_sn, "field 'flFindSn'", FrameLayout.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.tvEwm = Utils.findRequiredViewAsType(source, R.id.tv_ewm, "field 'tvEwm'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ewm, "field 'llEwm' and method 'onViewClicked'");
    target.llEwm = Utils.castView(view, R.id.ll_ewm, "field 'llEwm'", LinearLayout.class);
    llEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSd = Utils.findRequiredViewAsType(source, R.id.iv_sd, "field 'ivSd'", ImageView.class);
    target.tvSdsr = Utils.findRequiredViewAsType(source, R.id.tv_sdsr, "field 'tvSdsr'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sd, "field 'llSd' and method 'onViewClicked'");
    target.llSd = Utils.castView(view, R.id.ll_sd, "field 'llSd'", LinearLayout.class);
    llSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    ScanWhiteBgActivity target = this.target;
    // A null target means unbind already ran; the throw stops it from clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity even if a later step fails.
    this.target = null;

    target.previewView = null;
    target.statusBarView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.viewPaddingTop = null;
    target.tvTips = null;
    target.viewPaddingBottom = null;
    target.viewfinderView = null;
    target.tvFindSerialnum = null;
    target.flFindSn = null;
    target.ivEwm = null;
    target.tvEwm = null;
    target.llEwm = null;
    target.ivSd = null;
    target.tvSdsr = null;
    target.llSd = null;
    target.bottomLayout = null;

    // Removing the listeners matters because each anonymous listener captures the activity; a view
    // that outlives the screen would otherwise keep it alive.
    tvFindSerialnumView.setOnClickListener(null);
    tvFindSerialnumView = null;
    llEwmView.setOnClickListener(null);
    llEwmView = null;
    llSdView.setOnClickListener(null);
    llSdView = null;
  }
}
