/*
 * Runs the login flow. login shows a LoginDialog tied to this account; the dialog's screens report
 * back through dealLoginSuccResult or dealLoginFailResult, and these pass the outcome on to the
 * LoginListener given at construction.
 */
package com.draviria.sdk.core.own.account;

import android.app.Activity;

import com.draviria.sdk.core.http.KiwiResponse;
import com.draviria.sdk.core.own.account.login.LoginDialog;

public class KiwiAccount {
    private final LoginListener listener;
    private LoginDialog loginDialog;

    public KiwiAccount(LoginListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        // Each call builds a new dialog and replaces the reference. login must have run before a
        // success result arrives, because dealLoginSuccResult dismisses the current dialog.
        loginDialog = new LoginDialog(activity, this);
        loginDialog.show();
    }

    /** A success answer closes the dialog; an error answer leaves it open for another try. */
    public void dealLoginSuccResult(int loginType, KiwiResponse response) {
        if (response.code != KiwiResponse.SUCCESS) {
            listener.onLoginFail(loginType, response.msg);
            return;
        }
        loginDialog.dismiss();
        // A uid or token missing from data is passed on as "".
        listener.onLoginSuccess(response.data.optString("uid"), response.data.optString("token"));
    }

    public void dealLoginFailResult(int loginType, Throwable ex) {
        // The message is the throwable's toString, which is its class name and message, or "null"
        // when the throwable is null.
        listener.onLoginFail(loginType, String.valueOf(ex));
    }

    public interface LoginListener {
        void onLoginSuccess(String uid, String token);
        void onLoginFail(int loginType, String msg);
    }
}
