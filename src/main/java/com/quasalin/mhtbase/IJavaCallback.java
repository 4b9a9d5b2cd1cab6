/*
 * Receives an ad result as a code and a value; the tests record only the code.
 */
package com.quasalin.mhtbase;

public interface IJavaCallback {
    void onReceiveValue(int code, Object value);
}
