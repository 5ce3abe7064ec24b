package com.beldaza;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.beldaza.sdk.GameSdkObject;

/**
 * Stand-in for the game's activity: the game engine is not part of this project. It joins the
 * SDK to its lifecycle and logs what the SDK reports.
 */
public class MainActivity extends Activity implements SdkBase.SdkListener {
    private GameSdkObject sdk;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sdk = MainApplication.getInstance().getSdk();
        sdk.setParentActivity(this);
        sdk.setListener(this);
        sdk.onCreate(bundle);
    }

    public void onBackPressed() {
        sdk.onKeyBack();
    }

    protected void onPause() {
        super.onPause();
        sdk.onGameFade();
    }

    protected void onResume() {
        super.onResume();
        sdk.onGameResume();
    }

    protected void onDestroy() {
        sdk.onActivityDestroy();
        super.onDestroy();
    }

    public void onSdkResult(String call, int code, String msg) {
        Log.i("Game", call + " " + code + " " + msg);
    }
}
