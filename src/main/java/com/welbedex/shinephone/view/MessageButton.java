/*
 * Builds its whole layout in code: a 60x50dp frame with the 44dp icon centred and the count dot
 * pinned to the top-end corner, then the title below. init fills in the icon and title, and
 * showRedDot decides whether the dot is visible and what it says.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

/**
 * A message category as a button: its icon with a red dot holding the unread count (99+ above 99)
 * at the icon's corner, and its title below.
 */
public class MessageButton extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView dot;

    public MessageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // One dp in pixels is rounded once and then multiplied; at density 2.75 it becomes 3, so
        // 44 * dp gives 132 px instead of 121.
        int dp = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setPadding(0, 12 * dp, 0, 12 * dp);
        FrameLayout frame = new FrameLayout(context);
        icon = new ImageView(context);
        frame.addView(icon, new FrameLayout.LayoutParams(44 * dp, 44 * dp, Gravity.CENTER));
        dot = new TextView(context);
        dot.setTextColor(ContextCompat.getColor(context, R.color.white));
        dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        dot.setGravity(Gravity.CENTER);
        dot.setMinWidth(18 * dp);
        dot.setPadding(3 * dp, 0, 3 * dp, 0);
        GradientDrawable round = new GradientDrawable();
        round.setColor(0xFFE53935);
        // A radius of half the 18dp height makes the dot a circle at its minimum width and a pill
        // when the text is wider.
        round.setCornerRadius(9 * dp);
        dot.setBackground(round);
        // Stays hidden until showRedDot is called with an open category and a positive count.
        dot.setVisibility(View.GONE);
        frame.addView(dot, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 18 * dp, Gravity.END | Gravity.TOP));
        addView(frame, new LayoutParams(60 * dp, 50 * dp));
        title = new TextView(context);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(int drawableRes, int stringRes) {
        icon.setImageResource(drawableRes);
        title.setText(stringRes);
    }

    /** The dot shows the count while the category is open and has unread messages. */
    public void showRedDot(int count, boolean open) {
        if (open && count > 0) {
            // A count of 150 shows "99+" and 99 shows "99"; a zero or negative count, or a closed
            // category, hides the dot instead.
            dot.setText(count > 99 ? "99+" : String.valueOf(count));
            dot.setVisibility(View.VISIBLE);
        } else {
            dot.setVisibility(View.GONE);
        }
    }
}
