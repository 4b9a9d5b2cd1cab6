/*
 * Request params whose fields are gathered in JSON and sent as one sealed body field. SDKCore.init
 * must run before any is built, because the constructor reads the package name from its main
 * activity and the gid from SDKData.
 */
package com.draviria.sdk.core.http.params;

import android.util.Base64;

import com.draviria.sdk.core.sdk.SDKCore;
import com.draviria.sdk.core.sdk.SDKData;
import com.draviria.sdk.framework.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** kiwiJson: the game's gid and package, and what the request adds; sealed into the body field "ginfo". */
public class CommonParam extends RequestParams {
    /**
     * Its UTF-8 bytes are the AES key, so they must number 16, 24 or 32, or cipher.init throws.
     */
    private static final String GINFO_KEY = "GINFO_KEY_PLACEH";
    protected JSONObject kiwiJson = new JSONObject();

    public CommonParam() {
        try {
            kiwiJson.put("gid", SDKData.getSdkGID());
            kiwiJson.put("pkgid", SDKCore.getMainAct().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seals kiwiJson as it stands at the time of the call. Fields put afterwards are not in
     * "ginfo" unless this runs again, and a second run replaces the earlier value because body
     * params are keyed by name.
     */
    protected void encryptGInfo(String url) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(GINFO_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] sealed = cipher.doFinal(kiwiJson.toString().getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 text on one line; x.send later form-encodes its "+", "/"
            // and "=".
            addBodyParameter("ginfo", Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // The url goes only into the message. The exception is thrown from the params
            // constructor on the caller's thread, so it never reaches a request callback.
            throw new IllegalStateException("cannot seal " + url, e);
        }
    }
}
