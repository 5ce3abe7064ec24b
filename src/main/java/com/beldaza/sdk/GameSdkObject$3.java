package com.beldaza.sdk;

import android.widget.Toast;

class GameSdkObject$3
        implements Runnable
{
    final GameSdkObject this$0;
    final String val$msg;

    GameSdkObject$3(GameSdkObject gameSdkObject, String msg) {
        this$0 = gameSdkObject;
        val$msg = msg;
    }

    public void run()
    {
        // Shows msg as a short toast, since 0 is LENGTH_SHORT.
        Toast.makeText(this$0.getParentActivity(), val$msg, 0).show();
    }
}
