/*
 * The two default handlers send the response code with the message, or the body, to Logger at
 * error and plain level. The class is abstract, so callers pass a subclass.
 */
package api;

import core.ResponseCallback;
import log.Logger;

/**
 * A ResponseCallback whose default answer only logs; subclasses add their work and call super.
 */
public abstract class DialogFactory implements ResponseCallback {
    @Override
    public void onError(int responseCode, String errorMsg) {
        Logger.INSTANCE.error("request failed: " + responseCode + " " + errorMsg);
    }

    @Override
    public void onSuccess(String responseData) {
        Logger.INSTANCE.log("request answered: " + responseData);
    }
}
