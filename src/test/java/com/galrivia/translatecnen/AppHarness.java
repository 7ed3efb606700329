/*
 * Base for the Robolectric tests. Before each test it starts the HTTP server from
 * TranslateServer.start, points the translate.host property at that server's port, and builds
 * MainActivity through setup. After each test it stops whichever server the field holds. Its
 * helpers read the "data" preferences, find and click views, drain the main looper, and poll for
 * results.
 */
package com.galrivia.translatecnen;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import translate.TranslateServer;

/** Starts the translate stand-in and MainActivity as the host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected HttpServer server;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = TranslateServer.start(0);
        // Set before the activity is built; Google.host reads the property on every request, so
        // later changes take effect at once.
        System.setProperty("translate.host", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets worker threads post to the main looper until done holds (at most 10 s). */
    protected void await(BooleanSupplier done) throws InterruptedException {
        // 1000 tries of 10 ms gives the 10 s cap. On timeout it returns quietly, so the caller's
        // next assertion reports the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}
