/*
 * Params of the one-click login request: it adds the token, the auth code and the login type to
 * the common JSON, seals them, and is posted to the oneLogin path through CommonParamBuilder.
 */
package com.draviria.sdk.core.http.params;

import com.draviria.sdk.core.http.builder.CommonParamBuilder;
import com.draviria.sdk.framework.xutils.http.annotation.HttpRequest;

import org.json.JSONException;

@HttpRequest(
        builder = CommonParamBuilder.class,
        url = "https://apis.sdk-service.example/user/oneLogin")
public class OneLoginParam extends CommonParam {

    public OneLoginParam(String token, String authCode, String loginType) {
        super();
        try {
            kiwiJson.put("token", token);
            kiwiJson.put("authcode", authCode);
            kiwiJson.put("type", loginType);
            // Sealing comes last so all three fields end up inside "ginfo". If a put throws, this
            // call is skipped and the request carries no "ginfo".
            encryptGInfo("https://apis.sdk-service.example/user/oneLogin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
