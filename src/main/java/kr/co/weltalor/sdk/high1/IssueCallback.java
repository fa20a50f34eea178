/*
 * Gets an issue request's ResultCode and, on success, the reference id.
 */
package kr.co.weltalor.sdk.high1;

public interface IssueCallback {
    void onResult(int resultCode, String issueId);
}
