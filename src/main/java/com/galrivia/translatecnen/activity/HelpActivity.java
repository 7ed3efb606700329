/*
 * Builds its screen in code: the help string in a padded TextView inside a ScrollView, so long
 * text can scroll.
 */
package com.galrivia.translatecnen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivia.translatecnra.R;

/**
 * Shows the help text.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.help);
        TextView text = new TextView(this);
        // 16 dp in pixels: at density 2.0 this is 32 px, and the cast truncates any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.help_text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
