/*
 * Robolectric tests that start MainActivity before each case and check the SDK from outside. They
 * look at what it logs, which activity it starts, and which result lines the activity logs under
 * the Game tag. lastReport reads the newest of those lines, so an assertion on it checks the most
 * recent SDK result.
 */
package com.beldaza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldaza.sdk.GameSdkObject;
import com.beldaza.sdk.ScanCodeActivity;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity game;
    private GameSdkObject sdk;

    /** What the game's stand-in last logged of the SDK's reports. */
    public static String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Game");
        // Throws if nothing has been logged under Game yet, since the index is then -1.
        return logs.get(logs.size() - 1).msg;
    }

    @Before
    public void startGame() {
        // setupActivity runs onCreate and onResume, which hand the activity and listener to the
        // SDK before each test.
        game = Robolectric.setupActivity(MainActivity.class);
        sdk = MainApplication.getInstance().getSdk();
    }

    @Test
    public void startRegistersWeChatAppAndReportsInit() {
        String appId = MainApplication.getInstance().getPropertiesByKey("WxAppId");
        // Start-up must have logged a registration line carrying the configured app id, and the
        // last result must be a successful init.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("<init>, appId = " + appId + ", checkSignature = true, launchMode = 2")));
        assertEquals("init 1 success", lastReport());
    }

    @Test
    public void loginWithoutWeChatOpensScanCode() {
        // With no WeChat package installed, both the no-argument login and login type 0 are
        // expected to open ScanCodeActivity.
        sdk.login();
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        sdk.login(0);
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithWeChatSendsAuthRequest() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        // Registers a package under WeChat's package name so that the SDK sees WeChat as present.
        shadowOf(game.getPackageManager()).installPackage(weChat);
        sdk.login();
        sdk.login(0);
        assertNull(shadowOf(game).getNextStartedActivity());
        // Neither login may start an activity; instead each is expected to log login:false under
        // the SDK's tag, two in all.
        assertEquals(2, ShadowLog.getLogsForTag("GameSdkObject").stream().filter(l -> l.msg.equals("login:false")).count());
    }

    @Test
    public void backKeyFinishesGame() {
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void secondClickWithin800msIsFast() throws InterruptedException {
        // The first call is not fast; a second call 10 ms later is, and a third after a further
        // 800 ms is not.
        assertFalse(GameSdkObject.MyUtils.isFastDoubleClick());
        Thread.sleep(10);
        assertTrue(GameSdkObject.MyUtils.isFastDoubleClick());
        Thread.sleep(800);
        assertFalse(GameSdkObject.MyUtils.isFastDoubleClick());
    }

    @Test
    public void scanCodeRefusedWithoutAppIdThenReportsListenerResults() {
        // Without an app id, auth refuses, so the activity finishes during setup and reports a
        // login failure.
        MainApplication.getInstance().properties.remove("WxAppId");
        ScanCodeActivity scan = Robolectric.setupActivity(ScanCodeActivity.class);
        assertTrue(scan.isFinishing());
        assertEquals("login 0 auth refused", lastReport());
        // A 4 by 4 PNG passed to the QR callback must appear in the ImageView at its 4-pixel
        // width.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        scan.onAuthGotQrcode("qr.png", png.toByteArray());
        ImageView qr = (ImageView) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        scan.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "auth-code");
        assertEquals("login 1 auth-code", lastReport());
        scan.onAuthFinish(OAuthErrCode.WechatAuth_Err_Timeout, null);
        // A failed outcome reports code 0 with the error's numeric code as the message.
        assertEquals("login 0 " + OAuthErrCode.WechatAuth_Err_Timeout.getCode(), lastReport());
    }
}
