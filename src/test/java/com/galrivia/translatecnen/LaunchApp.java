/*
 * Runs under Robolectric with native graphics, so drawing the decor view gives real pixels. The
 * test builds the activity through setup(), walks the decor view tree with the recursive print,
 * then draws that same root into a bitmap that is sized to its laid-out bounds.
 */
package com.galrivia.translatecnen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: launches MainActivity, prints the visible views and saves the screen to target/app.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The width and height come from the layout done during setup(); Bitmap.createBitmap
        // throws IllegalArgumentException if either is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws
        // FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // The return comes before the recursion, so an INVISIBLE or GONE view is skipped together
        // with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id is not printed, since getResourceEntryName cannot name NO_ID, but
        // its children are still visited below.
        if (view.getId() != View.NO_ID) {
            // Buttons and EditTexts extend TextView, so their text is printed as well, in quotes.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
