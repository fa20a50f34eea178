/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. There
 * is no Kakao service here: me() sends no request and calls back nothing.
 */
package com.kakao.usermgmt;

import com.kakao.usermgmt.callback.MeV2ResponseCallback;

import java.util.List;

public class UserManagement {

    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    public Object me(List<String> keys, MeV2ResponseCallback callback) {
        return null;
    }
}
