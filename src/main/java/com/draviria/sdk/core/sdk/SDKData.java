/*
 * Static settings that init reads from the activity's package resources and that request params
 * and URL building read later. init never touches apiHost, so setApiHost works before or after it,
 * and the host survives a second init.
 */
package com.draviria.sdk.core.sdk;

import android.content.Context;

/** String resources read at init, "" when missing; the API host, when set, replaces the requests' host. */
public class SDKData {
    private static String sdkGID = "";
    private static String userAgreement = "";
    private static String privacyAgreement = "";
    private static String apiHost = "";

    /**
     * Package-private; SDKCore.init calls it with the main activity.
     */
    static void init(Context context) {
        sdkGID = read(context, "kiwi_sdk_gid");
        userAgreement = read(context, "kiwi_user_agreement");
        privacyAgreement = read(context, "kiwi_privacy_agreement");
    }

    private static String read(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when this package has no string of that name.
        return id == 0 ? "" : context.getString(id);
    }

    public static String getSdkGID() {
        return sdkGID;
    }

    public static String getUserAgreement() {
        return userAgreement;
    }

    public static String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static void setApiHost(String host) {
        apiHost = host;
    }
}
