package com.beldaza.sdk;

import android.app.AlertDialog;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

class GameSdkObject$2
        implements Runnable
{
    final GameSdkObject this$0;
    final int val$loginType;

    GameSdkObject$2(GameSdkObject gameSdkObject, int loginType) {
        this$0 = gameSdkObject;
        val$loginType = loginType;
    }

    public void run()
    {
        // Mock login dialog. The single-line input accepts only ASCII letters, digits, '@' and
        // '_'.
        EditText editText = new EditText(this$0.getParentActivity());
        editText.setSingleLine(true);
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@_"));
        editText.setHint("请输入账号");
        // The dialog is not cancelable, so it closes only through the success or failure handler,
        // and both receive the EditText.
        new AlertDialog.Builder(this$0.getParentActivity()).setTitle("模拟登录").setCancelable(false).setView(editText).setPositiveButton("成功", new GameSdkObject$2$2(this, editText)).setNegativeButton("失败", new GameSdkObject$2$1(this, editText)).create().show();
    }
}
