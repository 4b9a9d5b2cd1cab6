package com.draviria.sdk.framework.xutils.common.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dip2px(float dpValue) {
        // Rounds to the nearest pixel using the system display density: 10dp at density 2.75 gives
        // 27.5, plus 0.5 truncates to 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
