package com.beldaza.sdk;

import android.app.AlertDialog;

import com.beldaza.models.PayData;

class GameSdkObject$6
        implements Runnable
{
    final GameSdkObject this$0;
    final PayData val$pd;

    GameSdkObject$6(GameSdkObject gameSdkObject, PayData payData) {
        this$0 = gameSdkObject;
        val$pd = payData;
    }

    /**
     * Mock payment dialog that lists the PayData fields and a fixed set of ex keys.
     */
    public void run()
    {
        String description = val$pd.getDescription();
        String myOrderId = val$pd.getMyOrderId();
        int productCount = val$pd.getProductCount();
        String productId = val$pd.getProductId();
        int productRealPrice = val$pd.getProductRealPrice();
        String productName = val$pd.getProductName();
        String submitTime = val$pd.getSubmitTime();
        // Each ex value is cast to String. A missing key gives null, which is printed as "null",
        // and a non-String value throws ClassCastException. getEx() must return a map, since these
        // calls dereference it.
        String userBalance = (String)val$pd.getEx().get("UserBalance");
        String userGamerVip = (String)val$pd.getEx().get("UserGamerVip");
        String userLevel = (String)val$pd.getEx().get("UserLevel");
        String userPartyName = (String)val$pd.getEx().get("UserPartyName");
        String userRoleName = (String)val$pd.getEx().get("UserRoleName");
        String userRoleId = (String)val$pd.getEx().get("UserRoleId");
        String userServerName = (String)val$pd.getEx().get("UserServerName");
        String userServerId = (String)val$pd.getEx().get("UserServerId");
        String gameMoneyAmount = (String)val$pd.getEx().get("GameMoneyAmount");
        String gameMoneyName = (String)val$pd.getEx().get("GameMoneyName");
        String userId = (String)val$pd.getEx().get("UserId");
        String loginAccount = (String)val$pd.getEx().get("LoginAccount");
        String loginDataEx = (String)val$pd.getEx().get("LoginDataEx");
        String loginSession = (String)val$pd.getEx().get("LoginSession");
        String accessKey = (String)val$pd.getEx().get("AccessKey");
        String outOrderId = (String)val$pd.getEx().get("OutOrderID");
        String noticeUrl = (String)val$pd.getEx().get("NoticeUrl");
        String message = "myOrderId:" + myOrderId + "\nproductId:" + productId + "\nproductName:" + productName + "\nproductRealPrice:" + productRealPrice + "\nproductCount:" + productCount + "\ndescription:" + description + "\nsubmitTime:" + submitTime + "\nUserBalance:" + userBalance + "\nUserGamerVip:" + userGamerVip + "\nUserLevel:" + userLevel + "\nUserPartyName:" + userPartyName + "\nUserRoleName:" + userRoleName + "\nUserRoleId:" + userRoleId + "\nUserServerName:" + userServerName + "\nUserServerId:" + userServerId + "\nGameMoneyAmount:" + gameMoneyAmount + "\nGameMoneyName:" + gameMoneyName + "\nUserId:" + userId + "\nLoginAccount:" + loginAccount + "\nLoginDataEx:" + loginDataEx + "\nLoginSession:" + loginSession + "\nAccessKey:" + accessKey + "\nOutOrderID:" + outOrderId + "\nNoticeUrl:" + noticeUrl;
        // Not cancelable. The success handler receives the order id, real price and notice URL,
        // while the failure handler gets only this runnable.
        new AlertDialog.Builder(this$0.getParentActivity()).setTitle("模拟支付").setCancelable(false).setMessage(message).setPositiveButton("成功", new GameSdkObject$6$2(this, myOrderId, productRealPrice, noticeUrl)).setNegativeButton("失败", new GameSdkObject$6$1(this)).create().show();
    }
}
