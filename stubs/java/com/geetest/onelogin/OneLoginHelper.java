package com.geetest.onelogin;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the operator one-click login SDK, a sign-in service: the auth page is a plain dialog
 * on the registered view's activity; no SIM ready gives -20201, no data network -20202.
 */
public class OneLoginHelper {
    private static final OneLoginHelper instance = new OneLoginHelper();
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private Dialog authPage;

    public static OneLoginHelper with() {
        return instance;
    }

    public void addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = registerViews.values().iterator().next().getView().getContext();
            TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
                listener.onResult(error("-20201"));
            } else if (network == null || !network.isConnected()) {
                listener.onResult(error("-20202"));
            } else {
                showAuthPage(context, config, listener, telephony.getLine1Number());
            }
        });
    }

    private void showAuthPage(Context context, OneLoginThemeConfig config, AbstractOneLoginListener listener, String number) {
        closeAuthPage();
        Dialog page = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(button(context, "返回", v -> page.cancel()));
        TextView numberView = new TextView(context);
        // The number is the device's own line number cut to its first three and last four digits,
        // so 12345678901 shows as 123****8901; the SDK shows a masked number that the operator
        // returns.
        numberView.setText(TextUtils.isEmpty(number) ? "***" : number.replaceAll("(\\d{3})\\d+(\\d{4})", "$1****$2"));
        column.addView(numberView);
        // Token, process_id and authcode are fresh random UUIDs with no operator behind them,
        // where the SDK returns values its server can verify.
        column.addView(button(context, config.logBtnText, v -> listener.onResult(new JSONObject(Map.of("status", 200,
                "process_id", UUID.randomUUID().toString(), "token", UUID.randomUUID().toString(), "authcode", UUID.randomUUID().toString())))));
        column.addView(button(context, config.switchText, v -> listener.onResult(error("-20303"))));
        RelativeLayout root = new RelativeLayout(context);
        root.addView(column);
        for (AuthRegisterViewConfig registerView : registerViews.values()) {
            View view = registerView.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view);
        }
        page.setContentView(root);
        page.setOnCancelListener(dialog -> listener.onResult(error("-20301")));
        page.show();
        authPage = page;
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    private static JSONObject error(String errorCode) {
        return new JSONObject(Map.of("status", 500, "errorCode", errorCode));
    }

    private void closeAuthPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    /** May be called from any thread. */
    public void dismissAuthActivity() {
        new Handler(Looper.getMainLooper()).post(this::closeAuthPage);
    }

    public JSONObject getCurrentNetworkInfo(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return new JSONObject(Map.of("operatorType", context.getSystemService(TelephonyManager.class).getSimOperator(),
                "networkType", network == null ? "NONE" : network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE"));
    }
}
