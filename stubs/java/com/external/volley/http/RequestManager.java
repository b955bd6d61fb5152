package com.external.volley.http;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stand-in for com.external.volley.http.RequestManager (from an outside library no registry serves): posts a
 * RequestMap as multipart/form-data with HttpURLConnection on a background thread and reports the reply body
 * (or the failure) to the RequestListener on the main thread.
 */
public class RequestManager {
    private static final String BOUNDARY = "----RequestManagerBoundary7d4a6f";
    private static RequestManager instance;
    private Handler handler;

    public interface RequestListener {
        void onRequest();

        void onSuccess(String response, String url, int actionId);

        void onError(String errorMsg, String url, int actionId);
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void init(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void post(final String url, final RequestMap params, final RequestListener listener, final int actionId) {
        listener.onRequest();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = send(url, params);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response, url, actionId);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e.toString(), url, actionId);
                        }
                    });
                }
            }
        }).start();
    }

    private String send(String url, RequestMap params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, String> e : params.fields.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : params.files.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(Files.readAllBytes(e.getValue().toPath()));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        String body = new String(in.readAllBytes(), "UTF-8");
        in.close();
        return body;
    }
}
