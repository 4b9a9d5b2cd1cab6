package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad SDK, an ad service: loads banners. */
public class MMAdBanner {
    private final String adId;

    public MMAdBanner(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MiMoNewSdk.load(adId, error -> {
            if (error == null) {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.bannerContainer)));
            } else {
                listener.onBannerAdLoadError(error);
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);
        void onBannerAdLoadError(MMAdError error);
    }
}
