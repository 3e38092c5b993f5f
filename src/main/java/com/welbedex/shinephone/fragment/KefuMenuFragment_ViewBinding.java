package com.welbedex.shinephone.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class KefuMenuFragment_ViewBinding implements Unbinder {
  private KefuMenuFragment target;

  private View clickQuality;

  private View clickIncome;

  private View clickToolkit;

  private View clickVip;

  private View clickAccount;

  private View clickMessage;

  private View clickExit;

  public KefuMenuFragment_ViewBinding(final KefuMenuFragment target, View source) {
    this.target = target;

    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_quality, "field 'llQuality' and method 'onViewClicked'");
    target.llQuality = Utils.castView(view, R.id.ll_quality, "field 'llQuality'", LinearLayout.class);
    clickQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msgBg = Utils.findRequiredViewAsType(source, R.id.msg_bg, "field 'msgBg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIcome' and method 'onViewClicked'");
    target.llIcome = Utils.castView(view, R.id.ll_income, "field 'llIcome'", LinearLayout.class);
    clickIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toolkit, "method 'onViewClicked'");
    clickToolkit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    clickVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    clickAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    clickMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onViewClicked'");
    clickExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KefuMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.llQuality = null;
    target.msgBg = null;
    target.llIcome = null;

    clickQuality.setOnClickListener(null);
    clickQuality = null;
    clickIncome.setOnClickListener(null);
    clickIncome = null;
    clickToolkit.setOnClickListener(null);
    clickToolkit = null;
    clickVip.setOnClickListener(null);
    clickVip = null;
    clickAccount.setOnClickListener(null);
    clickAccount = null;
    clickMessage.setOnClickListener(null);
    clickMessage = null;
    clickExit.setOnClickListener(null);
    clickExit = null;
  }
}
