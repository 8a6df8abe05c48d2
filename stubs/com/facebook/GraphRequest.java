/*
 * Stand-in for the Facebook SDK's GraphRequest. The Graph API is answered from a JSON document,
 * a file named by the system property facebook.graph, whose keys are Graph paths ("me/friends")
 * and whose values are their answers. A path the document lacks, or no document, answers null.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        this.callback = callback;
    }

    /** The Graph document, or null when the run names none or it cannot be read. */
    private static JSONObject document() {
        String file = System.getProperty("facebook.graph");
        try {
            return file == null ? null : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether there is a Graph document to answer from. */
    public static boolean isAnswering() {
        return document() != null;
    }

    public void executeAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject document = document();
                final GraphResponse response = new GraphResponse(document == null ? null : document.optJSONObject(graphPath));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(response);
                    }
                });
            }
        }).start();
    }
}
