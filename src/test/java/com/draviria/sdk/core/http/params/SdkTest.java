/*
 * Robolectric tests of the SDK against a local SdkServer. They cover the signing and posting of
 * getMsa, one-click login outcomes, failure toasts, the registration screens and how long the auth
 * page stays open. Each test gets a new server, activity and KiwiAccount whose listener writes
 * into told, and assertions compare told's exact text. The class sits in the params package so it
 * can read the protected kiwiJson.
 */
package com.draviria.sdk.core.http.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.draviria.sdk.core.http.KiwiResponse;
import com.draviria.sdk.core.own.account.KiwiAccount;
import com.draviria.sdk.core.own.account.login.FastLoginView;
import com.draviria.sdk.core.own.account.login.LoginDialog;
import com.draviria.sdk.core.sdk.SDKCore;
import com.draviria.sdk.core.sdk.SDKData;
import com.draviria.sdk.framework.xutils.common.Callback;
import com.draviria.sdk.framework.xutils.x;
import com.draviria.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Success writes the response code, errors write the exception's simple name, and login
     * outcomes write "uid" or "fail" followed by a value.
     */
    private final StringBuilder told = new StringBuilder();
    private SdkServer server;
    private Activity game;
    private KiwiAccount account;

    @Before
    public void startSdk() throws Exception {
        server = new SdkServer();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SDKCore.init(game);
        // Each test has a new server, so the host is set again before any request.
        SDKData.setApiHost(server.getHost());
        account = new KiwiAccount(new KiwiAccount.LoginListener() {
            public void onLoginSuccess(String uid, String token) {
                told.append("uid ").append(uid);
            }

            public void onLoginFail(int loginType, String msg) {
                told.append("fail ").append(loginType);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void post(MsaParam param) throws InterruptedException {
        x.http().post(param, new Callback.CommonCallback<KiwiResponse>() {
            public void onSuccess(KiwiResponse result) {
                told.append(result.code);
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                told.append(ex.getClass().getSimpleName());
            }

            public void onCancelled(Callback.CancelledException cex) {
            }

            public void onFinished() {
                told.append(" finished");
            }
        });
        // x.post delivers the result and onFinished in one main-thread task, so once told is
        // non-empty it already holds both parts.
        Ui.waitFor(() -> told.length() > 0);
    }

    private static String md5(String text) throws Exception {
        // Lowercase hex, zero-padded to 32 digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    @Test
    public void getMsaIsSignedAndTheServerAcceptsItOrIsDown() throws Exception {
        MsaParam param = new MsaParam();
        // Rebuilds the signed text: gid, pkgid and the timestamp that MsaParam stored, joined as a
        // query string in that order.
        String source = "gid=1001&pkgid=com.quasalin.admi&timestamp=" + param.kiwiJson.get("timestamp");
        // The expected sign is the MD5 of the source's MD5 followed by the salt text.
        assertEquals(md5(md5(source) + "SIGN_SALT_PLACEHOLDER"), param.kiwiJson.getString("sign"));
        post(param);
        assertEquals(KiwiResponse.SUCCESS + " finished", told.toString());
        server.stop();
        // Cleared so that the next wait sees only the second post's output.
        told.setLength(0);
        post(new MsaParam());
        // With the server stopped the connection is refused, so onError gets a ConnectException
        // and onFinished still follows.
        assertEquals("ConnectException finished", told.toString());
    }

    /** Opens the login dialog; the auth page opens over it. */
    private Dialog login() {
        account.login(game);
        // Lets the main looper run so that the login dialog and the auth page over it are both
        // shown.
        Ui.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void oneClickLoginGivesTheServersUserIdOrTellsTheFailure() throws Exception {
        Dialog authPage = login();
        // Index 0 is the login dialog, shown before the auth page.
        Dialog loginDialog = ShadowDialog.getShownDialogs().get(0);
        Ui.tap(game, "一键登录");
        Ui.waitFor(() -> told.length() > 0);
        Ui.idle();
        // A successful one-click login closes both the login dialog and the auth page.
        assertFalse(loginDialog.isShowing() || authPage.isShowing());
        login();
        // The first round showed the login dialog and the auth page at indices 0 and 1, so index 2
        // is the second login dialog.
        loginDialog = ShadowDialog.getShownDialogs().get(2);
        // Code 1002 is not SUCCESS, so the listener gets onLoginFail with type 8 and the dialog
        // stays open.
        account.dealLoginSuccResult(8, new KiwiResponse("{\"code\":1002,\"msg\":\"token missing\"}"));
        server.stop();
        Ui.tap(game, "一键登录");
        // "uid 10001" and "fail 8" already make 15 characters, so "> 15" waits for the third
        // outcome, the one-click try with the server down.
        Ui.waitFor(() -> told.length() > 15);
        // The assertion expects the one-click failure to be reported with type 8 as well.
        assertEquals("uid 10001fail 8fail 8", told.toString());
        // Error answers never dismiss the login dialog, so another try is possible.
        assertTrue(loginDialog.isShowing());
    }

    @Test
    public void failureCodesAreToldByToastAndSwitchingNumberOffersTheWirelessSettings() {
        // Backing out of the auth page is expected to show the toast "用户取消授权".
        login().onBackPressed();
        Ui.idle();
        assertEquals("用户取消授权", ShadowToast.getTextOfLatestToast());
        login();
        Ui.tap(game, "切换手机号");
        // Confirms the tips dialog that "切换手机号" opened, which should open the wireless settings.
        Ui.tap(game, "确定");
        assertEquals("为您跳转", ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.WIRELESS_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // With no active network, opening the login is expected to toast at once.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login();
        assertEquals("请打开数据流量后重试", ShadowToast.getTextOfLatestToast());
        // With both the network and the SIM gone, the expected latest toast is the SIM one.
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        login();
        assertEquals("建议在支持 SIM 卡的且数据网络访问正常的移动设备上重试", ShadowToast.getTextOfLatestToast());
        // None of these failures reach the LoginListener.
        assertEquals("", told.toString());
    }

    @Test
    public void otherWaysOpenTheRegistrationScreensAndCloseTheAuthPage() {
        // Each row gives a button to tap on the auth page and a text the registration screen that
        // opens should contain.
        String[][] ways = {{"其他方式登录", "账号注册"}, {"快速注册", "账号注册"}, {"手机号注册", "手机注册"}};
        for (String[] way : ways) {
            Dialog authPage = login();
            Ui.tap(game, way[0]);
            assertFalse(authPage.isShowing());
            assertNotNull(Ui.find(game, way[1]));
        }
    }

    @Test
    public void loginButtonAsksAgainAndDestroyViewClosesTheAuthPage() {
        Dialog authPage = login();
        Ui.tap(game, "本机号码一键登录");
        // The tap opens a new auth dialog instead of reusing the earlier one.
        assertNotSame(authPage, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The new LoginDialog is never shown; the test only checks that a FastLoginView's
        // destroyView closes the newest dialog once the looper idles.
        new FastLoginView(new LoginDialog(game, account), game).destroyView();
        Ui.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
