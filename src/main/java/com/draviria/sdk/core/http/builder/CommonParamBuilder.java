/*
 * Builds a request's URL from its @HttpRequest url, swapping the scheme and host for the
 * configured API host whenever one is set.
 */
package com.draviria.sdk.core.http.builder;

import android.text.TextUtils;

import com.draviria.sdk.core.sdk.SDKData;
import com.draviria.sdk.framework.xutils.http.RequestParams;
import com.draviria.sdk.framework.xutils.http.annotation.HttpRequest;
import com.draviria.sdk.framework.xutils.http.app.ParamsBuilder;

public class CommonParamBuilder implements ParamsBuilder {
    @Override
    public String buildUri(RequestParams params, HttpRequest httpRequest) {
        String apiHost = SDKData.getApiHost();
        // The pattern covers scheme and authority, so the API host must carry its own scheme and
        // only the path, such as "/user/oneLogin", is kept after it; a null or empty host leaves
        // the annotation's URL unchanged.
        return TextUtils.isEmpty(apiHost) ? httpRequest.url() : httpRequest.url().replaceFirst("^[a-z]+://[^/]+", apiHost);
    }
}
