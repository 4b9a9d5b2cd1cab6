/*
 * Holds the game's main activity and starts the SDK. init stores the activity, hands its
 * application context to Utils and loads SDKData. CommonParam reads getMainAct, so init must come
 * before any request params are built.
 */
package com.draviria.sdk.core.sdk;

import android.app.Activity;
import android.util.Log;

import com.draviria.sdk.framework.utils.Utils;

public class SDKCore {
    public static final Logger logger = new Logger();
    private static Activity mainAct;

    public static void init(Activity activity) {
        mainAct = activity;
        Utils.init(activity.getApplicationContext());
        SDKData.init(activity);
    }

    public static Activity getMainAct() {
        return mainAct;
    }

    public static class Logger {
        public void print(String msg) {
            // Logs at debug level under the tag "KiwiSDK".
            Log.d("KiwiSDK", msg);
        }
    }
}
