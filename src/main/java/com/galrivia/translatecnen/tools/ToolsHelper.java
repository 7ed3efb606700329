/*
 * Static helpers the screens call for network checks, preference flags, clearing text, starting
 * share, store, mail and privacy-policy intents, painting a background, and speech. Speech is a
 * two-step path: play downloads audio for a text from the translate host into one fixed cache
 * file, and playAudio then plays that file through a single shared MediaPlayer. Both use the same
 * file, so each new fetch replaces the clip the next playAudio will play.
 */
package com.galrivia.translatecnen.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivia.translatecnen.http.Google;
import com.galrivia.translatecnra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

public class ToolsHelper {

    /** Playback speed for each voice_speed string, by the index stored under "voicespeed". */
    private static final float[] VOICE_SPEEDS = {0.5f, 0.75f, 1.0f, 1.5f};
    /**
     * One cache file shared by play and playAudio; each fetch overwrites the last.
     */
    private static final String AUDIO_FILE = "tts.wav";

    /**
     * At most one live player: playAudio releases the previous one before making another.
     */
    private static MediaPlayer mediaPlayer;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean autoVoiceIsOn(SharedPreferencesHelper helper) {
        // An unset "auto" counts as on; any stored text other than "on" is off.
        return helper.getString("auto", "on").equals("on");
    }

    /** True until a purchase that removes ads has been stored under "paid". */
    public static boolean canOpenAD(SharedPreferencesHelper helper) {
        return helper.getInt("paid", 0) != 1;
    }

    public static void deleteEditTextStr(EditText editText) {
        editText.setText("");
    }

    public static void deleteTextViewStr(TextView textView) {
        textView.setText("");
    }

    public static void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void goToAppStore(Context context, String packageName) {
        try {
            // Tries the store app's market: link first; if no app handles it, the web page opens
            // instead.
            startNewTask(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            startNewTask(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    private static void startNewTask(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets a plain Context, not only an Activity, start the view.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setEmailToUs(Activity activity, String subject) {
        // ACTION_SENDTO with a mailto: Uri offers only apps that handle email; the address comes
        // from the email string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }

    public static void goToPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    /** Paints the view with the colour stored under "index", or the default background. */
    public static void setBackGround(View view, SharedPreferencesHelper helper, Activity activity) {
        // The stored value is an ARGB colour int; with no "index" key the default_bg resource
        // colour is used.
        view.setBackgroundColor(helper.getInt("index", activity.getResources().getColor(R.color.default_bg)));
    }

    /**
     * Fetches speech for the text in language 1 (Chinese) or 2 (Arabic) and saves it to the cache
     * folder for playAudio. Runs on a worker thread; on failure no file is left.
     */
    public static void play(String text, int lang, Activity activity) {
        File file = new File(activity.getCacheDir(), AUDIO_FILE);
        // Deleting first means a failed fetch cannot leave the previous clip for playAudio to
        // replay.
        file.delete();
        try {
            // Google.get throws on any status other than 200, which lands in the catch below.
            byte[] audio = Google.get("/translate_tts?ie=UTF-8&client=tw-ob&tl=" + Google.language(lang)
                    + "&q=" + URLEncoder.encode(text, "UTF-8"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(audio);
            }
        } catch (Exception e) {
            // Also removes a partly written file if the write itself fails.
            file.delete();
            Log.e("ToolsHelper", "speech fetch failed", e);
        }
    }

    /** Plays the file that play saved, at the speed of the voice_speed index. */
    public static synchronized void playAudio(Activity activity, int speedIndex) {
        // No file, as after a failed play, makes this a silent no-op.
        File file = new File(activity.getCacheDir(), AUDIO_FILE);
        if (!file.exists()) {
            return;
        }
        try {
            // The method is synchronized on the class, so two callers cannot both release and
            // replace the shared player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepare();
            // PlaybackParams needs API 23, so older devices play at normal speed. speedIndex must
            // be 0 to 3: 3 gives 1.5x, and an index outside that range throws, which the catch
            // logs, so nothing plays.
            if (Build.VERSION.SDK_INT >= 23) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(VOICE_SPEEDS[speedIndex]));
            }
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e("ToolsHelper", "play failed", e);
        }
    }
}
