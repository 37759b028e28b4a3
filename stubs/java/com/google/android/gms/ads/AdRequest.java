/*
 * Stand-in for the ads SDK's ad request (play-services-ads is not served and ads are not rebuilt):
 * carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
