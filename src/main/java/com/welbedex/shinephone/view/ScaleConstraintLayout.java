package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout card that shrinks a little while it is pressed. */
public class ScaleConstraintLayout extends ConstraintLayout {

    public ScaleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.97f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
