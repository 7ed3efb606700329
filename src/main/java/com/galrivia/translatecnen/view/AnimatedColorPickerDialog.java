/*
 * A colour-choice dialog built through its Builder, which gathers a title, a colour array and a
 * listener. create lays the colours out as square swatches in a five-column GridLayout. Each
 * swatch's click passes its colour to the listener and then dismisses the dialog. The private
 * constructor leaves create as the only way to get one.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

/**
 * A dialog with one plain swatch per colour; a tap hands that colour to the listener and closes
 * the dialog.
 */
public class AnimatedColorPickerDialog extends Dialog {

    public interface ColorClickListener {
        void onColorClick(int color);
    }

    /**
     * Private: instances come only from Builder.create.
     */
    private AnimatedColorPickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Empty by default, so create with no colours gives an empty grid; a null passed to
         * setColors would throw in create's loop.
         */
        private int[] colors = new int[0];
        private ColorClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setOnColorClickListener(ColorClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AnimatedColorPickerDialog create() {
            final AnimatedColorPickerDialog dialog = new AnimatedColorPickerDialog(context);
            dialog.setTitle(title);
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(5);
            // 48 dp in pixels; the margin on each side is size / 6, so 96 px at density 2.0 gives
            // 16 px.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            for (final int color : colors) {
                View swatch = new View(context);
                swatch.setBackgroundColor(color);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(size / 6, size / 6, size / 6, size / 6);
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read from the builder at click time, so one set after
                        // create still receives the colour; with none, a tap only closes the
                        // dialog.
                        if (listener != null) {
                            listener.onColorClick(color);
                        }
                        dialog.dismiss();
                    }
                });
                grid.addView(swatch, params);
            }
            dialog.setContentView(grid);
            return dialog;
        }
    }
}
