package com.beldaza.sdk;

import android.app.AlertDialog;

class GameSdkObject$5
        implements Runnable
{
    final GameSdkObject this$0;
    final String val$title;
    final String val$msg;

    GameSdkObject$5(GameSdkObject gameSdkObject, String title, String msg) {
        this$0 = gameSdkObject;
        val$title = title;
        val$msg = msg;
    }

    public void run()
    {
        // Not cancelable, so the positive-button handler is the only way to close it.
        new AlertDialog.Builder(this$0.getParentActivity()).setTitle(val$title).setCancelable(false).setMessage(val$msg).setPositiveButton("确定", new GameSdkObject$5$1(this)).create().show();
    }
}
