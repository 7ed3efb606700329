/*
 * Drives the translate screen inside a real MainActivity, with requests going to the local HTTP
 * server set up by AppHarness. Each test types into the word box or feeds a recognizer result,
 * clicks, and polls with await until worker threads have posted back. It then checks the shown
 * text, stored history, dialogs, toasts, clipboard, started intents, ad logs and media players.
 * Auto voice is off before every test, so only the tests that turn it on see speech requests. Two
 * tests swap in a recording server to check the exact query strings.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnra.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeFragmentTest extends AppHarness {

    @Before
    public void autoVoiceOff() {
        // Runs after AppHarness.startApp, since a subclass @Before follows the superclass one;
        // commit writes synchronously, so the value is in place before any click reads it.
        prefs().edit().putString("auto", "off").commit();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Clearing tv_translation first makes the await wait for this result rather than one left over
     * from an earlier call.
     */
    private void translate(String source) throws InterruptedException {
        ((EditText) view(R.id.txtBox_sentence)).setText(source);
        ((TextView) view(R.id.tv_translation)).setText("");
        click(R.id.btn_translate);
        await(() -> !text(R.id.tv_translation).isEmpty());
    }

    private List<TranslatedData> history() {
        return MyApplication.getInstances().getTranslatedDataDao().loadAll();
    }

    @Test
    public void translatesShowsLoadingAndSavesThePair() throws Exception {
        ((EditText) view(R.id.txtBox_sentence)).setText("你好 朋友");
        // No idle yet, so the loading dialog is checked while the request is still outstanding.
        view(R.id.btn_translate).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !text(R.id.tv_translation).isEmpty());
        assertEquals("مرحبا صديق", text(R.id.tv_translation));
        // The dialog must be closed once the result has been shown.
        assertFalse(loading.isShowing());
        TranslatedData row = history().get(0);
        // One joined string, so a mismatch shows all four fields at once; 1 and 2 are the Chinese
        // and Arabic indexes.
        assertEquals("1 你好 朋友 2 مرحبا صديق", row.getSourceIndex() + " " + row.getSourceString() + " "
                + row.getTargetIndex() + " " + row.getTargetString());
    }

    @Test
    public void swapTranslatesTheOtherWayAndIsKept() throws Exception {
        // After the swap Arabic is the source side, so the result comes back in Chinese and the
        // stored row has indexes 2 and 1.
        click(R.id.btn_swap);
        assertEquals(activity.getString(R.string.arabic), text(R.id.tv_sourcelan));
        assertEquals(activity.getString(R.string.chinese), text(R.id.tv_targetlan));
        translate("مرحبا كتاب");
        assertEquals("你好 书", text(R.id.tv_translation));
        TranslatedData row = history().get(0);
        assertEquals(2, row.getSourceIndex());
        assertEquals(1, row.getTargetIndex());

        // A second activity must still show Arabic as the source, so the swap has to outlive the
        // screen that made it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.arabic), text(R.id.tv_sourcelan));
    }

    @Test
    public void refusesEmptyBoxesAndMissingNetwork() {
        // An empty word box gives only a toast; no loading dialog is created.
        click(R.id.btn_translate);
        assertEquals(activity.getString(R.string.translate_str_null), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) view(R.id.txtBox_sentence)).setText("你好");
        // A null active network makes ToolsHelper.isNetworkConnected return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.btn_translate);
        assertEquals(activity.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedRequestClosesTheDialogWithAToast() throws Exception {
        // With the server stopped the request cannot connect; the test expects the fail toast, a
        // closed dialog and an empty result.
        server.stop(0);
        ((EditText) view(R.id.txtBox_sentence)).setText("你好");
        click(R.id.btn_translate);
        // The toast appears only after the failure has been posted back to the main looper, hence
        // the poll.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.translate_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(R.id.tv_translation));
    }

    @Test
    public void copiesSharesAndClears() throws Exception {
        translate("谢谢");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // btn_paste puts the source text on the clipboard, and btn_copy puts the translation
        // there.
        click(R.id.btn_paste);
        assertEquals("谢谢", clipboard.getText().toString());
        click(R.id.btn_copy);
        assertEquals("شكرا", clipboard.getText().toString());

        click(R.id.btn_share);
        // Sharing goes through a chooser, so the SEND intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("شكرا", send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.btn_clear);
        assertEquals("", text(R.id.txtBox_sentence) + text(R.id.tv_translation));
        // Clearing hides each button that acts on a translation.
        assertEquals(View.INVISIBLE, view(R.id.btn_copy).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.btn_share).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.btn_speak_translation).getVisibility());
    }

    @Test
    public void interstitialShowsOnEveryThirdResult() throws Exception {
        translate("水");
        translate("书");
        // Ads are counted by log lines under the InterstitialAd tag: none after two results, one
        // after the third, and two after the sixth.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        translate("猫");
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        for (String word : new String[] {"鱼", "鸟", "马"}) translate(word);
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    /** Answers every request with a one-word translation and keeps each decoded query. */
    private List<String> recordRequests() throws Exception {
        List<String> queries = new CopyOnWriteArrayList<>();
        // Replaces the harness server; AppHarness.stopServer reads the field, so it stops this one
        // after the test.
        server.stop(0);
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Decoded as UTF-8 so assertions can compare Chinese and Arabic text directly.
            queries.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8));
            // Shaped as Google.translate parses it: the first array holds segments whose first
            // string is text, so every translation reads "ok".
            byte[] body = "[[[\"ok\"]]]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Sends later requests to the new port.
        System.setProperty("translate.host", "http://127.0.0.1:" + server.getAddress().getPort());
        return queries;
    }

    @Test
    public void speaksEachSideInItsLanguage() throws Exception {
        List<String> queries = recordRequests();
        File audio = new File(activity.getCacheDir(), "tts.wav");
        // Registers the cache file's path as a 1000 ms clip with no preparation delay, so prepare
        // succeeds on it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Records each player's shadow as it is created, so the list size counts how many times
        // playback started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        ((EditText) view(R.id.txtBox_sentence)).setText("你好");
        click(R.id.btn_speak_word);
        await(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // Before the swap the word box is spoken as Chinese (zh-CN).
        assertTrue(queries.get(0).contains("client=tw-ob&tl=zh-CN&q=你好"));

        // After the swap the word box is spoken as Arabic and the translation as Chinese, as
        // queries 1 and 2 show.
        click(R.id.btn_swap);
        click(R.id.btn_speak_word);
        await(() -> players.size() == 2);
        ((TextView) view(R.id.tv_translation)).setText("谢谢");
        click(R.id.btn_speak_translation);
        await(() -> players.size() == 3);
        assertEquals("ie=UTF-8&client=tw-ob&tl=ar&q=你好", queries.get(1));
        assertEquals("ie=UTF-8&client=tw-ob&tl=zh-CN&q=谢谢", queries.get(2));
    }

    @Test
    public void autoVoiceSpeaksEachResultOnlyWhenOn() throws Exception {
        List<String> queries = recordRequests();
        translate("你好");
        // With auto voice off, a short wait confirms that no speech request follows the translate
        // request.
        Thread.sleep(300);
        assertEquals(1, queries.size());

        prefs().edit().putString("auto", "on").commit();
        translate("谢谢");
        // With it on, three requests come in: two translations, then speech for the result "ok" in
        // Arabic, the target side.
        await(() -> queries.size() == 3);
        assertEquals("ie=UTF-8&client=tw-ob&tl=ar&q=ok", queries.get(2));
    }

    private void answerRecognizer(String words) {
        // The mic button must have started the speech recognizer for a result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(words)));
        // Returns the words as the only EXTRA_RESULTS entry with RESULT_OK.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void voiceInputFillsEitherBoxAndTranslates() throws Exception {
        click(R.id.btn_mic);
        answerRecognizer("你好");
        await(() -> !text(R.id.tv_translation).isEmpty());
        assertEquals("你好", text(R.id.txtBox_sentence));
        // Source-side speech fills the word box and is translated at once.
        assertEquals("مرحبا", text(R.id.tv_translation));

        click(R.id.btn_speak_target);
        answerRecognizer("شكرا");
        // Target-side speech fills tv_translation and is translated back into the word box.
        await(() -> text(R.id.txtBox_sentence).equals("谢谢"));
        assertEquals("شكرا", text(R.id.tv_translation));
        assertEquals("谢谢", text(R.id.txtBox_sentence));
    }

    @Test
    public void voiceInputWithoutRecognizerShowsToast() {
        // checkActivities(true) makes startActivity throw when nothing handles the intent, as on a
        // device with no speech recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.btn_mic);
        assertEquals(activity.getString(R.string.tts_not_support), ShadowToast.getTextOfLatestToast());
    }
}
