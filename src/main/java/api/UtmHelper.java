/*
 * The private constructor blocks instances. sync hands the upload to ReportingTracker's singleton.
 */
package api;

import app.analytics.ReportingTracker;

/**
 * Sends the install's UTM source once it is known; ReportStore remembers when it has been sent.
 */
public final class UtmHelper {
    private UtmHelper() {
    }

    public static void sync() {
        ReportingTracker.getInstance().uploadUtmSource("");
    }
}
