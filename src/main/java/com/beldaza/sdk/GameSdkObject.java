/*
 * Connects a game to a login and payment layer on top of a shared base object, reporting results
 * through the inherited onInitComplete, onLoginComplete and onPayComplete callbacks. onCreate must
 * run first: it reads the WxAppId property, creates and registers the IWXAPI, and reports a
 * successful init. Login then either sends a WeChat OpenSDK auth request or, when that app is
 * missing, starts ScanCodeActivity. Other login types, payments, toasts, level-up notices and
 * plain dialogs are handed to small nested Runnable classes posted with runOnUiThread. Each of
 * those classes keeps a reference back to this object so its dialog buttons can report the result.
 */
package com.beldaza.sdk;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.beldaza.MainApplication;
import com.beldaza.SdkBase;
import com.beldaza.SdkCommonObject;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

public class GameSdkObject
        extends SdkCommonObject {
    /**
     * Static, so one map is shared by every instance in the process rather than held per object.
     */
    public static HashMap<String, PayData> payDatas = new HashMap<>();
    private static final String TAG = GameSdkObject.class.getSimpleName();
    public static String wxOrderId = "";
    /**
     * Set in onCreate; login paths that send a request dereference it, so they need onCreate to
     * have run first.
     */
    private IWXAPI api;
    private IDiffDevOAuth oauth;
    private String wxAppId;

    public void changeAccount() {
    }

    public void destroyToolBar() {
    }

    /**
     * Always returns null, so any caller reading the login code must handle null.
     */
    public SdkBase.LoginCode getLoginCode() {
        return null;
    }

    /**
     * Does a linear scan of every installed package and matches the exact package name, returning
     * false when the package manager returns a null list.
     */
    public boolean isWeixinAvilible(Context context) {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void login()
    {
        Log.d(TAG, "login");

        // Without the app installed no auth request can be sent, so the user is routed to
        // ScanCodeActivity and the method returns before touching api.
        if (!isWeixinAvilible(getParentActivity())) {
            Intent intent = new Intent(getParentActivity(), ScanCodeActivity.class);
            getParentActivity().startActivity(intent);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // sendReq only reports whether the request was dispatched; that flag is logged and nothing
        // here calls onLoginComplete.
        boolean sent = api.sendReq(req);
        Log.d(TAG, "login:" + sent);

    }
    public void logout() {
    }

    public void onActivityDestroy() {
    }

    public void onApplicationStart(Application application) {
    }

    public void onApplicationTerminate() {

    }



    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d(TAG, "onCreate");

        // The app id is read once from the application properties and reused for both creating and
        // registering the API, so both calls must see the same value.
        wxAppId = MainApplication.getInstance().getPropertiesByKey("WxAppId");
        api = WXAPIFactory.createWXAPI(getParentActivity(), wxAppId, true);
        api.registerApp(wxAppId);
        // Init is reported as success with code 1 unconditionally once the API is created and
        // registered.
        onInitComplete(1,"success");
    }

    public void onGameFade() {
    }

    public void onGameResume() {
    }

    public void onKeyBack() {
        // Back-key handling is delegated entirely to the base class default.
        defaultOnkeyBack();
    }

    public void setRestartWhenSwitchAccount(boolean restart) {
    }

    public void showToolBar() {
    }

    public void showUserCenter() {
    }

    /**
     * A Toast must be shown on the UI thread, hence runOnUiThread.
     */
    protected void toastMakeText(final String text) {
        getParentActivity().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getParentActivity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * loginType 0 follows the same steps as login(); any other value opens the mock login dialog.
     */
    public void login(int loginType) {
        // Only loginType 0 uses the real auth path; for example, loginType 3 posts MockLoginTask,
        // whose failure message then ends with loginType:3.
        if (loginType == 0) {
            Log.d(TAG, "login");

            if (!isWeixinAvilible(getParentActivity())) {
                Intent intent = new Intent(getParentActivity(), ScanCodeActivity.class);
                getParentActivity().startActivity(intent);
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            boolean sent = api.sendReq(req);
            Log.d(TAG, "login:" + sent);
        } else {
            // The dialog must be built on the UI thread, so the work is wrapped in a Runnable
            // rather than run on the caller's thread.
            getParentActivity().runOnUiThread(new MockLoginTask(this, loginType));
        }
    }

    public void showToast(String msg) {
        getParentActivity().runOnUiThread(new ShowToastTask(this, msg));
    }

    public void userUpLevel(PlayerData pd) {
        getParentActivity().runOnUiThread(new UserUpLevelTask(this, pd));
    }

    public void showDialog(String title, String msg) {
        getParentActivity().runOnUiThread(new ShowDialogTask(this, title, msg));
    }

    public void pay(PayData pd) {
        // Every payment goes through the mock dialog; no real payment request is made in this
        // method.
        getParentActivity().runOnUiThread(new MockPayTask(this, pd));
    }

    /** Level 0 means no role yet, so no level-up dialog. */
    private static boolean shouldShowLevelUp(int level) {
        return level > 0;
    }

    static class MockLoginTask
            implements Runnable
    {
        final GameSdkObject gameSdkObject;
        final int loginType;

        MockLoginTask(GameSdkObject gameSdkObject, int loginType) {
            this.gameSdkObject = gameSdkObject;
            this.loginType = loginType;
        }

        public void run()
        {
            EditText editText = new EditText(gameSdkObject.getParentActivity());
            editText.setSingleLine(true);
            // The key listener restricts typing to ASCII letters, digits, @ and _, so other
            // characters cannot be entered into the account field.
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@_"));
            editText.setHint("请输入账号");
            // Non-cancelable, so back or an outside tap cannot dismiss it; the user must press one
            // of the two buttons, and each button reports exactly one login result.
            new AlertDialog.Builder(gameSdkObject.getParentActivity()).setTitle("模拟登录").setCancelable(false).setView(editText).setPositiveButton("成功", new MockLoginSuccessListener(this, editText)).setNegativeButton("失败", new MockLoginFailureListener(this, editText)).create().show();
        }
    }

    static class MockLoginFailureListener
            implements DialogInterface.OnClickListener
    {
        final MockLoginTask loginTask;
        final EditText editText;

        MockLoginFailureListener(MockLoginTask loginTask, EditText editText) {
            this.loginTask = loginTask;
            this.editText = editText;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            // Reports failure with code 0 and puts the login type into the message; the typed text
            // is not used here.
            loginTask.gameSdkObject.onLoginComplete(0, "mock login failed, loginType:" + loginTask.loginType);
        }
    }

    static class MockLoginSuccessListener
            implements DialogInterface.OnClickListener
    {
        final MockLoginTask loginTask;
        final EditText editText;

        MockLoginSuccessListener(MockLoginTask loginTask, EditText editText) {
            this.loginTask = loginTask;
            this.editText = editText;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            Log.d(TAG, "mock login success, loginType:" + loginTask.loginType);
            // Success passes the typed account text as the login result, unmodified and unchecked.
            loginTask.gameSdkObject.onLoginComplete(1, editText.getText().toString());
        }
    }

    static class ShowToastTask
            implements Runnable
    {
        final GameSdkObject gameSdkObject;
        final String msg;

        ShowToastTask(GameSdkObject gameSdkObject, String msg) {
            this.gameSdkObject = gameSdkObject;
            this.msg = msg;
        }

        public void run()
        {
            Toast.makeText(gameSdkObject.getParentActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    static class UserUpLevelTask
            implements Runnable
    {
        final GameSdkObject gameSdkObject;
        final PlayerData pd;

        UserUpLevelTask(GameSdkObject gameSdkObject, PlayerData playerData) {
            this.gameSdkObject = gameSdkObject;
            pd = playerData;
        }

        public void run()
        {
            Log.d(TAG, "userUpLevel:" + pd.toString());
            String serverName = pd.getServerName();
            String serverNo = pd.getServerNo();
            // A role id of 0 is treated as absent and the string form is used instead; for
            // example, id 42 gives "42", while id 0 falls back to getRoleIdStr().
            String roleId = pd.getRoleId() == 0L ? pd.getRoleIdStr() : pd.getRoleId() + "";
            String roleName = pd.getRoleName();
            int level = pd.getLevel();
            // The ex lookup is cast to String, so a non-String roleCTime value throws
            // ClassCastException, while a null value just prints as null in the text.
            String message = "serverNo:" + serverNo + "\nserverName:" + serverName + "\nroleId:" + roleId + "\nroleName:" + roleName + "\nlevel:" + level + "\nroleCTime:" + (String)pd.getEx().get("roleCTime");
            Log.d(TAG, "userUpLevel message:" + message);
            Dialog dialog = new AlertDialog.Builder(gameSdkObject.getParentActivity()).setTitle("角色升级").setCancelable(false).setMessage(message).setPositiveButton("确定", new DismissListener()).create();
            // The dialog is always built but shown only when shouldShowLevelUp accepts this level.
            if (shouldShowLevelUp(level))
            {
                dialog.show();
            }
        }
    }

    static class ShowDialogTask
            implements Runnable
    {
        final GameSdkObject gameSdkObject;
        final String title;
        final String msg;

        ShowDialogTask(GameSdkObject gameSdkObject, String title, String msg) {
            this.gameSdkObject = gameSdkObject;
            this.title = title;
            this.msg = msg;
        }

        public void run()
        {
            // A single OK button that only dismisses; nothing is reported back to the SDK object.
            new AlertDialog.Builder(gameSdkObject.getParentActivity()).setTitle(title).setCancelable(false).setMessage(msg).setPositiveButton("确定", new DismissListener()).create().show();
        }
    }

    static class MockPayTask
            implements Runnable
    {
        final GameSdkObject gameSdkObject;
        final PayData pd;

        MockPayTask(GameSdkObject gameSdkObject, PayData payData) {
            this.gameSdkObject = gameSdkObject;
            pd = payData;
        }

        public void run()
        {
            String description = pd.getDescription();
            String myOrderId = pd.getMyOrderId();
            int productCount = pd.getProductCount();
            String productId = pd.getProductId();
            int productRealPrice = pd.getProductRealPrice();
            String productName = pd.getProductName();
            String submitTime = pd.getSubmitTime();
            // Each extra field is looked up by exact key and cast to String; a null value appears
            // as the text null in the dialog rather than failing.
            String userBalance = (String)pd.getEx().get("UserBalance");
            String userGamerVip = (String)pd.getEx().get("UserGamerVip");
            String userLevel = (String)pd.getEx().get("UserLevel");
            String userPartyName = (String)pd.getEx().get("UserPartyName");
            String userRoleName = (String)pd.getEx().get("UserRoleName");
            String userRoleId = (String)pd.getEx().get("UserRoleId");
            String userServerName = (String)pd.getEx().get("UserServerName");
            String userServerId = (String)pd.getEx().get("UserServerId");
            String gameMoneyAmount = (String)pd.getEx().get("GameMoneyAmount");
            String gameMoneyName = (String)pd.getEx().get("GameMoneyName");
            String userId = (String)pd.getEx().get("UserId");
            String loginAccount = (String)pd.getEx().get("LoginAccount");
            String loginDataEx = (String)pd.getEx().get("LoginDataEx");
            String loginSession = (String)pd.getEx().get("LoginSession");
            String accessKey = (String)pd.getEx().get("AccessKey");
            String outOrderId = (String)pd.getEx().get("OutOrderID");
            String noticeUrl = (String)pd.getEx().get("NoticeUrl");
            String message = "myOrderId:" + myOrderId + "\nproductId:" + productId + "\nproductName:" + productName + "\nproductRealPrice:" + productRealPrice + "\nproductCount:" + productCount + "\ndescription:" + description + "\nsubmitTime:" + submitTime + "\nUserBalance:" + userBalance + "\nUserGamerVip:" + userGamerVip + "\nUserLevel:" + userLevel + "\nUserPartyName:" + userPartyName + "\nUserRoleName:" + userRoleName + "\nUserRoleId:" + userRoleId + "\nUserServerName:" + userServerName + "\nUserServerId:" + userServerId + "\nGameMoneyAmount:" + gameMoneyAmount + "\nGameMoneyName:" + gameMoneyName + "\nUserId:" + userId + "\nLoginAccount:" + loginAccount + "\nLoginDataEx:" + loginDataEx + "\nLoginSession:" + loginSession + "\nAccessKey:" + accessKey + "\nOutOrderID:" + outOrderId + "\nNoticeUrl:" + noticeUrl;
            // Only the order id, real price and notice URL are passed to the success listener;
            // failure reads the order id back from pd instead.
            new AlertDialog.Builder(gameSdkObject.getParentActivity()).setTitle("模拟支付").setCancelable(false).setMessage(message).setPositiveButton("成功", new MockPaySuccessListener(this, myOrderId, productRealPrice, noticeUrl)).setNegativeButton("失败", new MockPayFailureListener(this)).create().show();
        }
    }

    static class MockPayFailureListener
            implements DialogInterface.OnClickListener
    {
        final MockPayTask payTask;

        MockPayFailureListener(MockPayTask payTask) {
            this.payTask = payTask;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            // Reports code 0 with the same order id the dialog displayed, so the game can match
            // the failure to its order.
            payTask.gameSdkObject.onPayComplete(0, payTask.pd.getMyOrderId());
        }
    }

    static class MockPaySuccessListener
            implements DialogInterface.OnClickListener
    {
        final MockPayTask payTask;
        final String myOrderId;
        final int productRealPrice;
        final String noticeUrl;

        MockPaySuccessListener(MockPayTask payTask, String myOrderId, int productRealPrice, String noticeUrl) {
            this.payTask = payTask;
            this.myOrderId = myOrderId;
            this.productRealPrice = productRealPrice;
            this.noticeUrl = noticeUrl;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            // The HTTP notice runs on a new thread because Android forbids network access on the
            // main thread, where this click handler runs.
            new Thread(() -> {
                try {
                    // Only myOrderId is URL-encoded and noticeUrl is used as given; for noticeUrl
                    // N, order A 1 and price 600 the request is
                    // N?myOrderId=A+1&productRealPrice=600.
                    HttpURLConnection connection = (HttpURLConnection) new URL(noticeUrl + "?myOrderId="
                            + URLEncoder.encode(myOrderId, StandardCharsets.UTF_8) + "&productRealPrice=" + productRealPrice).openConnection();
                    // getResponseCode is what actually sends the GET; its status is only logged.
                    Log.d(TAG, "notice:" + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "notice failed", e);
                }
            }).start();
            // Success is reported right away without waiting for the notice thread, so the
            // callback may run before or after the HTTP request finishes.
            payTask.gameSdkObject.onPayComplete(1, myOrderId);
        }
    }

    static class DismissListener
            implements DialogInterface.OnClickListener
    {
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
        }
    }

    /*安卓防快速点击工具类*/
    public static class MyUtils{
        /**
         * Static, so one timestamp is shared by every caller in the process; it starts at 0, which
         * makes the first call return false.
         */
        private static long lastClickTime;
        public static boolean isFastDoubleClick(){
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            // With the last accepted click at 500 ms, a click at 1000 ms gives timeD 500 and
            // returns true; lastClickTime stays 500, so rejected clicks do not extend the window.
            if(0 < timeD && timeD < 800){
                return true;
            }
            // Reached when the gap is 800 ms or more, or is zero or negative, as with a clock
            // moved backwards; the click is accepted and becomes the new reference time.
            lastClickTime = time;
            return false;
        }
    }

    /**
     * As a non-static inner class, each instance keeps a reference to its enclosing GameSdkObject.
     */
    class FloatViewInfo {
        private ImageView imageView;
        private WindowManager windowManager;

        public FloatViewInfo(WindowManager windowManager, ImageView imageView) {
            this.windowManager = windowManager;
            this.imageView = imageView;
        }

        public void removeFloatView() {
            // The image view must currently be attached through this same WindowManager; removing
            // a view that is not attached throws IllegalArgumentException.
            windowManager.removeView(imageView);
        }
    }
}
