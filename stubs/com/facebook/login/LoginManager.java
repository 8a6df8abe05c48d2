/*
 * Stand-in for the Facebook SDK's LoginManager. Login is local: it succeeds, later on the main
 * looper, when the run names a readable Graph document (facebook.graph), and fails otherwise,
 * since there is then no Facebook to answer.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = this.callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (GraphRequest.isAnswering()) {
                    AccessToken.setCurrentAccessToken(new AccessToken());
                    callback.onSuccess(new LoginResult());
                } else {
                    callback.onError(new FacebookException("Facebook is not reachable."));
                }
            }
        });
    }
}
