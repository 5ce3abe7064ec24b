package com.beldaza.sdk;

import android.content.DialogInterface;

class GameSdkObject$6$1
        implements DialogInterface.OnClickListener
{
    final GameSdkObject$6 this$1;

    GameSdkObject$6$1(GameSdkObject$6 outer) {
        this$1 = outer;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        this$1.this$0.onPayComplete(0, this$1.val$pd.getMyOrderId());
    }
}
