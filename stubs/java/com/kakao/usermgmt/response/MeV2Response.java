/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. The
 * user that UserManagement.me answers with.
 */
package com.kakao.usermgmt.response;

public class MeV2Response {

    private long id;

    public long getId() {
        return id;
    }
}
