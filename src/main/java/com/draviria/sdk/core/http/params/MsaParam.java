/*
 * Builds the request parameters for the getMsa endpoint. Construction stamps the current time into
 * kiwiJson and signs a query-style string of the SDK game id, the main activity's package name and
 * that timestamp. It stores the sign beside the timestamp and then calls encryptGInfo with the
 * same URL.
 */
package com.draviria.sdk.core.http.params;

import android.util.Log;

import com.draviria.sdk.core.http.builder.CommonParamBuilder;
import com.draviria.sdk.core.sdk.SDKCore;
import com.draviria.sdk.core.sdk.SDKData;
import com.draviria.sdk.framework.utils.EncryptUtils;
import com.draviria.sdk.framework.xutils.http.annotation.HttpRequest;

import org.json.JSONException;

@HttpRequest(
        builder = CommonParamBuilder.class,
        url = "https://apis.sdk-service.example/giftbag/getMsa")
public class MsaParam extends CommonParam {

    public MsaParam() {
        super();
        buildKiwiInfo();
    }

    private void buildKiwiInfo() {
        try {
            kiwiJson.put("timestamp", System.currentTimeMillis());
            // For example "gid=G&pkgid=P&timestamp=T". The timestamp is read back from kiwiJson so
            // the signed value equals the one stored.
            String source = "gid=" + SDKData.getSdkGID() + "&pkgid=" + SDKCore.getMainAct().getPackageName() + "&timestamp=" + kiwiJson.get("timestamp");
            String sign = buildSign(source);
            kiwiJson.put("sign", sign);
            // Runs last, after both timestamp and sign are in kiwiJson.
            encryptGInfo("https://apis.sdk-service.example/giftbag/getMsa");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Double MD5: md5(md5(source) + salt), lower case
    private String buildSign(String source) {
        Log.d("signmd51", EncryptUtils.encryptMD5ToString(source).toLowerCase());
        String originSign = EncryptUtils.encryptMD5ToString(source).toLowerCase() + "SIGN_SALT_PLACEHOLDER";
        Log.d("signmd52", EncryptUtils.encryptMD5ToString(originSign).toLowerCase());
        // Recomputes the same second hash that is logged above.
        return EncryptUtils.encryptMD5ToString(originSign).toLowerCase();
    }
}
