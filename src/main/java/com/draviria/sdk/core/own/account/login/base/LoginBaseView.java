/*
 * Builds each login screen's view in its constructor. The root is a FrameLayout whose first child
 * is the subclass's content and whose second is a hidden, full-size loading overlay with a
 * spinner; setUiBeforeShow runs after both are added. destroyView detaches the root when the
 * dialog moves to another screen.
 */
package com.draviria.sdk.core.own.account.login.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.draviria.sdk.core.own.account.login.LoginDialog;

/** A screen of the login dialog, with a loading overlay; set up before a subclass's constructor body runs. */
public abstract class LoginBaseView<T> {
    protected LoginDialog mLoginDialog;
    protected Activity mActivity;
    protected Context mContext;
    protected RelativeLayout loadingRl;
    private final FrameLayout rootView;

    public LoginBaseView(LoginDialog loginDialog, Activity activity) {
        // These fields are set before the abstract hooks run below, so the hooks can use them even
        // though the subclass's own fields are not yet assigned.
        mLoginDialog = loginDialog;
        mActivity = activity;
        mContext = activity;
        rootView = new FrameLayout(activity);
        rootView.addView(createContentView());
        loadingRl = new RelativeLayout(activity);
        loadingRl.setGravity(Gravity.CENTER);
        loadingRl.addView(new ProgressBar(activity));
        loadingRl.setVisibility(View.GONE);
        // Added after the content so the overlay draws on top of it; a subclass shows it by making
        // loadingRl visible.
        rootView.addView(loadingRl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setUiBeforeShow();
    }

    protected abstract View createContentView();

    protected abstract void setUiBeforeShow();

    public View getView() {
        return rootView;
    }

    /**
     * T is whatever the caller declares. The cast is erased and never fails here; a wrong T fails
     * only where the result is used.
     */
    @SuppressWarnings("unchecked")
    public T destroyView() {
        // With no parent, because the root was never shown or was already removed, nothing is
        // done, so a second call has no effect.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return (T) this;
    }
}
