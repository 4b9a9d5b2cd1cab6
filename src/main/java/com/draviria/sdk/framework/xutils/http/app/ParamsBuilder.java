/*
 * Turns a params object and its @HttpRequest into the URL that x.send posts to. x.send creates the
 * builder anew for each request, so it needs an accessible no-argument constructor.
 */
package com.draviria.sdk.framework.xutils.http.app;

import com.draviria.sdk.framework.xutils.http.RequestParams;
import com.draviria.sdk.framework.xutils.http.annotation.HttpRequest;

public interface ParamsBuilder {
    String buildUri(RequestParams params, HttpRequest httpRequest);
}
