/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. There
 * is no Kakao service here, so the session never opens: it handles no login result, has no token, and calls none
 * of its callbacks.
 */
package com.kakao.auth;

import android.content.Intent;

import com.kakao.auth.authorization.accesstoken.AccessToken;

public class Session {

    private static final Session current = new Session();

    public static Session getCurrentSession() {
        return current;
    }

    public void addCallback(ISessionCallback callback) {
    }

    public void removeCallback(ISessionCallback callback) {
    }

    public boolean isOpenable() {
        return false;
    }

    public boolean checkAndImplicitOpen() {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public AccessToken getTokenInfo() {
        return null;
    }
}
