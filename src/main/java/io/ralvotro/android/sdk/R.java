package io.ralvotro.android.sdk;

public final class R {
    private R() {
    }
}
