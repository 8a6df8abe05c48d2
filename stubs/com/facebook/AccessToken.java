/*
 * Stand-in for the Facebook SDK's AccessToken: the token of the last login in this process.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
