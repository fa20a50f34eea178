/*
 * Stand-in for the Naver login SDK, which no registry serves: only the members the app calls. A login error's
 * code.
 */
package com.nhn.android.naverlogin.data;

public class OAuthErrorCode {

    private String code;

    public String getCode() {
        return code;
    }
}
