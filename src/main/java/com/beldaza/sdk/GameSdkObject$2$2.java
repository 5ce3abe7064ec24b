package com.beldaza.sdk;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

class GameSdkObject$2$2
        implements DialogInterface.OnClickListener
{
    final GameSdkObject$2 this$1;
    final EditText val$editText;

    GameSdkObject$2$2(GameSdkObject$2 outer, EditText editText) {
        this$1 = outer;
        val$editText = editText;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Log.d(GameSdkObject.access$600(), "mock login success, loginType:" + this$1.val$loginType);
        this$1.this$0.onLoginComplete(1, val$editText.getText().toString());
    }
}
