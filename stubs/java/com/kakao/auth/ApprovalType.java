/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. Whose
 * approval a login needs.
 */
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
