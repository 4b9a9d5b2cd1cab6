/*
 * Turns one JSON answer from the server into its code, message and data; the code SUCCESS marks a
 * successful call.
 */
package com.draviria.sdk.core.http;

import org.json.JSONException;
import org.json.JSONObject;

public class KiwiResponse {
    public static final int SUCCESS = 0;
    public final int code;
    public final String msg;
    public final JSONObject data;

    public KiwiResponse(String json) throws JSONException {
        JSONObject answer = new JSONObject(json);
        // "code" is required and getInt throws JSONException without it, while a missing "msg"
        // reads as "" and a missing or non-object "data" reads as null.
        code = answer.getInt("code");
        msg = answer.optString("msg");
        data = answer.optJSONObject("data");
    }
}
