package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad SDK, an ad service: a banner, a plain strip; a tap dismisses it. */
public class MMBannerAd {
    private final ViewGroup container;
    private TextView strip;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        strip = new TextView(container.getContext());
        strip.setText("广告 ✕");
        strip.setBackgroundColor(Color.LTGRAY);
        strip.setOnClickListener(v -> listener.onAdDismissed());
        container.addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(strip);
    }

    public interface AdBannerActionListener {
        void onAdClicked();
        void onAdShow();
        void onAdDismissed();
        void onAdRenderFail(int code, String message);
    }
}
