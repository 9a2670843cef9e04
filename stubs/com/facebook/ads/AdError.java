/*
 * Stand-in for the ad service's SDK, which is not served here. There is no ad server: nothing
 * loads and nothing is shown; see the README.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
