package com.beldaza.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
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

import java.util.HashMap;
import java.util.List;

/**
 * Adapter that logs in through the WeChat app when it is installed and otherwise opens
 * ScanCodeActivity. Most lifecycle, toolbar and account hooks here are no-ops.
 */
public class GameSdkObject
        extends SdkCommonObject {
    public static HashMap<String, PayData> payDatas = new HashMap();
    private static final String TAG = GameSdkObject.class.getSimpleName();
    public static String wxOrderId = "";
    private IWXAPI api;
    private IDiffDevOAuth oauth;
    private String wxAppId;

    public void changeAccount() {
    }

    public void destroyToolBar() {
    }

    public SdkBase.LoginCode getLoginCode() {
        return null;
    }

    /**
     * Scans every installed package for WeChat's package name. Returns false when the list is null
     * or empty.
     */
    public boolean isWeixinAvilible(Context context) {
        List installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; ; i++) {
                if (i >= installedPackages.size()) {
                    break;
                }
                if (((PackageInfo) installedPackages.get(i)).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void login()
    {
        Log.d(TAG, "login");

        // Without WeChat, control goes to ScanCodeActivity and returns, so api.sendReq is never
        // reached.
        if (!isWeixinAvilible(getParentActivity())) {
            Intent intent = new Intent(getParentActivity(), ScanCodeActivity.class);
            getParentActivity().startActivity(intent);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for access to the user's profile, not only a silent code.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // The boolean only says whether the request was handed to WeChat. It is logged and nothing
        // here waits for the authorization answer.
        Boolean sent = Boolean.valueOf(api.sendReq(req));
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



    /**
     * api is set only here, so login must not run before onCreate.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d(TAG, "onCreate");

        wxAppId = MainApplication.getInstance().getPropertiesByKey("WxAppId");
        api = WXAPIFactory.createWXAPI(getParentActivity(), wxAppId, true);
        api.registerApp(wxAppId);
        // Reports init complete with code 1 right after registration.
        onInitComplete(1,"success");
    }

    public void onGameFade() {
    }

    public void onGameResume() {
    }

    public void onKeyBack() {
        defaultOnkeyBack();
    }

    public void setRestartWhenSwitchAccount(boolean restart) {
    }

    public void showToolBar() {
    }

    public void showUserCenter() {
    }

    /**
     * A Toast must be shown on the UI thread, hence runOnUiThread. Duration 0 is
     * Toast.LENGTH_SHORT.
     */
    protected void toastMakeText(final String text) {
        getParentActivity().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getParentActivity(), text, 0).show();
            }
        });
    }

    /**
     * loginType 0 follows the same steps as login(); any other value opens the mock login dialog.
     */
    public void login(int loginType) {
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
            Boolean sent = Boolean.valueOf(api.sendReq(req));
            Log.d(TAG, "login:" + sent);
        } else {
            getParentActivity().runOnUiThread(new GameSdkObject$2(this, loginType));
        }
    }

    public void showToast(String msg) {
        getParentActivity().runOnUiThread(new GameSdkObject$3(this, msg));
    }

    public void userUpLevel(PlayerData pd) {
        getParentActivity().runOnUiThread(new GameSdkObject$4(this, pd));
    }

    public void showDialog(String title, String msg) {
        getParentActivity().runOnUiThread(new GameSdkObject$5(this, title, msg));
    }

    public void pay(PayData pd) {
        getParentActivity().runOnUiThread(new GameSdkObject$6(this, pd));
    }

    static String access$600() {
        return TAG;
    }

    /** Level 0 means no role yet, so no level-up dialog. */
    static boolean access$700(int level) {
        return level > 0;
    }

    /*安卓防快速点击工具类*/
    public static class MyUtils{
        private static long lastClickTime;
        /**
         * A call within 800 ms of the last accepted call returns true and leaves lastClickTime
         * unchanged. For example, accepted at 1000, then 1500 gives true, and 1900 gives false and
         * becomes the new reference. A difference of 0 or less counts as not fast. The state is
         * static, so all callers share it.
         */
        public static boolean isFastDoubleClick(){
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            if(0 < timeD && timeD < 800){
                return true;
            }
            lastClickTime = time;
            return false;
        }
    }

    /**
     * Keeps the view with its window manager so removeFloatView removes it through that same
     * manager.
     */
    class FloatViewInfo {
        private ImageView imageView;
        private WindowManager windowManager;

        public FloatViewInfo(WindowManager windowManager, ImageView imageView) {
            this.windowManager = windowManager;
            this.imageView = imageView;
        }

        public void removeFloatView() {
            windowManager.removeView(imageView);
        }
    }
}
