/*
 * Launch screen that shows the app name and icon, loads a splash ad into its own container within
 * a timeout, then starts the game activity whose class name is read from AppConfig. The canJump
 * flag links the ad callbacks to the activity lifecycle. A dismiss or skip navigates at once only
 * while the activity is resumed; otherwise it arms canJump so the next onResume navigates. A load
 * error navigates immediately, and the back key is ignored.
 */
package com.quasalin.admi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.quasalin.mhtbase.AppConfig;

public class SplashAd extends Activity {

    private Activity activity;
    private MMAdSplash mAdSplash;
    /**
     * Initially false; onResume sets it true and onPause clears it, so it marks "resumed, or the
     * ad already ended while paused".
     */
    private boolean canJump = false;
    // 广告超时时间(毫秒)
    private int timeout = 1000;
    private String TAG = "Unity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash);
        TextView textApp = findViewById(R.id.text_app);
        String app_name = AppConfig.GetValue("app_name");
        textApp.setText(app_name);

        String splashId = AdManager.get().splashid;
        ImageView imageView = findViewById(R.id.icon_img);
        // The icon is resolved by name from this package's mipmap resources.
        int icon_id = getResources().getIdentifier("app_icon", "mipmap", getPackageName());
        imageView.setImageDrawable(getDrawable(icon_id));
        // The intent extra "timeout" overrides the field; with no extra it stays 1000 ms and feeds
        // splashAdTimeOut.
        timeout = getIntent().getIntExtra("timeout",1000);
        mAdSplash = new MMAdSplash(activity, splashId);
        mAdSplash.onCreate();
        requestAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here makes an ad dismissal during the pause only arm the flag instead of
        // leaving the screen.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: first resume sees false and sets true; pause clears it; a dismiss while paused
        // sets it true; the next resume sees true and navigates.
        if (canJump) {
            goDummyHomePage();
        }
        canJump = true;
    }

    /**
     * 点击返回键时不做任何操作
     */
    @Override
    public void onBackPressed() {

    }

    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // Timeout value taken from the intent in onCreate.
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);
        // 传入广告容器
        adConfig.setSplashContainer(findViewById(R.id.splash_container));
        // 获取用户自定义标语栏颜色
        adConfig.sloganColor = ((ColorDrawable) findViewById(R.id.slogan_view_group).getBackground()).getColor();

        // Dismiss and skip use the same rule, so either one ends the splash the same way.
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdSkip() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onError(MMAdError error) {
                Log.d(TAG, "开屏广告加载错误:" + error);
                // On error there is no wait for lifecycle state, so the game starts directly.
                goDummyHomePage();
            }
        });
    }

    // 跳过模板界面，直接进入游戏界面
    private void goDummyHomePage() {
        try {
            String main_class_path = AppConfig.GetValue("game_main_activity");
            // If the configured class name is not found, the splash finishes without starting
            // anything.
            Class<?> mainActivity = Class.forName(main_class_path);
            Intent intent = new Intent(SplashAd.this, mainActivity);
            startActivity(intent);
            // Finishing takes the splash off the back stack, so going back from the game does not
            // return to it.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            finish();
        }
    }
}
