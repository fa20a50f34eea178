/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. There
 * is no Kakao service here: init keeps the adapter and nothing more.
 */
package com.kakao.auth;

public final class KakaoSDK {

    private static KakaoAdapter adapter;

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }
}
