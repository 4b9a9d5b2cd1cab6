package com.geetest.onelogin.config;

import android.view.View;

/** Stand-in for the operator one-click login SDK, a sign-in service: a view of the caller's on the auth page. */
public class AuthRegisterViewConfig {
    private final View view;

    private AuthRegisterViewConfig(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private View view;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * The id is dropped, so every view lands on the page root; the SDK uses it to pick the
         * page area.
         */
        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view);
        }
    }
}
