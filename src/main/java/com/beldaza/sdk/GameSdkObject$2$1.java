package com.beldaza.sdk;

import android.content.DialogInterface;
import android.widget.EditText;

class GameSdkObject$2$1
        implements DialogInterface.OnClickListener
{
    final GameSdkObject$2 this$1;
    final EditText val$editText;

    GameSdkObject$2$1(GameSdkObject$2 outer, EditText editText) {
        this$1 = outer;
        val$editText = editText;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        this$1.this$0.onLoginComplete(0, "mock login failed, loginType:" + this$1.val$loginType);
    }
}
