/*
 * Loads and shows one full-screen interstitial per instance. The constructor creates the SDK ad
 * object on the application context, calls its onCreate and starts requestAd, which loads with a
 * 1080x1920 config; showAd then displays the ad as soon as it arrives. The callback receives code
 * 1 when the ad is shown and code 2 with error text when loading fails; closing the ad destroys
 * it.
 */
package com.quasalin.admi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.quasalin.mhtbase.IJavaCallback;

public class InterstitialAd {
    private MMAdFullScreenInterstitial mVerInterstitialAd;
    private Activity mActivity;
    private IJavaCallback javaCallback;
    private MMFullScreenInterstitialAd mAd;

    public InterstitialAd(Activity activity, String interstitialId, IJavaCallback javacall) {
        // In a freshly constructed instance this field is still null, so each instance creates its
        // own ad loader.
        if (mVerInterstitialAd == null) {
            mVerInterstitialAd = new MMAdFullScreenInterstitial(activity.getApplication(), interstitialId);
        }

        mVerInterstitialAd.onCreate();
        mActivity = activity;
        javaCallback = javacall;

        requestAd(true, false);
    }

    private void globalCall(int code, String text) {
        if (javaCallback != null) {
            javaCallback.onReceiveValue(code, text);
        }
    }

    public void requestAd(Boolean isVer, Boolean isImgAd) {
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.viewHeight = 1920;
        mMAdConfig.viewWidth = 1080;
        // Binds the load to the host activity that the ad will be shown over.
        mMAdConfig.setInsertActivity(mActivity);

        mVerInterstitialAd.load(mMAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A null ad in the success callback is reported as code 2 with the text "-100".
                if (mmFullScreenInterstitialAd == null) {
                    globalCall(2, String.valueOf(-100));
                } else {
                    mAd = mmFullScreenInterstitialAd;
                    showAd();
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                // The error object's string form is passed through as the message.
                globalCall(2, String.valueOf(mmAdError));
            }
        });
    }

    public void showAd() {
        // The interaction listener is attached before showAd, so the shown and closed events reach
        // it.
        mAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                globalCall(1, "小米插屏显示");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                // Only closing triggers cleanup; clicks, render failures and video completion or
                // skipping are ignored.
                closeAd();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {

            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int error, String message) {

            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {

            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

            }
        });
        mAd.showAd(mActivity);
    }

    private void closeAd() {
        // Makes a second close, or a close with no loaded ad, do nothing.
        if (mAd == null) {
            return;
        }
        mAd.onDestroy();
        mAd = null;
    }
}
