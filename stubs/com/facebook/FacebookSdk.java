/*
 * Stand-in for the Facebook SDK (a sign-in service this project does not rebuild): only the
 * members the app calls. Login succeeds locally and Graph requests answer from a JSON document
 * that the run names with the system property facebook.graph (see GraphRequest).
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
