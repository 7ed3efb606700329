package com.galrivia.translatecnen.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of Google's public translate endpoint. The address comes from the system property
 * translate.host (scheme, host and port), so runs and tests can point it at a stand-in.
 */
public class Google {

    /**
     * Read on every request, so a changed property takes effect on the next call. The tests rely
     * on this when they move the server to a new port.
     */
    public static String host() {
        return System.getProperty("translate.host", "https://translate.google.com");
    }

    /**
     * Language code for HomeFragment's index: 1 is Chinese, 2 is Arabic.
     */
    public static String language(int index) {
        // Any index other than 1 gives Arabic, 0 included.
        return index == 1 ? "zh-CN" : "ar";
    }

    /**
     * Translates text on the calling thread and posts the result to handler: what 100 for the
     * source side into the target side, 101 for the reverse, with the text under "result" in the
     * data Bundle; any failure posts 102. swapValue 1 puts Chinese on the source side, 0 Arabic.
     */
    public static void translate(String text, Handler handler, int swapValue, boolean isSource) {
        // With swapValue 1 the source is zh-CN and the target ar; any other value flips them.
        String source = language(swapValue == 1 ? 1 : 2);
        String target = language(swapValue == 1 ? 2 : 1);
        Message message = Message.obtain();
        try {
            // isSource false translates the target box back: with swapValue 1, from ar to zh-CN.
            String from = isSource ? source : target;
            String to = isSource ? target : source;
            String body = new String(get("/translate_a/single?client=gtx&dt=t&sl=" + from + "&tl=" + to + "&q="
                    + URLEncoder.encode(text, "UTF-8")), "UTF-8");
            // The reply's first element lists segments, and each segment's first item is
            // translated text. For example [[["ok"]]] gives "ok".
            JSONArray segments = new JSONArray(body).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                result.append(segments.getJSONArray(i).getString(0));
            }
            Bundle data = new Bundle();
            data.putString("result", result.toString());
            message.setData(data);
            message.what = isSource ? 100 : 101;
        } catch (Exception e) {
            message.what = 102;
        }
        // Sent on success and failure alike, so the handler always hears back.
        handler.sendMessage(message);
    }

    /**
     * GETs the path and query from the translate host and returns the body; an HTTP error throws.
     */
    public static byte[] get(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + pathAndQuery).openConnection();
        // 10 s to connect and 10 s per read, so a dead host fails instead of hanging the worker.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Runs on the error path too, so a non-200 reply still releases the connection.
            connection.disconnect();
        }
    }
}
