/*
 * Connects the navigation drawer fragment's layout to its fields and its click handler. The
 * constructor looks up each view by id and stores it in the matching target field. For eight of
 * those views it also keeps the view and sets a debouncing listener that forwards to
 * target.onViewClicked, and unbind undoes both steps. The target field is set in the constructor
 * and nulled by the first unbind, so unbind works exactly once.
 */
package com.welbedex.shinephone.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class NavigationViewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private NavigationViewFragment target;

  /**
   * Kept apart from the target's fields, so unbind can still clear the listener after those fields
   * are nulled.
   */
  private View viewIvHead;

  private View viewLlAccount;

  private View viewLlMessage;

  private View viewLlQuality;

  private View viewLlToolkit;

  private View viewLlIncome;

  private View viewLlVip;

  private View viewLlExit;

  /**
   * Every lookup requires its view, so a layout without any one of these ids makes the constructor
   * throw with the quoted field description.
   */
  public NavigationViewFragment_ViewBinding(final NavigationViewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView throws with the same description if the found view is not a CircleImageView.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    // Debouncing listeners share one enabled flag, so further clicks on any bound view are dropped
    // until the main thread's next turn, and a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    viewLlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msgBg, tvVip and tvUsername are bound without click listeners.
    target.msgBg = Utils.findRequiredViewAsType(source, R.id.msg_bg, "field 'msgBg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    viewLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quality, "field 'llQuality' and method 'onViewClicked'");
    target.llQuality = Utils.castView(view, R.id.ll_quality, "field 'llQuality'", LinearLayout.class);
    viewLlQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toolkit, "field 'llToolkit' and method 'onViewClicked'");
    target.llToolkit = Utils.castView(view, R.id.ll_toolkit, "field 'llToolkit'", LinearLayout.class);
    viewLlToolkit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target field is named llIcome and must keep that exact name, because the binding assigns
    // it directly.
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIcome' and method 'onViewClicked'");
    target.llIcome = Utils.castView(view, R.id.ll_income, "field 'llIcome'", LinearLayout.class);
    viewLlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onViewClicked'");
    target.llExit = Utils.castView(view, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
    viewLlExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    viewLlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NavigationViewFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment holds no views after its view is destroyed.
    target.ivHead = null;
    target.llAccount = null;
    target.msgBg = null;
    target.llMessage = null;
    target.llQuality = null;
    target.llToolkit = null;
    target.llIcome = null;
    target.llExit = null;
    target.tvVip = null;
    target.llVip = null;
    target.tvUsername = null;

    // Listeners are removed so that these views, if anything else still holds them, no longer call
    // back into the fragment.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
    viewLlQuality.setOnClickListener(null);
    viewLlQuality = null;
    viewLlToolkit.setOnClickListener(null);
    viewLlToolkit = null;
    viewLlIncome.setOnClickListener(null);
    viewLlIncome = null;
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
    viewLlExit.setOnClickListener(null);
    viewLlExit = null;
  }
}
