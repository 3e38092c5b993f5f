/*
 * Each channel is averaged over a window of up to 2*radius+1 pixels, first along every row and
 * then along every column, on a mutable ARGB_8888 copy.
 */
package com.welbedex.shinephone.util;

import android.graphics.Bitmap;

/** Blurs a picture (a box blur over the given radius, rows then columns); null gives null. */
public class FastBlurUtil {

    public static Bitmap toBlur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the unblurred copy, not the source itself.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // Rows go from pixels into out, then columns from out back into pixels, which setPixels
        // writes.
        pass(pixels, out, w, h, radius, 1, w);
        pass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One direction: lines of length len (step apart), count lines (lineStep apart). */
    private static void pass(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at a line's ends, so n shrinks there: with radius 2 the
                // first pixel averages indices 0 to 2, n=3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
