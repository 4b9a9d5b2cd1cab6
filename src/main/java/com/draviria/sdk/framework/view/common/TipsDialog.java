/*
 * Alert dialog with a message, a positive button and, when showCancel is true, a negative one.
 * Each button calls the matching TipsCallback method, after which the AlertDialog closes itself.
 */
package com.draviria.sdk.framework.view.common;

import android.app.AlertDialog;
import android.content.Context;

public class TipsDialog extends AlertDialog {
    public TipsDialog(Context context, boolean showCancel, String tips, TipsCallback callback) {
        super(context);
        setMessage(tips);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> callback.onConfirm());
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> callback.onCancel());
        }
    }

    public interface TipsCallback {
        void onConfirm();
        void onCancel();
    }
}
