/*
 * Runs a WeChat QR-code login: onCreate signs a request with the app id and ticket from the config
 * and starts auth with itself as listener. The OpenSDK then calls back with a QR image to show,
 * and later with the outcome. Each outcome goes to the app's SDK as a login result, then the
 * activity finishes. onDestroy stops and detaches the auth.
 */
package com.beldaza.sdk;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.beldaza.MainApplication;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * WeChat QR-code login without the WeChat app: shows the OpenSDK's QR code, reports the result.
 */
public class ScanCodeActivity extends Activity implements OAuthListener {
    private final IDiffDevOAuth oauth = DiffDevOAuthFactory.getDiffDevOAuth();
    private ImageView imageView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        imageView = new ImageView(this);
        setContentView(imageView);
        MainApplication app = MainApplication.getInstance();
        String appId = app.getPropertiesByKey("WxAppId");
        // 32 hex characters: a random UUID with its four dashes removed.
        String nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds rather than milliseconds: 1700000000123 ms becomes 1700000000.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat's rule: SHA-1 hex of the four values, keys in this order.
        String signature = sha1("appid=" + appId + "&noncestr=" + nonceStr + "&sdk_ticket="
                + app.getPropertiesByKey("WxSdkTicket") + "&timestamp=" + timestamp);
        // If auth refuses to start, for example with no app id configured, failure is reported at
        // once and the screen closes.
        if (!oauth.auth(appId, "snsapi_userinfo", nonceStr, timestamp, signature, this)) {
            app.getSdk().onLoginComplete(0, "auth refused");
            finish();
        }
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %040x restores the leading zeros BigInteger
            // drops, so a digest starting with byte 00 still yields 40 hex digits.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void onAuthGotQrcode(String path, byte[] bytes) {
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public void onQrcodeScanned() {
    }

    public void onAuthFinish(OAuthErrCode err, String authCode) {
        GameSdkObject sdk = MainApplication.getInstance().getSdk();
        if (err == OAuthErrCode.WechatAuth_Err_OK) {
            sdk.onLoginComplete(1, authCode);
        } else {
            // Failure carries the error's numeric code as its message.
            sdk.onLoginComplete(0, String.valueOf(err.getCode()));
        }
        finish();
    }

    protected void onDestroy() {
        oauth.stopAuth();
        oauth.detach();
        super.onDestroy();
    }
}
