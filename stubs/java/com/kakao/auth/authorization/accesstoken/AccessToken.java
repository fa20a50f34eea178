/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. A
 * session's token; this stand-in's sessions never hold one.
 */
package com.kakao.auth.authorization.accesstoken;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
