/*
 * Keeps the game's activity and listener, and turns each init, login or pay completion into one
 * onSdkResult call tagged with that call's name. setListener must run before any completion
 * arrives, because each completion calls the listener directly. defaultOnkeyBack likewise needs
 * setParentActivity first.
 */
package com.beldaza;

import android.app.Activity;
import android.os.Bundle;

/**
 * Holds the game's activity and listener, and hands each result of the SDK to that listener.
 */
public class SdkCommonObject extends SdkBase {
    private Activity parentActivity;
    private SdkListener listener;

    public Activity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }

    public void setListener(SdkListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onInitComplete(int code, String msg) {
        listener.onSdkResult("init", code, msg);
    }

    public void onLoginComplete(int code, String msg) {
        listener.onSdkResult("login", code, msg);
    }

    public void onPayComplete(int code, String msg) {
        listener.onSdkResult("pay", code, msg);
    }

    /** Closes the game. */
    public void defaultOnkeyBack() {
        parentActivity.finish();
    }
}
