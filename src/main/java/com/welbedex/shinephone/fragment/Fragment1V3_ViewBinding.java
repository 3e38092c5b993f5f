/*
 * Binds a Fragment1V3's view fields to views looked up by id inside a given root view, and sends
 * clicks on nine of them to the fragment's single onViewClicked method. The constructor finds
 * every view and stores it in the fragment's field. For clickable views it also keeps its own
 * reference, so unbind can later detach the listener. unbind is meant to run once; after it, the
 * fragment's bound fields and this object's references are all null.
 */
package com.welbedex.shinephone.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.v2.LooperMarqueeView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Fragment1V3_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private Fragment1V3 target;

  /**
   * Clickable views are kept here as plain View. This lets unbind clear their listeners after the
   * fragment's own fields have been nulled.
   */
  private View ivBackView;

  private View tvOssView;

  private View llBackOssView;

  private View titleView;

  private View imageView1View;

  private View imageView2View;

  private View tvGravityView;

  private View looperMarqueeView;

  private View flCancleLooperView;

  public Fragment1V3_ViewBinding(final Fragment1V3 target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment's field,
    // remembered here, and then given a listener.
    View view;
    // If the id is missing from source, or the view has a different type, the lookup fails with an
    // exception whose message uses the quoted field description. The layout must therefore contain
    // every id bound here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view shares the one handler onViewClicked, so that method must tell the
    // views apart by the view it is passed, for example by its id. The debouncing listener drops a
    // repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOss, "field 'mTvOss' and method 'onViewClicked'");
    target.mTvOss = Utils.castView(view, R.id.tvOss, "field 'mTvOss'", AutoFitTextViewTwo.class);
    tvOssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBackOss, "field 'mLlBackOss' and method 'onViewClicked'");
    target.mLlBackOss = Utils.castView(view, R.id.llBackOss, "field 'mLlBackOss'", LinearLayout.class);
    llBackOssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'mImageView1' and method 'onViewClicked'");
    target.mImageView1 = Utils.castView(view, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    imageView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'mImageView2' and method 'onViewClicked'");
    target.mImageView2 = Utils.castView(view, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGravity, "field 'mTvGravity' and method 'onViewClicked'");
    target.mTvGravity = Utils.castView(view, R.id.tvGravity, "field 'mTvGravity'", TextView.class);
    tvGravityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The header is only looked up and not made clickable, so no reference to it is kept here.
    target.mRlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_headerView, "field 'mRlHeaderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.looperMarquee, "field 'mLooperMarquee' and method 'onViewClicked'");
    target.mLooperMarquee = Utils.castView(view, R.id.looperMarquee, "field 'mLooperMarquee'", LooperMarqueeView.class);
    looperMarqueeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCancleLooper, "field 'mFlCancleLooper' and method 'onViewClicked'");
    target.mFlCancleLooper = Utils.castView(view, R.id.flCancleLooper, "field 'mFlCancleLooper'", FrameLayout.class);
    flCancleLooperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like the header, the marquee container is bound without a listener, so unbind only has to
    // null the fragment's field.
    target.mRlMarquee = Utils.findRequiredViewAsType(source, R.id.rlMarquee, "field 'mRlMarquee'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the fragment's fields can still be cleared after
    // this.target is nulled.
    Fragment1V3 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the fragment release the view tree. Any fragment code
    // that runs after this sees null in these fields.
    target.mRecyclerView = null;
    target.swipeRefresh = null;
    target.mIvBack = null;
    target.mTvOss = null;
    target.mLlBackOss = null;
    target.title = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mTvGravity = null;
    target.mRlHeaderView = null;
    target.mLooperMarquee = null;
    target.mFlCancleLooper = null;
    target.mRlMarquee = null;

    // Each anonymous listener captures the fragment, so both the listener and the stored reference
    // are cleared to break the link from the views back to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOssView.setOnClickListener(null);
    tvOssView = null;
    llBackOssView.setOnClickListener(null);
    llBackOssView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    imageView1View.setOnClickListener(null);
    imageView1View = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    tvGravityView.setOnClickListener(null);
    tvGravityView = null;
    looperMarqueeView.setOnClickListener(null);
    looperMarqueeView = null;
    flCancleLooperView.setOnClickListener(null);
    flCancleLooperView = null;
  }
}
