/*
 * Runs on a background thread and stores the advertising id for the given tracker's context in its
 * deviceAdId field; any failure is only printed.
 */
package app.analytics;

import utils.AdIdProvider;

public class DeviceInfoLoader implements Runnable {
    private final ReportingTracker tracker;

    public DeviceInfoLoader(ReportingTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            tracker.deviceAdId = AdIdProvider.getAdvertisingId(tracker.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
