package com.geetest.onelogin.listener;

import org.json.JSONObject;

/** Stand-in for the operator one-click login SDK, a sign-in service: its answer. */
public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
