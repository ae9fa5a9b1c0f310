/*
 * Plain stand-in for the InMobi ad SDK, an ad service not rebuilt here: why an ad request ended.
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }
}
