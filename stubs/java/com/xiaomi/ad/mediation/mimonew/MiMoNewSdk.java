package com.xiaomi.ad.mediation.mimonew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.function.Consumer;

/** Stand-in for the ad SDK, an ad service: no ad network, an ad is a plain local view. */
public class MiMoNewSdk {
    private static boolean initialized;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialized = !TextUtils.isEmpty(appId);
        if (initialized) {
            listener.onSuccess();
        } else {
            listener.onFailed(-100);
        }
    }

    /** Answers a load later on the main looper: null when an ad is delivered, else the error. */
    public static void load(String adId, Consumer<MMAdError> answer) {
        MMAdError error = !initialized ? new MMAdError(-200, "sdk not initialized")
                : TextUtils.isEmpty(adId) ? new MMAdError(-300, "empty ad id") : null;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(error));
    }

    public static Dialog showFullScreen(Activity activity, String title, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(title);
        root.addView(text);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> onClose.run());
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
