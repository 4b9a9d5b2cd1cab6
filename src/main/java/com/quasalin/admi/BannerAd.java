/*
 * Loads one banner through the mediation SDK and shows it in a FrameLayout laid over the host view
 * group at the top or bottom. The constructor stores its inputs and posts requestAd to the UI
 * thread. The load listener keeps the first returned ad and shows it, and the load-failure and
 * dismiss paths end in destroyBanner, which destroys the ad and removes the layout on the UI
 * thread. The callback receives code 1 when the ad is shown and code 2 with a message when loading
 * fails.
 */
package com.quasalin.admi;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.quasalin.mhtbase.IJavaCallback;

import java.util.List;

public class BannerAd {
    private MMAdBanner mAdBanner;
    private ViewGroup mViewGroup;
    private Activity mActivity;
    private MMBannerAd mBannerAd;
    private IJavaCallback javaCallback;
    private FrameLayout showLayout;
    private boolean locBottom;

    /**
     * A null callback is allowed; events are then dropped.
     */
    private void globalCall(int code, String text) {
        if (javaCallback != null) {
            javaCallback.onReceiveValue(code, text);
        }
    }

    public BannerAd(Activity activity, String bannerId, boolean isBottom, ViewGroup viewGroup,
                    IJavaCallback javacall) {
        mAdBanner = new MMAdBanner(activity, bannerId);
        mAdBanner.onCreate();
        this.mActivity = activity;
        this.javaCallback = javacall;
        mViewGroup = viewGroup;
        locBottom = isBottom;
        // requestAd adds views, so it is posted to the UI thread; the fields are set first because
        // the lambda reads them.
        mActivity.runOnUiThread(() -> requestAd());
    }

    public void requestAd() {
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.supportDeeplink = true;
        // Requested image size 640x320 and view size 600x90 are passed to the SDK as the desired
        // banner dimensions.
        mMAdConfig.imageWidth = 640;
        mMAdConfig.imageHeight = 320;
        mMAdConfig.viewWidth = 600;
        mMAdConfig.viewHeight = 90;

        //添加banner广告布局，此布局会添加到app页面中
        showLayout = new FrameLayout(mActivity);
        // Full width and content height; the gravity below centres the strip at the top or bottom
        // of the content frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if(locBottom){
            layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        }else{
            layoutParams.gravity = Gravity.TOP|Gravity.CENTER;
        }
        mViewGroup.addView(showLayout,layoutParams);

        //设置banner广告被添加到的布局
        mMAdConfig.setBannerContainer(showLayout);
        //设置banner广告绑定的Activity
        mMAdConfig.setBannerActivity(mActivity);
        //加载banner广告
        mAdBanner.load(mMAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    // showLayout is null if destroyBanner already ran, for example through
                    // CloseBannerAd while loading, so the late ad is discarded instead of shown.
                    if (showLayout != null) {
                        showAd();
                    } else {
                        destroyBanner();
                    }
                } else {
                    // An empty or null list counts as a load failure and sends code 2.
                    globalCall(2, "小米bannner没有加载成功");
                    destroyBanner();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                globalCall(2, "小米bannner加载错误:" + mmAdError);
                destroyBanner();
            }
        });
    }

    private void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
                globalCall(1, "");
            }

            @Override
            public void onAdDismissed() {
                destroyBanner();
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                // A render failure only writes an empty debug log line; no callback code is sent.
                printl("");
            }
        });
    }

    public void destroyBanner() {
        // Runs on the UI thread because views may only be removed there; clearing both fields lets
        // a later call, such as CloseBannerAd after a dismiss, skip destroying the ad a second
        // time.
        mActivity.runOnUiThread(() -> {
            if (mBannerAd != null) {
                mBannerAd.destroy();
            }
            mViewGroup.removeView(showLayout);
            mBannerAd = null;
            showLayout = null;
        });
    }

    private void printl(String text) {
        Log.d("ccgame", text);
    }

}
