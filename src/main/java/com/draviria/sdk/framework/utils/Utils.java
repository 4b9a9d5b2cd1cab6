/*
 * Keeps the application context that SDKCore.init passes in, for code that has no context at hand;
 * getContext returns null until then.
 */
package com.draviria.sdk.framework.utils;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
