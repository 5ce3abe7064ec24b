package com.beldaza.sdk;

import android.content.DialogInterface;

class GameSdkObject$4$1
        implements DialogInterface.OnClickListener
{
    final GameSdkObject$4 this$1;

    GameSdkObject$4$1(GameSdkObject$4 outer) {
        this$1 = outer;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
