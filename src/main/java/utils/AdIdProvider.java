/*
 * Returns null for every context, so callers must cope with no advertising id.
 */
package utils;

import android.content.Context;

/**
 * The advertising id comes from Google Play services, which this app does not carry, so there is
 * none: requests go without a deviceAdId.
 */
public final class AdIdProvider {
    private AdIdProvider() {
    }

    public static String getAdvertisingId(Context context) {
        return null;
    }
}
