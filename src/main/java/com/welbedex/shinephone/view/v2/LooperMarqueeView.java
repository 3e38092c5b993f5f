package com.welbedex.shinephone.view.v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/** A one-line notice that shows its tips in turn, the next one every few seconds. */
public class LooperMarqueeView extends AppCompatTextView {

    public static final long INTERVAL_MS = 3000;

    private final List<String> tips = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (tips.size() > 1) {
                showTip((index + 1) % tips.size());
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public LooperMarqueeView(Context context) {
        super(context);
    }

    public LooperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first tip (none: empty) and then the others in turn. */
    public void setTipList(List<String> list) {
        removeCallbacks(next);
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        showTip(0);
        postDelayed(next, INTERVAL_MS);
    }

    /** The place of the tip on show in the list; -1 when there is none. */
    public int getCurrentIndex() {
        return tips.isEmpty() ? -1 : index;
    }

    private void showTip(int i) {
        index = i;
        setText(tips.isEmpty() ? "" : tips.get(i));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
