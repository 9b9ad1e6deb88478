/*
 * Stand-in for the Xiaomi mediation ad SDK, an ad service that can't be had here: it loads one
 * placeholder ad for the position id it is given and reports to the listeners as the SDK would.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
