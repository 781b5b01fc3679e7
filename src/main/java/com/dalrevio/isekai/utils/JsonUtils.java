/*
 * Network helpers: a connectivity check, and a blocking GET that returns the whole response body
 * as UTF-8 text, or null on any IO failure.
 */
package com.dalrevio.isekai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When no network is active, the info is null, and that counts as offline.
        return info != null && info.isConnected();
    }

    /** The body of a GET on the url, or null when the request fails. */
    public static String getJSONString(String url) {
        try {
            // Blocking, and Android forbids network calls on the main thread, so callers must run
            // this in the background.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // Decoded only after all bytes are in, so a multi-byte character split across two
                // reads stays intact.
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A refused connection, a malformed URL, or an HTTP status of 400 or more (which makes
            // getInputStream throw) all end here.
            return null;
        }
    }
}
