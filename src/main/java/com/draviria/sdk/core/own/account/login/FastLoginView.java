/*
 * Runs a one-tap phone-number login through OneLogin inside the login dialog. The constructor
 * starts a token request at once. Each request first registers a strip of other-registration
 * entries on the auth page, then passes a themed page config. The one-pass button repeats the
 * request, and the other-login link switches to account registration. On status 200 a background
 * thread gathers the token, process id, auth code and network info and posts them with
 * OneLoginParam. Login type 8 is then reported to the dialog's account success or failure handler.
 * Other statuses become toasts or a settings dialog chosen by error code.
 */
package com.draviria.sdk.core.own.account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.draviria.sdk.core.http.KiwiResponse;
import com.draviria.sdk.core.http.params.OneLoginParam;
import com.draviria.sdk.core.own.account.login.base.LoginBaseView;
import com.draviria.sdk.core.sdk.SDKCore;
import com.draviria.sdk.core.sdk.SDKData;
import com.draviria.sdk.framework.common.ResUtil;
import com.draviria.sdk.framework.common.ToastUtil;
import com.draviria.sdk.framework.utils.Utils;
import com.draviria.sdk.framework.view.common.TipsDialog;
import com.draviria.sdk.framework.view.common.ViewUtils;
import com.draviria.sdk.framework.xutils.common.Callback;
import com.draviria.sdk.framework.xutils.common.util.DensityUtil;
import com.draviria.sdk.framework.xutils.x;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录
 */

public class FastLoginView extends LoginBaseView<FastLoginView> {
    private LinearLayout onePassLoginBtn;
    private boolean isPrefetchNumber = false;
    private LinearLayout otherLoginTv;
    private RelativeLayout closeRl;

    /**
     * The token request starts as soon as the view is built, before it is shown.
     */
    public FastLoginView(final LoginDialog uiSwitchInterface, Activity context) {
        super(uiSwitchInterface, context);
        prefetchNumber();
        doOneLogin();
    }

    @Override
    protected View createContentView() {
        // The layout and view ids are looked up by resource name through ResUtil, not by generated
        // constants.
        View view = LayoutInflater.from(mContext).inflate(ResUtil.getLayoutID("kiwi_one_login_view", mContext), null);
        onePassLoginBtn = view.findViewById(ResUtil.getID("one_pass_btn", mContext));
        otherLoginTv = view.findViewById(ResUtil.getID("other_login_tv", mContext));
        return view;
    }

