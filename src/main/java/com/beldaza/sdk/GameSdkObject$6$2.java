package com.beldaza.sdk;

import android.content.DialogInterface;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class GameSdkObject$6$2
        implements DialogInterface.OnClickListener
{
    final GameSdkObject$6 this$1;
    final String val$myOrderId;
    final int val$productRealPrice;
    final String val$noticeUrl;

    GameSdkObject$6$2(GameSdkObject$6 outer, String myOrderId, int productRealPrice, String noticeUrl) {
        this$1 = outer;
        val$myOrderId = myOrderId;
        val$productRealPrice = productRealPrice;
        val$noticeUrl = noticeUrl;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(val$noticeUrl + "?myOrderId="
                        + URLEncoder.encode(val$myOrderId, StandardCharsets.UTF_8) + "&productRealPrice=" + val$productRealPrice).openConnection();
                Log.d(GameSdkObject.access$600(), "notice:" + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                Log.e(GameSdkObject.access$600(), "notice failed", e);
            }
        }).start();
        this$1.this$0.onPayComplete(1, val$myOrderId);
    }
}
