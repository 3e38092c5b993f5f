/*
 * Keeps at most one progress dialog in a static field. Show first closes any dialog still shown,
 * then builds a padded row of a spinner and the text, and shows it. Dismiss closes the dialog and
 * clears the field; PostUtil calls it on the main thread when each request ends.
 */
package com.welbedex.shinephone.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The one progress dialog that shows while a request runs. */
public class Mydialog {

    private static Dialog dialog;

    public static void Show(Context context) {
        Show(context, "");
    }

    public static void Show(Context context, String text) {
        Dismiss();
        LinearLayout layout = new LinearLayout(context);
        // 24 dp in pixels: a density of 2.0 gives 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // the screen is already gone
            dialog = null;
        }
    }

    public static void Dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Cleared even when dismiss threw, so later calls never retry a dialog that is already
            // broken.
            dialog = null;
        }
    }
}
