package com.geetest.onelogin.config;

/** Stand-in for the operator one-click login SDK, a sign-in service: of the look, its plain page shows two texts. */
public class OneLoginThemeConfig {
    public final String logBtnText;
    public final String switchText;

    private OneLoginThemeConfig(Builder builder) {
        logBtnText = builder.logBtnText;
        switchText = builder.switchText;
    }

    public static class Builder {
        private String logBtnText;
        private String switchText;

        /**
         * These setters drop their arguments, so status bar, nav bar, logo, slogan, number style,
         * button layout and privacy settings change nothing here, while the SDK's builder applies
         * each to its auth page.
         */
        public Builder setAuthBGImgPath(String path) { return this; }
        public Builder setSlogan(boolean hidden) { return this; }
        public Builder setDialogTheme(boolean isDialog, int width, int height, int x, int y, boolean isBottom, boolean isWebViewDialog) { return this; }
        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean isLight) { return this; }
        public Builder setAuthNavLayout(int color, int height, boolean isTransparent, boolean isHidden) { return this; }
        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int x) { return this; }
        public Builder setLogoImgView(String path, int width, int height, boolean hidden, int y, int bottomY, int x) { return this; }
        public Builder setSloganView(int color, int size, int y, int bottomY, int x) { return this; }
        public Builder setNumberView(int color, int size, int y, int bottomY, int x) { return this; }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int y, int bottomY, int x) {
            switchText = text;
            return this;
        }

        public Builder setLogBtnLayout(String image, String unCheckedImage, int width, int height, int y, int bottomY, int x) { return this; }

        public Builder setLogBtnTextView(String text, int color, int size) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnLoadingView(String path, int width, int height, int right) { return this; }
        public Builder setPrivacyCheckBox(String unChecked, String checked, boolean isChecked, int width, int height) { return this; }
        public Builder setPrivacyLayout(int width, int bottomY, int y, int x, boolean isCenter) { return this; }
        public Builder setPrivacyClauseView(int baseColor, int color, int size) { return this; }
        public Builder setPrivacyTextView(String start, String middle, String separator, String end) { return this; }
        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3, String url3) { return this; }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(this);
        }
    }
}
