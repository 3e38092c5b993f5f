/*
 * Sends requests to the cloud. post form-encodes the fields that the listener's Params fills;
 * postJson and postJsonNoParam send a given body. All three go through send, which runs request on
 * a shared pool and hands the result to the main looper. There it dismisses Mydialog's dialog,
 * then calls exactly one of the two callbacks. A non-200 status, an I/O failure or a runtime
 * failure reaches the error callback as the exception's message.
 */
package com.welbedex.shinephone.util;

import android.os.Handler;
import android.os.Looper;

import com.welbedex.shinephone.listener.PostJsonListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST requests to the cloud. The request runs off the main thread; the progress dialog is closed
 * and the listener is called on the main thread.
 */
public class PostUtil {

    /**
     * A cached pool makes threads as they are needed and reuses idle ones, so parallel requests do
     * not queue behind each other.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface postListener {
        void Params(Map<String, String> params);

        void success(String json);

        void LoginError(String errormsg);
    }

    /** Sends the fields that Params puts into the map, form-encoded. */
    public static void post(String url, postListener listener) {
        // LinkedHashMap keeps the fields in the order Params added them, so the body lists them in
        // that order.
        Map<String, String> params = new LinkedHashMap<>();
        listener.Params(params);
        send(url, "application/x-www-form-urlencoded", formEncode(params), listener::success, listener::LoginError);
    }

    /** Sends a JSON body. */
    public static void postJson(String url, String json, postListener listener) {
        // A null json makes body null, and request then does a GET with no Content-Type.
        send(url, "application/json;charset=UTF-8", json, listener::success, listener::LoginError);
    }

    public static void postJsonNoParam(String url, String json, PostJsonListener listener) {
        send(url, "application/json;charset=UTF-8", json, listener::success, listener::error);
    }

    /**
     * {userName="a b", lan="1"} gives "userName=a+b&lan=1". A null value is sent as the text
     * "null".
     */
    static String formEncode(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return body.toString();
    }

    interface Callback {
        void call(String text);
    }

    static void send(String url, String contentType, String body, Callback success, Callback error) {
        EXECUTOR.execute(() -> {
            String reply;
            boolean ok;
            try {
                reply = request(url, contentType, body == null ? null : body.getBytes(StandardCharsets.UTF_8));
                ok = true;
            } catch (IOException | RuntimeException e) {
                // A message such as "HTTP 500" from request; a null message becomes the text
                // "null".
                reply = String.valueOf(e.getMessage());
                ok = false;
            }
            // reply and ok are assigned in both try and catch, so they are not effectively final.
            // The lambda needs these copies.
            String text = reply;
            boolean succeeded = ok;
            MAIN.post(() -> {
                // The dialog closes before the callback runs, so a callback that shows a new
                // dialog for a follow-up request keeps it.
                Mydialog.Dismiss();
                if (succeeded) {
                    success.call(text);
                } else {
                    error.call(text);
                }
            });
        });
    }

    /** One HTTP exchange: GET when body is null, else POST. Anything but 200 is an error. */
    static String request(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A timeout throws SocketTimeoutException, an IOException, so it reaches the error
        // callback.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // The whole reply is buffered in memory before it is decoded.
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs on every path, including the non-200 throw.
            connection.disconnect();
        }
    }
}
