/*
 * Finds resource ids by name and type in the context's own package, for resources the code knows
 * only by name. getIdentifier returns 0 when nothing matches, and 0 is never a valid id, so
 * inflating or reading it throws.
 */
package com.draviria.sdk.framework.common;

import android.content.Context;

public class ResUtil {
    public static int getLayoutID(String name, Context context) {
        return getResID(name, "layout", context);
    }

    public static int getID(String name, Context context) {
        return getResID(name, "id", context);
    }

    public static int getColorID(String name, Context context) {
        return getResID(name, "color", context);
    }

    private static int getResID(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
