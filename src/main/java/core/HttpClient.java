/*
 * Sends each report as a JSON POST on one shared OkHttp client and answers a ResponseCallback on
 * the main looper. post resolves the URL, applies the override server when the system property
 * names one, serialises the map with JsonUtil and enqueues the call; both OkHttp outcomes end in
 * answer. baseUrl is the only mutable state, set by setBaseUrl and cleared by reset.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import app.server.ServerClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import utils.JsonUtil;

/**
 * Posts the reporter's requests as JSON and answers on the main thread. A path is put after the
 * base URL, a full URL is used as is; the server named by ServerClient's setting, when there is
 * one, takes the scheme, host and port of every request.
 */
public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String baseUrl = "";

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    /** Drops the base URL and cancels the requests still running. */
    public void reset() {
        baseUrl = "";
        // Cancelled calls end in OkHttp's onFailure, so their callbacks still get -1 with the
        // cancellation message.
        client.dispatcher().cancelAll();
    }

    public void post(String url, Map<String, String> params, ResponseCallback callback) {
        // The base is joined as plain text with no slash added, so it must end in one when paths
        // lack a leading slash.
        HttpUrl target = HttpUrl.parse(url.startsWith("http") ? url : baseUrl + url);
        String server = System.getProperty(ServerClient.SERVER_URL_PROPERTY);
        HttpUrl serverUrl = server == null ? null : HttpUrl.parse(server);
        if (target != null && serverUrl != null) {
            // Path and query of the target are kept; the port is whatever HttpUrl gives the
            // property's URL, its scheme's default when none is written.
            target = target.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build();
        }
        if (target == null) {
            answer(callback, -1, "bad url: " + url, null);
            return;
        }
        RequestBody body = RequestBody.create(JsonUtil.toJson(params), JSON);
        client.newCall(new Request.Builder().url(target).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                answer(callback, -1, e.getMessage(), null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                // Only a 2xx passes its text on, even empty text; any other status reaches onError
                // with its code and reason.
                answer(callback, response.code(), response.message(), response.isSuccessful() ? text : null);
            }
        });
    }

    private void answer(ResponseCallback callback, int code, String message, String data) {
        if (callback == null) return;
        mainHandler.post(() -> {
            if (data != null) {
                callback.onSuccess(data);
            } else {
                callback.onError(code, message);
            }
        });
    }
}
