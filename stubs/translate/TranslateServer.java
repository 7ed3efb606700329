/*
 * Stand-in for Google's public translate service, which can't be reached here. It answers
 * /translate_a/single in the same JSON shape, translating word by word (words split on spaces)
 * from the small table below and passing unknown words through, and /translate_tts with a WAV
 * tone of 0.1 s per character instead of speech. Run it with: java stubs/translate/TranslateServer.java 8099
 */
package translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {
    private static final String[][] WORDS = {
            {"你好", "مرحبا"}, {"谢谢", "شكرا"}, {"朋友", "صديق"}, {"水", "ماء"}, {"书", "كتاب"},
            {"猫", "قطة"}, {"狗", "كلب"}, {"家", "بيت"}, {"爱", "حب"}, {"早上", "صباح"},
            {"晚上", "مساء"}, {"是", "نعم"}, {"不", "لا"}};

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate_a/single", TranslateServer::translate);
        server.createContext("/translate_tts", TranslateServer::speech);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("translate stand-in on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    private static void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String sl = query.get("sl"), tl = query.get("tl"), q = query.get("q");
        if (sl == null || tl == null || q == null) {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        StringBuilder out = new StringBuilder();
        // Text is split on single spaces only. Unspaced Chinese such as 你好朋友 is therefore one word
        // and stays untranslated unless it equals a table entry exactly, whereas the public
        // service translates text without spaces.
        for (String word : q.split(" ")) {
            out.append(out.length() > 0 ? " " : "").append(lookUp(word, sl, tl));
        }
        String json = "[[[\"" + escape(out.toString()) + "\",\"" + escape(q) + "\",null,null,1]],null,\"" + escape(sl) + "\"]";
        send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String lookUp(String word, String sl, String tl) {
        for (String[] pair : WORDS) {
            // Only Chinese-to-Arabic and Arabic-to-Chinese are looked up, and any other language
            // pair comes back unchanged, whereas the public service translates between many
            // languages.
            if (sl.startsWith("zh") && tl.equals("ar") && pair[0].equals(word)) return pair[1];
            if (sl.equals("ar") && tl.startsWith("zh") && pair[1].equals(word)) return pair[0];
        }
        return word;
    }

    private static void speech(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String q = query.get("q");
        if (query.get("tl") == null || q == null) {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        int rate = 8000, samples = q.length() * rate / 10;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, 36 + samples, 4);
        wav.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, 16, 4);
        writeInt(wav, 1, 2); // PCM
        writeInt(wav, 1, 2); // mono
        writeInt(wav, rate, 4);
        writeInt(wav, rate, 4); // bytes per second at 8 bits
        writeInt(wav, 1, 2);
        writeInt(wav, 8, 2);
        wav.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(wav, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        send(exchange, 200, "audio/wav", wav.toByteArray());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
