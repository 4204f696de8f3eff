// Stand-in for Google Mobile Ads (play-services-ads), an ad service that is not served.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
