/*
 * Base for the trackers. It holds the context, the common request params and the map of parked
 * requests, and posts requests through HttpClient. After init it drives a five-minute timer and
 * activity-stopped callbacks into onTimerTick and onAppStopped, which subclasses override. init
 * must run first, since it creates pendingRequests and sets context.
 */
package app.analytics;

import log.Logger;
import utils.ReportStore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import core.AppInfo;
import core.HttpClient;
import core.ResponseCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 事件上报任务的定时处理
 */
public class StatsTracker {
    public Context context;
    // interval
    public final long intervalMs = 300000;// 5min
    public Timer timer;

    public HashMap<String, String> commonParams = new HashMap<>(5);

    public LifecycleListener lifecycleListener;

    /**
     * Requests parked while no uuid exists, keyed by URL; it is null until init, which is why
     * callers check for null.
     */
    public HashMap<String, HashMap<String, String>> pendingRequests;

    public void reportEvent(String url, HashMap<String, String> params) {
        sendRequest(url, params, null);
    }

    /**
     * Merges the common params into the caller's map, changing it in place, and refills an empty
     * uuId from AppInfo if one is now available. Null params are posted as null. The callback may
     * be null, as reportEvent passes.
     */
    public void sendRequest(String url, HashMap<String, String> params, ResponseCallback responseCallback) {
        if (params != null) {
            params.putAll(buildParams());
            if (params.containsKey("uuId")) {
                String uuId = params.get("uuId");
                if (TextUtils.isEmpty(uuId)) {
                    if (!TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
                        params.put("uuId", AppInfo.getInstance().getUuid());
                    }
                }
            }
        }
        HttpClient.getInstance().post(url, params, responseCallback);
    }

    public void init(Context cxt, int zone) {
        ReportStore.init(cxt, zone);
        pendingRequests = new HashMap<>(5);

        HttpClient.getInstance().reset();

        this.context = cxt;

        // Timer
        timer = new Timer(true);
        // The daemon timer does not keep the process alive. Its first tick comes one interval
        // after init and then every five minutes, on the timer's own thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                onTimerTick();
            }
        }, intervalMs, intervalMs);

        // APP Lifecycle
        lifecycleListener = new LifecycleListener(this);

        // Callbacks are registered only when the given context is the Application itself;
        // otherwise nothing here calls onAppStopped.
        if (cxt instanceof Application) {
            Application application = (Application) cxt;
            application.registerActivityLifecycleCallbacks(lifecycleListener);
        }

    }

    /**
     * Copies app and device fields from AppInfo into commonParams and starts a new requestId. Call
     * it after AppInfo changes so requests carry the new values.
     */
    public void fillCommonParams() {
        commonParams.put("pkgName", AppInfo.getInstance().getPkgName());
        commonParams.put("lang", AppInfo.getInstance().getLang());
        commonParams.put("channelName", AppInfo.getInstance().getChannelName());
        commonParams.put("appVersion", AppInfo.getInstance().getVersionName());
        commonParams.put("requestId", System.nanoTime() + "");
        commonParams.put("phoneModel", AppInfo.getInstance().getPhoneModel());
        commonParams.put("osVersion", AppInfo.getInstance().getOsVersion());
        commonParams.put("phoneBrand", AppInfo.getInstance().getPhoneBrand());
    }
    // 离开APP
    public void onAppStopped() {

    }

    public void onTimerTick() {
    }

    public void setDebugMode(boolean debug){
        Logger.INSTANCE.setDebug(debug);
    }

    // Build request params
    public Map<String, String> buildParams() {
        // Returns the shared commonParams map, not a copy. requestId is renewed only if
        // fillCommonParams has already added it.
        if (commonParams != null) {
            if (commonParams.containsKey("requestId")) {
                commonParams.put("requestId", System.nanoTime() + "0");
            }
        }
        return commonParams;
    }


    public static class LifecycleListener implements Application.ActivityLifecycleCallbacks {

        public StatsTracker tracker;

        public LifecycleListener(StatsTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Runs for every stopped activity, so onAppStopped can fire several times in one
            // session, such as when one activity replaces another.
            if (tracker != null) {
                tracker.onAppStopped();
            }
        }
    }
}
