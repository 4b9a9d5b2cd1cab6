package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/** Stand-in for the ad SDK, an ad service: a plain view with a skip button, dismissed after DISPLAY_MS. */
public class MMAdSplash {
    public static final long DISPLAY_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adId;

    public MMAdSplash(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MiMoNewSdk.load(adId, error -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            Runnable dismiss = listener::onAdDismissed;
            FrameLayout ad = new FrameLayout(activity);
            ad.setBackgroundColor(config.sloganColor);
            Button skip = new Button(activity);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                handler.removeCallbacks(dismiss);
                listener.onAdSkip();
            });
            ad.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            config.splashContainer.addView(ad);
            listener.onAdShow();
            handler.postDelayed(dismiss, DISPLAY_MS);
        });
    }

    public interface SplashAdInteractionListener {
        void onAdDismissed();
        void onAdClicked();
        void onAdSkip();
        void onAdShow();
        void onError(MMAdError error);
    }
}
