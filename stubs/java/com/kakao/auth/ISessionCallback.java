/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. The app
 * hands one to a Session and calls none of its methods.
 */
package com.kakao.auth;

public interface ISessionCallback {
}
