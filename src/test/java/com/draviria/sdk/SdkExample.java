/*
 * Runs the SDK against a local SdkServer under Robolectric. The activity built here stands for the
 * game; SDKCore.init and setApiHost point requests at the server. One getMsa request and one
 * one-click login then go through, and each is awaited by polling done.
 */
package com.draviria.sdk;

import android.app.Activity;

import com.draviria.sdk.core.http.KiwiResponse;
import com.draviria.sdk.core.http.params.MsaParam;
import com.draviria.sdk.core.own.account.KiwiAccount;
import com.draviria.sdk.core.sdk.SDKCore;
import com.draviria.sdk.core.sdk.SDKData;
import com.draviria.sdk.framework.xutils.common.Callback;
import com.draviria.sdk.framework.xutils.x;
import com.draviria.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

/** The caller's part against the server stand-in: getMsa, then a one-tap login; prints the answers. */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    /**
     * Written by main-thread callbacks; its text is both the wait condition and the printed
     * result.
     */
    private final StringBuilder done = new StringBuilder();

    @Test
    public void example() throws Exception {
        SdkServer server = new SdkServer();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SDKCore.init(game);
        // Must come before the first post, because buildUri reads the host for every request.
        SDKData.setApiHost(server.getHost());

        // The anonymous class fixes KiwiResponse as the type argument, which x.parse reads to
        // build the result from the answer text.
        x.http().post(new MsaParam(), new Callback.CommonCallback<KiwiResponse>() {
            public void onSuccess(KiwiResponse result) {
                System.out.println("getMsa: code " + result.code + ", " + result.msg);
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("getMsa: " + ex);
            }

            public void onCancelled(Callback.CancelledException cex) {
            }

            public void onFinished() {
                // onFinished follows both success and error, so the wait below ends either way.
                done.append("getMsa ");
            }
        });
        Ui.waitFor(() -> done.length() > 0);

        // login shows the dialog on the game activity; the tap then starts the one-click login.
        new KiwiAccount(new KiwiAccount.LoginListener() {
            public void onLoginSuccess(String uid, String token) {
                done.append("login: uid ").append(uid);
            }

            public void onLoginFail(int loginType, String msg) {
                done.append("login: failed, ").append(msg);
            }
        }).login(game);
        Ui.tap(game, "一键登录");
        // "getMsa " already fills positions 0 to 6, so indexOf exceeds 0 only once a login outcome
        // has been appended at position 7.
        Ui.waitFor(() -> done.indexOf("login") > 0);
        // Prints only the login outcome, leaving out the getMsa marker.
        System.out.println(done.substring(done.indexOf("login")));
        server.stop();
    }
}
