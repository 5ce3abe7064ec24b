/*
 * Robolectric tests for the SDK's mock login, pay and level-up dialogs, its toast and its plain
 * message dialog. Each case makes an SDK call, finds the newest AlertDialog by its title, presses
 * a button and reads the result that the game activity logged. The pay case also runs a local HTTP
 * server to catch the notice request the SDK sends.
 */
package com.beldaza.sdk;

import static com.beldaza.AppTest.lastReport;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.beldaza.MainActivity;
import com.beldaza.MainApplication;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MockDialogsTest {
    private GameSdkObject sdk;

    @Before
    public void startGame() {
        Robolectric.setupActivity(MainActivity.class);
        sdk = MainApplication.getInstance().getSdk();
    }

    private static AlertDialog dialog(String title) {
        // Takes whichever AlertDialog was shown last, so each call must follow the SDK call that
        // opened the wanted dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper, then checks that the dialog was
        // dismissed.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mockLoginReportsAccountOrFailure() {
        sdk.login(1);
        AlertDialog dialog = dialog("模拟登录");
        ((EditText) shadowOf(dialog).getView()).setText("player_1");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("login 1 player_1", lastReport());
        sdk.login(2);
        press(dialog("模拟登录"), AlertDialog.BUTTON_NEGATIVE);
        // Cancelling reports code 0 with the login type in the message, here 2.
        assertEquals("login 0 mock login failed, loginType:2", lastReport());
    }

    @Test
    public void mockPayNotifiesGameServerAndReports() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back below to build the notice
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notice", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // A length of -1 sends no body; only the query string the handler recorded matters.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            PayData pd = new PayData("order-1", "gem", "Gems", 600, 1, null, null);
            pd.getEx().put("UserRoleName", "hero");
            pd.getEx().put("NoticeUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/notice");
            sdk.pay(pd);
            AlertDialog dialog = dialog("模拟支付");
            String message = shadowOf(dialog).getMessage().toString();
            // The dialog lists the order's extras one per line, and UserBalance, a key never put,
            // shows as null.
            assertTrue(message, message.contains("\nUserRoleName:hero\n") && message.contains("\nUserBalance:null\n"));
            press(dialog, AlertDialog.BUTTON_POSITIVE);
            assertEquals("pay 1 order-1", lastReport());
            // The notice may arrive off the test thread, so poll waits up to 10 seconds; the query
            // must hold the order id and the price 600.
            assertEquals("myOrderId=order-1&productRealPrice=600", queries.poll(10, TimeUnit.SECONDS));
            sdk.pay(pd);
            press(dialog("模拟支付"), AlertDialog.BUTTON_NEGATIVE);
            // Cancelling reports code 0 but still carries the order id.
            assertEquals("pay 0 order-1", lastReport());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void levelUpShowsRoleAboveLevelZeroOnly() {
        // At level 5 a dialog appears showing roleIdStr, not the numeric roleId of 0.
        sdk.userUpLevel(new PlayerData("1", "s1", 0, "role-9", "hero", 5));
        AlertDialog dialog = dialog("角色升级");
        assertTrue(shadowOf(dialog).getMessage().toString().contains("\nroleId:role-9\n"));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        sdk.userUpLevel(new PlayerData("1", "s1", 0, "role-9", "hero", 0));
        // Level 0 opens no dialog, so only the first one is counted.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void toastAndMessageDialog() {
        sdk.showToast("hello");
        // showToast is expected to put up a toast with exactly the given text.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        sdk.showDialog("notice", "server restarts soon");
        AlertDialog dialog = dialog("notice");
        assertEquals("server restarts soon", shadowOf(dialog).getMessage().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }
}
