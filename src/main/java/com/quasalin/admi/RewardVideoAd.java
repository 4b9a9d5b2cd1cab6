/*
 * Loads one reward video ad through the mediation SDK as soon as it is constructed, and shows it
 * the moment it finishes loading. The constructor sets up the loader and calls RequestAd. The load
 * listener keeps the ad and calls ShowAd. The interaction listener records a granted reward in
 * showSuc, and on close reports the outcome and calls closeAd. Results go to the callback as
 * numeric codes: 1 when the ad closes after a reward, 3 when it closes without one, and 2 when
 * loading fails.
 */
package com.quasalin.admi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.quasalin.mhtbase.IJavaCallback;

public class RewardVideoAd {
    private MMRewardVideoAd mAd;
    private Activity mActivity;
    private MMAdRewardVideo mAdRewardVideo;
    private IJavaCallback adCallback;

    /**
     * Set true only by onAdReward, and read and reset to false by onAdClosed, so each close
     * reports whether that viewing earned the reward.
     */
    private boolean showSuc;

    public RewardVideoAd(Activity activity, String rewardId, IJavaCallback callback){
        this.mActivity = activity;
        this.adCallback = callback;
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), rewardId);
        // onCreate runs before RequestAd, so the loader is set up before its first load.
        mAdRewardVideo.onCreate();
        RequestAd();
    }

    /**
     * With no callback, the result is silently dropped.
     */
    private void globalCall(int type, String value) {
        if (this.adCallback != null) {
            this.adCallback.onReceiveValue(type,value);
        }
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            // A null ad is reported with code 2, the same as a load error, so the caller sees one
            // failure code.
            if (rewardVideoAd != null) {
                mAd = rewardVideoAd;
                ShowAd();
            } else {
                globalCall(2,"没有广告加载");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            globalCall(2,"广告加载错误:" + error);
        }
    };

    public void RequestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // One reward unit, with empty reward name and user id.
        adConfig.rewardCount = 1;
        adConfig.rewardName = "";
        adConfig.userId = "";
        adConfig.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    /**
     * Needs mAd to have been set by the load listener; the listener is attached before showAd so
     * the reward and close events reach this instance.
     */
    public void ShowAd() {
        // 激励视频可以先load再show。
        mAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                // Example: the reward fires and then the ad closes, giving callback(1, ... true);
                // a close without a reward gives callback(3, ... false).
                globalCall(showSuc ? 1 : 3,"广告播放结果" + showSuc);
                showSuc = false;
                closeAd();
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                showSuc = true;
            }
        });
        mAd.showAd(mActivity);
    }

    /**
     * Releases the loaded ad once playback has closed.
     */
    protected void closeAd() {
        if (mAd != null) {
            mAd.destroy();
            mAdRewardVideo = null;
        }
    }
}
