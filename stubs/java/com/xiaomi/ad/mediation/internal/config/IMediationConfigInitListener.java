package com.xiaomi.ad.mediation.internal.config;

/** Stand-in for the ad SDK, an ad service: the answer to its init. */
public interface IMediationConfigInitListener {
    void onSuccess();
    void onFailed(int error);
}
