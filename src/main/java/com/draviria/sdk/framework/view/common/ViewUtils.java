/*
 * Builds and shows a TipsDialog in one call; the context must be able to show a dialog, as an
 * activity can.
 */
package com.draviria.sdk.framework.view.common;

import android.content.Context;

public class ViewUtils {
    public static void showTipsDialog(Context context, boolean showCancel, String tips, TipsDialog.TipsCallback callback) {
        new TipsDialog(context, showCancel, tips, callback).show();
    }
}
