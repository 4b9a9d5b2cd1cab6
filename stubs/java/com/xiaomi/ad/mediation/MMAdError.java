package com.xiaomi.ad.mediation;

/** Stand-in for the ad SDK, an ad service: why an ad did not load. */
public class MMAdError {
    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
