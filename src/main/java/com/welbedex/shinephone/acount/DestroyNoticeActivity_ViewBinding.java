/*
 * Looks up the seven views DestroyNoticeActivity needs in a root view, assigns them to its
 * annotated fields, and clears those fields again in unbind.
 */
package com.welbedex.shinephone.acount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class DestroyNoticeActivity_ViewBinding implements Unbinder {
  private DestroyNoticeActivity target;

  public DestroyNoticeActivity_ViewBinding(DestroyNoticeActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public DestroyNoticeActivity_ViewBinding(DestroyNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent or the view has
    // another type, so the layout must contain all seven ids.
    target.llWebviewGroup = Utils.findRequiredViewAsType(source, R.id.ll_webview_group, "field 'llWebviewGroup'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llLocalNotice = Utils.findRequiredViewAsType(source, R.id.ll_local_notice, "field 'llLocalNotice'", LinearLayout.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DestroyNoticeActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to the released views.
    target.llWebviewGroup = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.headerView = null;
    target.tvContent = null;
    target.llLocalNotice = null;
    target.pbProgress = null;
  }
}
