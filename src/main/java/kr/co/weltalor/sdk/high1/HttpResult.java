/*
 * Pairs an HTTP status code with a response body. IssueTask switches on the code and parses the
 * body on 200.
 */
package kr.co.weltalor.sdk.high1;

import java.net.HttpURLConnection;

final  class HttpResult {
  /**
   * An instance built with no arguments reads as 408 client timeout with a null body.
   */
  private int statusCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
  private String body;

  public HttpResult() {
  }

  public HttpResult(int statusCode, String body) {
    this.statusCode = statusCode;
    this.body = body;
  }

  public final int getStatusCode() {
    return statusCode;
  }

  public final String getBody() {
    return body;
  }

  @Override
  public final String toString() {
    return Integer.toString(statusCode) + ", " + body;
  }
}