    @Override
    protected void setUiBeforeShow() {
        otherLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginDialog.showAccountReg();
            }
        });
        // Tapping the button starts a fresh token request, so the user can retry after a cancel or
        // error.
        onePassLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOneLogin();
            }
        });
    }

    @Override
    public FastLoginView destroyView() {
        // Closes any open OneLogin auth page before the base teardown, so it does not outlive this
        // view.
        OneLoginHelper.with().dismissAuthActivity();
        return super.destroyView();
    }

    private void prefetchNumber() {
    }

    private void doOneLogin() {
        initOtherLogin();
        OneLoginHelper.with().requestToken(generateUiConfig(), new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // Hides loadingRl first, so it is hidden whatever the outcome.
                loadingRl.setVisibility(View.GONE);
                try {
                    int code = jsonObject.getInt("status");
                    // A one-element array lets the lambda store the token. If reading "token"
                    // throws, it keeps its initial text and the request is still sent with
                    // whatever fields were added.
                    String[] mToken = {"mToken"};
                    if (code == 200) {
                        // The return below skips the dismiss at the end of onResult. This thread
                        // dismisses the auth page only after issuing the server post.
                        new Thread(() -> {
                            JSONObject params = new JSONObject();
                            try {
                                params.put("process_id", jsonObject.getString("process_id"));
                                params.put("token", jsonObject.getString("token"));
                                mToken[0] = jsonObject.getString("token");
                                // optString gives an empty string when authcode is absent, instead
                                // of throwing like getString.
                                params.put("authcode", jsonObject.optString("authcode"));
                                JSONObject networkInfo = OneLoginHelper.with().getCurrentNetworkInfo(mContext);
                                params.put("operatorType", networkInfo.getString("operatorType"));
                                params.put("networkType", networkInfo.getString("networkType"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The whole params JSON travels as the second argument, which
                            // QuickLoginToServer names authCode.
                            QuickLoginToServer(mToken[0], params.toString());
                            OneLoginHelper.with().dismissAuthActivity();
                        }).start();
                        return;
                    } else {
                        String errorCode = jsonObject.getString("errorCode");
                        // The two cancel codes show a toast and return without reaching the final
                        // dismiss.
                        if ("-20301".equals(errorCode) || "-20302".equals(errorCode)) {
                            ToastUtil.showLong(mActivity, "用户取消授权");
                            return;
                        } else if ("-20303".equals(errorCode)) {
                            // Confirming opens the wireless settings screen through the
                            // application context. FLAG_ACTIVITY_NEW_TASK is needed there because
                            // that context is not an Activity.
                            ViewUtils.showTipsDialog(mContext, true, "切换手机数据卡可切换手机号，是否跳转", new TipsDialog.TipsCallback() {
                                @Override
                                public void onConfirm() {
                                    ToastUtil.showShort(mActivity, "为您跳转");
                                    Utils.getContext().startActivity(new Intent("android.settings.WIRELESS_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else if ("-20201".equals(errorCode)) {
                            ToastUtil.showLong(mActivity, "建议在支持 SIM 卡的且数据网络访问正常的移动设备上重试");
                        } else if ("-20200".equals(errorCode) || "-20202".equals(errorCode)) {
                            ToastUtil.showLong(mActivity, "请打开数据流量后重试");
                        } else if ("-20203".equals(errorCode)) {
                            ToastUtil.showLong(mActivity, "发生错误，建议使用国内三大运营商电话卡尝试");
                        } else {
                            // Any code not matched above gets a generic toast and is written to
                            // the SDK logger.
                            ToastUtil.showLong(mActivity, "请检查手机数据网络,或尝试其他方式登录");
                            SDKCore.logger.print("极验返回码：" + errorCode);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed result is reported as a failed login of type 8.
                    mLoginDialog.getKiwiAccount().dealLoginFailResult(8, e);
                }
                // Reached after every non-200 branch except the cancel codes.
                OneLoginHelper.with().dismissAuthActivity();
            }
        });
    }

    private void initOtherLogin() {
        // Builds the strip with quick-registration and phone-registration entries, shown on
        // OneLogin's auth page.
        RelativeLayout registerView = (RelativeLayout) View.inflate(mActivity, ResUtil.getLayoutID("kiwi_onelogin_thirdlogin", mActivity), null);
        View quickRegView = registerView.findViewById(ResUtil.getID("ll_quick_reg", mActivity));
        View phoneRegView = registerView.findViewById(ResUtil.getID("ll_phone_reg", mActivity));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dip2px(240), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // This replaces all four margins set above. The strip ends up bottom-aligned, 64dp from
        // the bottom, with no top margin.
        layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(64));
        registerView.setLayoutParams(layoutParams);
        quickRegView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry closes the auth page before switching the dialog, so the new view is
                // not left underneath it.
                OneLoginHelper.with().dismissAuthActivity();
                mLoginDialog.showAccountReg();
            }
        });
        phoneRegView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneLoginHelper.with().dismissAuthActivity();
                mLoginDialog.showPhoneReg();
            }
        });
        // Registers the strip under the key "third_login_button" with root view id 0. Each
        // doOneLogin call registers it again.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("third_login_button", new AuthRegisterViewConfig.Builder().setView(registerView).setRootViewId(0).build());
    }

    private OneLoginThemeConfig generateUiConfig() {
        // An empty agreement URL falls back to the default user-agreement or privacy page in the
        // clause text below.
        String userAgreementUrl = SDKData.getUserAgreement();
        String privacyAgreementUrl = SDKData.getPrivacyAgreement();
        OneLoginThemeConfig.Builder mContentWindow = new OneLoginThemeConfig.Builder()
                .setAuthBGImgPath("gt_one_login_bg")
                .setSlogan(false)
                .setDialogTheme(true, 340, 300, 0, 0, false, false)
                .setStatusBar(0, UserInterfaceStyle.UNSPECIFIED, true)
                .setAuthNavLayout(ResUtil.getColorID("kiwi_in_blue", mContext), 49, true, false)
                //设置授权页返回图标图标
                .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 45, 45, true, 8)
                //授权页logo样式
                .setLogoImgView("kiwi_float_active", 60, 60, false, 10, 0, 0)
                .setSloganView(ResUtil.getColorID("kiwi_fw_album_light_blue", mContext), 10, 226, 0, 0)
                .setNumberView(0, 20, 30, 0, 0)
                //设置换绑按钮样式
                .setSwitchView("切换手机号", ResUtil.getColorID("kiwi_default_green", mContext), 14, false, 64, 0, 0)
                //设置登录按钮与授权页样式
                .setLogBtnLayout("kiwi_btn_selector_green", "kiwi_btn_selector_green", 268, 36, 95, 0, 0)
                .setLogBtnTextView("一键登录", -1, 15)
                //设置正在登录动画
                .setLogBtnLoadingView("umcsdk_load_dot_white", 20, 20, 12)
                .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 20, 20)
                .setPrivacyLayout(268, 0, 1, 0, true)
                //隐私条款1、2、3自定义文案字体颜色
                .setPrivacyClauseView(ResUtil.getColorID("kiwi_login_yellow", mContext), ResUtil.getColorID("kiwi_default_green", mContext), 8)
                .setPrivacyTextView("登录即同意", "和", "、", "并使用本机号码登录")
                .setPrivacyClauseText("用户协议", TextUtils.isEmpty(userAgreementUrl) ? "https://m.sdk-service.example/uagree/uerService.html" : userAgreementUrl, "隐私政策", TextUtils.isEmpty(privacyAgreementUrl) ? "https://m.sdk-service.example/agreement/privacy.html" : privacyAgreementUrl, null, null);
        return mContentWindow.build();
    }

    public void QuickLoginToServer(String token, String authCode) {
        // The login type 8 goes into the request as the string "8", and the same value goes to
        // both result handlers.
        OneLoginParam kiwiParam = new OneLoginParam(token, authCode, String.valueOf(8));
        x.http().post(kiwiParam, new Callback.CommonCallback<KiwiResponse>() {
            @Override
            public void onSuccess(KiwiResponse result) {
                // The server response is handed to the account object, which completes the login.
                mLoginDialog.getKiwiAccount().dealLoginSuccResult(8, result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors are reported as a failed login of the same type.
                mLoginDialog.getKiwiAccount().dealLoginFailResult(8, ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
