/*
 * send starts a new thread for each request, which opens the URL and reads the whole body as
 * UTF-8. The status code and text then go to YYLiveNative.onHttpsResponse together with the
 * caller's target, so the engine can match the answer to its request.
 */
package com.yy.yylivesdk4cloud.helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Makes the HTTPS requests that the engine asks for, off the calling thread, and hands the engine
 * the answer for the target it named.
 */
public class YYLiveHttpsRequestHandler {
    private static final String TAG = "yhttps";

    public void send(final String url, final int target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                request(url, target);
            }
        }, "YYLiveHttpsRequest").start();
    }

    private void request(String url, int target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int statusCode = connection.getResponseCode();
            // Status 400 and above reads the error stream, which can be null, and an empty string
            // then stands for the body.
            InputStream body = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
            YYLiveNative.onHttpsResponse(target, statusCode, text);
        } catch (IOException e) {
            YYLiveLog.error(TAG, "request %s failed: %s", url, e);
            YYLiveNative.onHttpsResponse(target, -1, null);
        } finally {
            // Disconnecting in finally releases the connection on both the success and the failure
            // path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
