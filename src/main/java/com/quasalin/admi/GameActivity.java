/*
 * Test activity that puts a column of buttons over its content view: one runs IAdCenter Init, the
 * other opens a rewarded video with the id from AppConfig and logs what the callback returns.
 * showBtnMap lays out the buttons and returns a TextView filling the space below them, which Log
 * fills with the newest message on top and a length cap.
 */
package com.quasalin.admi;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasalin.mhtbase.AppConfig;
import com.quasalin.mhtbase.IAdCenter;
import com.quasalin.mhtbase.IJavaCallback;

import java.util.HashMap;
import java.util.Map;

public class GameActivity extends Activity {
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // AppConfig must be initialised before the button handlers call GetValue.
        AppConfig.Init(this);
        HashMap<String, View.OnClickListener> btns = new HashMap<>();
        btns.put("Init", v -> {
            IAdCenter.getInstance().Init(GameActivity.this);
        });
        btns.put("videoAd", v -> {
            String id = AppConfig.GetValue("ad_video_id");
            IAdCenter.getInstance().OpenRewardVideoAd(GameActivity.this, id,
                    new IJavaCallback() {
                        public void onReceiveValue(int code, Object value) {
                            Log("onReceiveValue: " + code + value);
                        }
                    });
        });
        // The map is a HashMap, so the buttons' order on screen follows hash order, not the order
        // of the put calls.
        tvLog = showBtnMap(this, btns, false);
    }

    private TextView tvLog = null;
    private StringBuilder sb = new StringBuilder();

    /**
     * Formats msg with args, prepends it so the newest line comes first, and trims the buffer; for
     * example a 2100-character buffer is cut from index 2047 to the end, leaving 2047 characters.
     */
    final void Log(String msg, Object... args) {
        msg = String.format(msg, args);
        sb.insert(0, (msg + "\n"));
        int l = sb.length();
        final int max = 2048;
        if (l > max) {
            sb.delete(max - 1, l);
        }
        if (tvLog != null) {
            tvLog.setText(sb.toString());
        }
        Log.d("Unity", msg);
    }

    /**
     * Returns null without adding any view when the map is empty. Each button is half the screen
     * wide and 6.5% of its height tall (0.1 * 0.65); on a 1080x1920 screen that is 540x124 pixels.
     */
    public static TextView showBtnMap(Activity act, HashMap<String, View.OnClickListener> btnMap, boolean right) {
        int btnNum = btnMap.size();
        if (btnNum == 0) {
            return null;
        }

        final Button[] btnList = new Button[btnNum];
        final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int btnWidth = (int) (0.5f * dm.widthPixels);
        int btnHeight = (int) (dm.heightPixels * 0.1 * 0.65);
        FrameLayout decor = act.getWindow().getDecorView().findViewById(android.R.id.content);
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(btnWidth, btnHeight);

        if (right) {
            // With right set, the start margin pushes the buttons against the right edge.
            btnLp.setMarginStart(dm.widthPixels - btnWidth);
        }

        int btnIndex = 0;
        for (Map.Entry<String, View.OnClickListener> it : btnMap.entrySet()) {
            btnList[btnIndex] = new Button(act);
            btnList[btnIndex].setText(it.getKey());
            btnList[btnIndex].setOnClickListener(it.getValue());

            // Button i is placed i button-heights down from the top, giving a single column.
            btnLp.topMargin = btnIndex * btnHeight; // position
            decor.addView(btnList[btnIndex], btnLp);
            btnIndex++;
        }
        TextView tvLog = new TextView(act);
        btnLp.topMargin = btnIndex * btnHeight; // position
        btnLp.width = dm.widthPixels;
        // The log view spans the full width and takes the height left below the last button.
        btnLp.height = dm.heightPixels - btnLp.topMargin;
        decor.addView(tvLog, btnLp);
        return tvLog;
    }
}
