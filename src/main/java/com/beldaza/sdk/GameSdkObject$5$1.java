package com.beldaza.sdk;

import android.content.DialogInterface;

class GameSdkObject$5$1
        implements DialogInterface.OnClickListener
{
    final GameSdkObject$5 this$1;

    GameSdkObject$5$1(GameSdkObject$5 outer) {
        this$1 = outer;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
