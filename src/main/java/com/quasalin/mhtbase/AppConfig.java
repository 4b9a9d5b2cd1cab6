/*
 * Settings read by name from the string resources of whatever package Init's context reports, plus
 * a debuggable flag. Init must run before GetValue, which uses the stored resources and package
 * name.
 */
package com.quasalin.mhtbase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

/** The app's settings: its string resources by name; a missing one reads as "". */
public class AppConfig {
    public static boolean IsDebug;
    private static Resources resources;
    private static String packageName;

    public static void Init(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
        // True when the application info has the FLAG_DEBUGGABLE bit set.
        IsDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String GetValue(String key) {
        // Searches only the package stored by Init, so a context that reports another package
        // makes every lookup miss.
        int id = resources.getIdentifier(key, "string", packageName);
        return id == 0 ? "" : resources.getString(id);
    }
}
