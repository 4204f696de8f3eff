/*
 * HttpClient posts one of these two per request, on the main thread.
 */
package core;

/**
 * Answer of one HttpClient request: the response text, or the HTTP code (-1 when no response came)
 * and a message.
 */
public interface ResponseCallback {
    void onError(int responseCode, String errorMsg);

    void onSuccess(String responseData);
}
