/*
 * Builds one Dialog in the constructor holding a row with an icon and a text line, both padded by
 * 16 dp. setIcon and setText change those views, and show and dismiss pass straight to the dialog.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain loading dialog: an icon beside a line of text. dismiss may be called from any thread
 * and more than once.
 */
public class KyLoadingBuilder {
    private final Dialog dialog;
    private final ImageView icon;
    private final TextView text;

    public KyLoadingBuilder(Context context) {
        dialog = new Dialog(context);
        // Back presses and outside touches cannot cancel it; only dismiss closes it.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(icon);
        layout.addView(text);
        dialog.setContentView(layout);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String message) {
        text.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
