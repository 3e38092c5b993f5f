/*
 * Edit text that, whenever it gains focus, hides its cursor for 200 ms, then shows it again and
 * places the caret at the end of the current text.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DuLastInputEditText extends AppCompatEditText {
    public DuLastInputEditText(Context context) {
        super(context);
    }

    public DuLastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuLastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only gaining focus triggers this; losing focus changes nothing.
        if (focused) {
            setCursorVisible(false);
            /*
             * 200毫秒后触发
             */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCursorVisible(true);
                    /*
                     * 判断内容是否为空，空时设置光标在 0 位置，不空时设置光标在最末尾
                     */
                    if (null == getText()) {
                        setSelection(0);
                    } else {
                        // Places the caret after the last character; for the text "abc" the
                        // selection becomes 3.
                        setSelection(getText().length());
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Adds nothing beyond the superclass behaviour.
        super.onSelectionChanged(selStart, selEnd);
    }
}
