/*
 * Response handler for the UTM source upload. An error is logged with its code and message after
 * the base handling.
 */
package app.analytics;

import log.Logger;
import utils.ReportStore;

import api.DialogFactory;

public class UtmSourceCallback extends DialogFactory {
    private final ReportingTracker tracker;

    public UtmSourceCallback(ReportingTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onError(int responseCode, String errorMsg) {
        super.onError(responseCode, errorMsg);
        Logger.INSTANCE.error("eventReportUpDeviceUtmSource error! responseCode:" + responseCode + ",errorMsg:" + errorMsg);
    }

    @Override
    public void onSuccess(String responseData) {
        super.onSuccess(responseData);
        // Recording the success makes later uploadUtmSource calls return early.
        ReportStore.onUtmSourceReported();
    }
}
