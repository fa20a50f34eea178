/*
 * Stand-in for the Kakao SDK v1 (Kakao login), which no registry serves: only the members the app calls. A
 * failed request's error.
 */
package com.kakao.network;

public class ErrorResult {

    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
