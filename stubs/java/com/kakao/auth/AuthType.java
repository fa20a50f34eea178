/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. The
 * login ways a session may use.
 */
package com.kakao.auth;

public enum AuthType {
    KAKAO_LOGIN_ALL
}
