/*
 * Builds styled text piece by piece. Each append remembers where its piece starts, and setBold
 * then makes bold the range from that start to the current end. So setBold only reaches the most
 * recent append and must come right after it.
 */
package com.welbedex.shinephone.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/** Builds styled text piece by piece: each append starts a piece, setBold styles the last one. */
public class SpanableStringUtils {

    public static Builder getSpanableBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;

        Builder(String text) {
            append(text);
        }

        public Builder append(String text) {
            start = builder.length();
            // A null text appends nothing but still moves start, so a setBold after it styles an
            // empty range.
            builder.append(text == null ? "" : text);
            return this;
        }

        public Builder setBold(boolean bold) {
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpannableStringBuilder create() {
            // This is the live builder, not a copy, so later appends change text already handed
            // out.
            return builder;
        }
    }
}
