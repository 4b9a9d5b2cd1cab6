/*
 * Base of the ad plug-in. getInstance builds the instance by reflection once AppConfig.Init has
 * run; callers then open rewarded video, interstitial and banner ads and get results through
 * IJavaCallback.
 */
package com.quasalin.mhtbase;

import android.app.Activity;
import android.content.Context;

/** The ad plug-in that the game calls: created once, of the class that the setting "ad_center" names. */
public abstract class IAdCenter {
    private static IAdCenter instance;

    /**
     * Synchronized so that concurrent first calls build a single instance.
     */
    public static synchronized IAdCenter getInstance() {
        if (instance == null) {
            try {
                // The named class needs an accessible no-argument constructor and must extend
                // IAdCenter; otherwise a ClassCastException is thrown, and this catch does not
                // handle it.
                instance = (IAdCenter) Class.forName(AppConfig.GetValue("ad_center")).newInstance();
            } catch (ReflectiveOperationException e) {
                // On failure instance stays null, so the next call tries again.
                throw new IllegalStateException("ad_center names no ad plug-in", e);
            }
        }
        return instance;
    }

    public abstract void Init(Context context);

    public abstract void OpenRewardVideoAd(Activity activity, String rewardAdsId, IJavaCallback javacall);

    public abstract void OpenInterstitialAd(Activity activity, String interstitialId, IJavaCallback javacall);

    public abstract void OpenBannerAd(Activity activity, String bannerId, boolean isBottom, IJavaCallback javacall);

    public abstract void CloseBannerAd();
}
