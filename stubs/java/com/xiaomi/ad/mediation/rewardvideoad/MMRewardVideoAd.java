package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/** Stand-in for the ad SDK, an ad service: a video that rewards after PLAY_MS; closed before, it is skipped. */
public class MMRewardVideoAd {
    public static final long PLAY_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;
    private Dialog dialog;
    private boolean complete;
    private final Runnable finishPlaying = () -> {
        complete = true;
        listener.onAdVideoComplete(this);
        listener.onAdReward(this, new MMAdReward());
    };

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        dialog = MiMoNewSdk.showFullScreen(activity, "激励视频", this::close);
        listener.onAdShown(this);
        handler.postDelayed(finishPlaying, PLAY_MS);
    }

    private void close() {
        destroy();
        if (!complete) {
            listener.onAdVideoSkipped(this);
        }
        listener.onAdClosed(this);
    }

    public void destroy() {
        handler.removeCallbacks(finishPlaying);
        dialog.dismiss();
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);
        void onAdVideoSkipped(MMRewardVideoAd ad);
        void onAdVideoComplete(MMRewardVideoAd ad);
        void onAdClosed(MMRewardVideoAd ad);
        void onAdClicked(MMRewardVideoAd ad);
        void onAdError(MMRewardVideoAd ad, MMAdError error);
        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
