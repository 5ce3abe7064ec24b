package com.beldaza;

/**
 * Base of the channel SDKs.
 */
public abstract class SdkBase {
    /** A login code that a channel may hand back; this channel has none. */
    public static class LoginCode {
    }

    /** How the SDK reports to the game: which call ("init", "login", "pay"), 1 success or 0 failure, and a message. */
    public interface SdkListener {
        void onSdkResult(String call, int code, String msg);
    }
}
