/*
 * Implements the ad-center interface by initializing the mediation SDK once and handing each ad
 * request to a new ad object. Init reads the app id, app name and splash id from AppConfig, so it
 * must run before any Open call. Rewarded and interstitial ads are created and left to run on
 * their own, while the banner is kept in a field so the next banner or CloseBannerAd can tear it
 * down.
 */
package com.quasalin.admi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.quasalin.mhtbase.AppConfig;
import com.quasalin.mhtbase.IAdCenter;
import com.quasalin.mhtbase.IJavaCallback;

public class AdManager extends IAdCenter {
    private BannerAd bannerView;
    public String splashid;
    private String TAG = "Unity";

    /**
     * Casts the shared IAdCenter instance; the cast throws ClassCastException if that instance is
     * not an AdManager.
     */
    public static AdManager get() {
        return (AdManager) AdManager.getInstance();
    }

    private boolean sInit;

    @Override
    public void Init(Context context) {
        //广告
        if (sInit) {
            return;
        }
        sInit = true;
        String appid = AppConfig.GetValue("ad_app_id");
        String appName = AppConfig.GetValue("app_name");
        MIMOAdSdkConfig.Builder mBulder = new MIMOAdSdkConfig.Builder();
        mBulder.setDebug(AppConfig.IsDebug);
        MiMoNewSdk.init(context, appid, appName, mBulder.build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
              Log.i(TAG, "小米广告初始化成功");
            }
            @Override
            public void onFailed(int error) {
                Log.i(TAG, "" + error);
            }
        });
        this.splashid = AppConfig.GetValue("ad_splashid");
    }


    @Override
    public void OpenRewardVideoAd(Activity activity,String rewardAdsId, IJavaCallback javacall)
    {
        new RewardVideoAd(activity,rewardAdsId,javacall);
    }
    @Override
    public void OpenInterstitialAd(Activity activity,String interstitialId, IJavaCallback javacall)
    {
        new InterstitialAd(activity,interstitialId,javacall);
    }
    @Override
    public void OpenBannerAd(Activity activity,String bannerId, boolean isBottom, IJavaCallback javacall)
    {
        // Tears down any previous banner first, so a new banner does not stack on top of the old
        // one.
        CloseBannerAd();
        // android.R.id.content is the activity's root content frame; the banner's own layout is
        // added into it.
        ViewGroup mViewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        bannerView = new BannerAd(activity,bannerId,isBottom,mViewGroup,javacall);
    }
    @Override
    public void CloseBannerAd()
    {
        if(bannerView!=null){
            bannerView.destroyBanner();
        }
    }
}
