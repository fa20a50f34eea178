/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. The
 * Kakao login button; with no login here, a click starts nothing.
 */
package com.kakao.usermgmt;

public class LoginButton {

    public boolean performClick() {
        return false;
    }
}
