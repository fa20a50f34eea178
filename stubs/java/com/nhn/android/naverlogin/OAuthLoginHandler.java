/*
 * Stand-in for the Naver login SDK, which no registry serves: only the members the app calls. The handler a
 * login reports to; the app only clears its messages.
 */
package com.nhn.android.naverlogin;

import android.os.Handler;

public abstract class OAuthLoginHandler extends Handler {
}
