package com.welbedex.shinephone.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: subclasses look up and wire its views in initView() and initEvent(),
 * which run once, when the popup is created. A touch outside or Back closes it.
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        mInstance = new PopupWindow(contentView, width, height, true);
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mInstance.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Shows the popup at a gravity over the parent's window. A parent that is not attached to a
     * window (a freshly inflated view) is replaced by the window of the activity the popup belongs
     * to.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View anchor = parent;
        if (anchor.getWindowToken() == null) {
            Activity activity = findActivity(context);
            if (activity != null) {
                anchor = activity.getWindow().getDecorView();
            }
        }
        mInstance.showAtLocation(anchor, gravity, x, y);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
