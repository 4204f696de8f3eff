// Stand-in for Google Mobile Ads (play-services-ads), an ad service that is not served.
// An ad request carries nothing here: every load it starts answers "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
