/*
 * Runs one Facebook login each time the screen is created. onCreate registers the result callback
 * on a fresh CallbackManager and then starts the login. onActivityResult hands the login screen's
 * result to that manager, which fires the callback. Success records the login in preferences and
 * starts the activity whose class name came in "facebook_type"; cancel closes this screen; an
 * error shows a dialog and leaves the screen open.
 */
package com.TalriTix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TalriTix.utils.PreferenceData;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Logs in to Facebook, then opens the screen named by the "facebook_type" extra.
 */
public class FacebookLogin extends AppCompatActivity {

    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                PreferenceData.setIsFbLogin(FacebookLogin.this, true);
                Intent intent = new Intent();
                // The extra must be the full class name of an activity in this app, because
                // setClassName resolves it against this package.
                intent.setClassName(FacebookLogin.this, getIntent().getStringExtra("facebook_type"));
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                Utility.showResponseErrorDilaog(FacebookLogin.this, error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "user_posts"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the callback registered in onCreate would never run, and the
        // screen would stay open after the login screen returns.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
