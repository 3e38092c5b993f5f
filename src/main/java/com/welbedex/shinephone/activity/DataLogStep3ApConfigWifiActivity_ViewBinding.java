// Generated code from Butter Knife. Do not modify!
package com.welbedex.shinephone.activity;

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
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welbedex.shinephone.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the Wi-Fi config step's views into the screen's fields and sends clicks on five views
 * (password toggle, Next, Add, Wi-Fi switch icon and setup-guide text) to one onViewClicked.
 * unbind later clears both the fields and the listeners.
 */
public class DataLogStep3ApConfigWifiActivity_ViewBinding implements Unbinder {
  private DataLogStep3ApConfigWifiActivity target;

  /**
   * view7f08013c through view7f08013d keep the five clickable views so that unbind can detach
   * their listeners. Two of them, iv_switch_wifi and tv_setwifi_guide, are held only here and have
   * no field on the screen.
   */
  private View view7f08013c;

  private View view7f080134;

  private View view7f08013e;

  private View view7f08013a;

  private View view7f08013d;

  @UiThread
  public DataLogStep3ApConfigWifiActivity_ViewBinding(DataLogStep3ApConfigWifiActivity target) {
    // Searches from the window's decor view, so this must follow setContentView; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another type, throws
   * IllegalStateException naming the field from the message string. Binding stops there, and the
   * fields bound before it stay set.
   */
  @UiThread
  public DataLogStep3ApConfigWifiActivity_ViewBinding(final DataLogStep3ApConfigWifiActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvUnselected = Utils.findRequiredViewAsType(source, R.id.tv_unselected, "field 'tvUnselected'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvStepTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_step_title3, "field 'tvStepTitle3'", TextView.class);
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Found once and used twice: castView gives the field its type, and the raw view receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'ivSwitchPassword' and method 'onViewClicked'");
    target.ivSwitchPassword = Utils.castView(view, R.id.iv_switch_password, "field 'ivSwitchPassword'", ImageView.class);
    view7f08013c = view;
    // The anonymous listener captures target, so the view keeps the screen reachable until unbind
    // sets the listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clicks reach the same method with the tapped view, which is the only way the
        // method can tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click listener is attached to this view.
    target.viewSelectedBackground = Utils.findRequiredView(source, R.id.view_selected_background, "field 'viewSelectedBackground'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view7f08013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.tvCurrentWifi = Utils.findRequiredViewAsType(source, R.id.tv_current_wifi, "field 'tvCurrentWifi'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // Bound for its click alone; no field on the screen receives this view.
    view = Utils.findRequiredView(source, R.id.iv_switch_wifi, "method 'onViewClicked'");
    view7f08013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like iv_switch_wifi, this view is bound only for its click, so view7f08013d is the one
    // reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.tv_setwifi_guide, "method 'onViewClicked'");
    view7f08013d = view;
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
    DataLogStep3ApConfigWifiActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard trips on any later call even if a line
    // below fails.
    this.target = null;

    // Clearing the fields stops the screen from holding its views after teardown; any later use of
    // them meets null.
    target.tvSelected = null;
    target.tvUnselected = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvStepTitle3 = null;
    target.etSsid = null;
    target.etPassword = null;
    target.ivSwitchPassword = null;
    target.viewSelectedBackground = null;
    target.btnNext = null;
    target.btnAdd = null;
    target.headerView = null;
    target.tvCurrentWifi = null;
    target.statusBarView = null;

    // Detaching the listeners drops each view's hold on the screen, and each kept view is nulled
    // right after.
    view7f08013c.setOnClickListener(null);
    view7f08013c = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f08013e.setOnClickListener(null);
    view7f08013e = null;
    view7f08013a.setOnClickListener(null);
    view7f08013a = null;
    view7f08013d.setOnClickListener(null);
    view7f08013d = null;
  }
}
