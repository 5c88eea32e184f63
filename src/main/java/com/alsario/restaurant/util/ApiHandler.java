/*
 * Performs a blocking HTTP GET and returns the whole response body decoded as UTF-8, disconnecting
 * afterwards whether or not reading succeeds.
 */
package com.alsario.restaurant.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the API: an HTTP GET whose body comes back as text.
 */
public class ApiHandler {

    public String getFromURL(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Decoded only after all chunks are collected, so a multi-byte character split across
            // two 4096-byte reads stays whole.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
