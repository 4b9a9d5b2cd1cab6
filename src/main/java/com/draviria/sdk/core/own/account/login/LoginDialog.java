/*
 * Hosts one LoginBaseView screen at a time. switchTo destroys the old screen and sets the new
 * one's root view as content. The dialog starts on FastLoginView, and the two register methods
 * swap in a screen inflated from a named layout. Screens reach the account through getKiwiAccount.
 */
package com.draviria.sdk.core.own.account.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.draviria.sdk.core.own.account.KiwiAccount;
import com.draviria.sdk.core.own.account.login.base.LoginBaseView;
import com.draviria.sdk.framework.common.ResUtil;

/** The login dialog on the game's activity: one screen at a time, one-click login first. */
public class LoginDialog extends Dialog {
    private final Activity activity;
    private final KiwiAccount kiwiAccount;
    /**
     * Null only until the constructor's first switchTo.
     */
    private LoginBaseView<?> currentView;

    public LoginDialog(Activity activity, KiwiAccount kiwiAccount) {
        super(activity);
        this.activity = activity;
        this.kiwiAccount = kiwiAccount;
        switchTo(new FastLoginView(this, activity));
    }

    private void switchTo(LoginBaseView<?> view) {
        if (currentView != null) {
            // destroyView detaches the old root from its parent before new content is set, so no
            // root view ever has two parents.
            currentView.destroyView();
        }
        currentView = view;
        setContentView(view.getView());
    }

    /** A registration screen: its layout names it; registration itself is not part of this code. */
    private void showRegister(String layout) {
        // The anonymous screen's only content is the inflated layout, and its setUiBeforeShow does
        // nothing.
        switchTo(new LoginBaseView<LoginBaseView<?>>(this, activity) {
            @Override
            protected View createContentView() {
                // A null parent drops the layout root's own layout params, so LoginBaseView's
                // FrameLayout gives it full-size defaults. An unknown layout name yields id 0 from
                // ResUtil, and inflating id 0 throws.
                return LayoutInflater.from(mContext).inflate(ResUtil.getLayoutID(layout, mContext), null);
            }

            @Override
            protected void setUiBeforeShow() {
            }
        });
    }

    public void showAccountReg() {
        // The name is looked up as a layout resource in the app's package.
        showRegister("kiwi_account_reg_view");
    }

    public void showPhoneReg() {
        showRegister("kiwi_phone_reg_view");
    }

    public KiwiAccount getKiwiAccount() {
        return kiwiAccount;
    }
}
