/*
 * Collects app events and device facts and sends them to an analytics backend through the request
 * code it inherits from StatsTracker. Events from trackEvent are queued in pendingEvents, restored
 * from and saved to ReportStore around the app's lifecycle, and uploaded in batches by
 * flushEvents, either when enough pile up or on each timer tick. Until the device is registered, a
 * tick registers it instead of flushing. Requests that need a uuid but find none are parked in
 * pendingRequests, and a successful registration replays the parked active, UTM and purchase
 * reports. init must run before the other methods, since it sets the context, zone URLs and queue.
 */
package app.analytics;

import utils.DeviceIdUtil;
import utils.JsonUtil;
import log.Logger;
import utils.ReportStore;
import utils.TaskPool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import api.DialogFactory;
import api.RegisterResponse;
import api.UtmHelper;

import core.AppInfo;
import core.HttpClient;
import core.ResponseCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ReportingTracker extends StatsTracker {
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static ReportingTracker instance;
    /**
     * Server zone last chosen by applyZone; 3 until init or applyZone changes it.
     */
    public int zone = 3;

    /**
     * Purchase host plus path, set by applyZone. Purchase URLs are built as absolute strings from
     * it, while other requests use paths relative to the analytics base handed to HttpClient.
     * Empty until a known zone is applied.
     */
    public String baseUrl = "";

    /**
     * Passed to ReportStore.markPurchaseReported when a parked purchase-history report is replayed
     * after registration.
     */
    public String pendingPurchaseSource;
    /**
     * Filled asynchronously by DeviceInfoLoader and stays null until that finishes, so any request
     * built earlier sends null for it.
     */
    public String deviceAdId;
    public int getZone() {
        return zone;
    }

    /**
     * Creates the shared instance on the first call. The second null check inside the class lock
     * stops two threads that both saw null from each creating one.
     */
    public static ReportingTracker getInstance() {
        if (instance == null) {
            synchronized (ReportingTracker.class) {
                if (instance == null) {
                    instance = new ReportingTracker();
                }
            }
        }
        return instance;
    }

    public ReportingTracker() {

    }


    /**
     * True until an active-duration report succeeds; reportActiveDuration does nothing once it is
     * false.
     */
    public boolean activeReportPending = true;
    /**
     * Starts true, which blocks reportActiveDuration. registerDeviceWithPseudoId sets it false,
     * and it stays false only when the device is already registered; otherwise it is set back to
     * true before the register request is sent.
     */
    public boolean registering = true;
    /**
     * Last non-empty pseudo id given to registration or the UTM upload. It is sent as it stands,
     * possibly null, when callers pass an empty one.
     */
    public String pseudoUserId;

    /**
     * Set while an event batch is in flight so flushEvents starts no second upload; either
     * callback clears it.
     */
    public boolean uploading = false;
    /**
     * Queue of unsent events, oldest first; the list itself is the lock for changes to it.
     */
    public List<TimedEvent> pendingEvents = new LinkedList<>();

    /**
     * Queue length at which a non-forced flush starts an upload.
     */
    public int batchSize = 5;
    /**
     * Cap on queued events: older ones are dropped beyond it, both on restore in init and in
     * trackEvent.
     */
    public final int maxEvents = 1000;

    public String cachedUuid;

    /**
     * Returns the AppInfo uuid if it is set. Otherwise it loads the uuid once into cachedUuid and,
     * when canGenerate is true and loading found nothing, generates one with DeviceIdUtil. Later
     * calls return the cached value while AppInfo still has none. With canGenerate false and
     * nothing stored, the result is whatever loading left, possibly empty.
     */
    public String resolveUuid(boolean canGenerate) {
        String candidate = AppInfo.getInstance().getUuid();
        if (!TextUtils.isEmpty(candidate)) {
            return candidate;
        }
        // Loading runs only while cachedUuid is empty, so a cached value is never overwritten
        // here.
        if (TextUtils.isEmpty(cachedUuid)) {
            AppInfo.getInstance().loadUuid(context);
            cachedUuid = AppInfo.getInstance().getUuid();
            if (TextUtils.isEmpty(cachedUuid) && canGenerate) {
                cachedUuid = DeviceIdUtil.generateId(context);
            }
        }
        return cachedUuid;
    }

    /**
     * Stores package name, version and openId in AppInfo, reloads the uuid from the context and
     * refreshes commonParams, which also renews requestId. The context must already be set by
     * init.
     */
    public void setAppInfo(String pkgName, String appVersion, String openId) {
        if (Logger.INSTANCE.isDebug()) {
            Logger.INSTANCE.log("packageName:" + pkgName + "   appVersion:" + appVersion + "  openId:" + openId);
        }
        AppInfo.getInstance().setPkgName(pkgName);
        AppInfo.getInstance().setVersionName(appVersion);
        AppInfo.getInstance().setOpenId(openId);
        AppInfo.getInstance().loadUuid(context);
        fillCommonParams();
    }

    /**
     * Refreshes commonParams right away so the next request carries the new channel.
     */
    public void setChannelName(String channel) {
        AppInfo.getInstance().setChannelName(channel);
        fillCommonParams();
    }

    /**
     * Zones 1, 2 and 3 each set baseUrl from their own purchase host and give HttpClient their own
     * analytics host with a versioned path. Any other number still updates zone, but it leaves
     * baseUrl unchanged and passes an empty analytics base.
     */
    public void applyZone(int zone) {
        String analyticsBase = "";
        String purchaseBase = "";
        this.zone = zone;
        switch (zone) {
            case 1:
                purchaseBase = "https://sit-buy.shop.example";
                analyticsBase = "https://sit-analytics.stats.example";
                this.baseUrl = purchaseBase + "/zone/1.0.1";
                analyticsBase = analyticsBase + "/vsAnalytics/1.0.1";
                break;
            case 2:
                purchaseBase = "https://buy.shop.example";
                analyticsBase = "https://analytics.stats.example";
                this.baseUrl = purchaseBase + "/zone/1.0.1";
                analyticsBase = analyticsBase + "/vsAnalytics/1.0.1";
                break;
            case 3:
                purchaseBase = "https://cn-buy.shop-cn.example";
                analyticsBase = "https://cn-analytics.shop-cn.example";
                this.baseUrl = purchaseBase + "/zone/1.0.1";
                analyticsBase = analyticsBase + "/vsAnalytics/1.0.1";
                break;
        }
        HttpClient.getInstance().setBaseUrl(analyticsBase);
    }
    @Override
    public void init(Context ctx, int zone) {
        // Must come first: it stores the context and creates pendingRequests, which setAppInfo and
        // the parking code rely on.
        super.init(ctx, zone);
        applyZone(zone);
        try {
            // A failed package lookup is only printed; the queue restore, start marking and ad-id
            // load below still run.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            setAppInfo(packageInfo.packageName, packageInfo.versionName, "");
            setChannelName("GOOGLEPLAY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restores saved events under the queue lock, keeping only the newest maxEvents. With 1200
        // stored, subList(0, 200) is cleared and the last 1000 remain; they are appended after
        // anything already queued.
        synchronized (pendingEvents) {
            List<TimedEvent> stored = ReportStore.loadEvents();
            if (stored.size() > maxEvents) {
                List<TimedEvent> sub = stored.subList(0, stored.size() - maxEvents);
                sub.clear();
            }
            this.pendingEvents.addAll(stored);
        }
        AppInfo.getInstance().markStarted();
        fillCommonParams();
        // The advertising id is fetched on the background task thread; until it arrives, requests
        // carry a null deviceAdId.
        if (TextUtils.isEmpty(deviceAdId)) {
            TaskPool.background().execute(new DeviceInfoLoader(this));
        }
    }

    // 离开APP
    @Override
    public void onAppStopped() {
        super.onAppStopped();
        AppInfo.getInstance().markStopped();

        if (pendingEvents == null) return;
        // The queue is copied first so the background save works on a fixed list while the live
        // queue keeps changing.
        final List<TimedEvent> snapshot = new LinkedList<>(pendingEvents);
        TaskPool.background().execute(new Runnable() {
            @Override
            public void run() {
                ReportStore.saveEvents(snapshot);
            }
        });
    }

    @Override
    public void onTimerTick() {
        // Runs every timer interval on the timer thread. Until ReportStore records a registration,
        // a tick only tries to register with AppInfo's user id. After that it forces an upload of
        // whatever is queued, with a null user id that sendEvents turns into an empty string.
        super.onTimerTick();
        if (!ReportStore.isRegistered()) {
          
            registerDevice(AppInfo.getInstance().getUserId());
            return;
        }
        flushEvents(null, true);
    }


    /**
     * Builds the upload from a user id (null becomes empty), the AppInfo uuid and the events as
     * JSON, and posts it with common params added by sendRequest. The callback is required: with
     * no uuid it gets onError(-1) at once, so flushEvents clears its uploading flag.
     */
    public final void sendEvents(String userId, List<TimedEvent> events, DialogFactory callback) {
        HashMap<String, String> params = new HashMap<>(5);
        if (null == userId) {
            userId = "";
        }
        params.put("userId", userId);
        params.put("uuId", AppInfo.getInstance().getUuid());
        params.put("eventData", JsonUtil.toJson(events));

        String url = "/clientEvent/eventDataReport.html?osType=1";
        // Parked requests are keyed by path, so parking this path again replaces the earlier map.
        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
            if (pendingRequests != null) {
                pendingRequests.put(url, params);
            }
            Logger.INSTANCE.error("uuid is empty，please check it");
            // The events stay queued; ending the upload here lets a later flush send them.
            callback.onError(-1, "uuid is empty");
        } else {
            sendRequest(url, params, callback);
        }

    }

    /**
     * Uploads the whole queue when it holds at least batchSize events or force is true. It does
     * nothing if an upload is already running or the queue is empty. With batchSize 5, the fifth
     * trackEvent call triggers a send while the first four only queue. On failure nothing is
     * removed, and a later flush sends the same events again.
     */
    public final void flushEvents(final String userId, boolean force) {
        Logger.INSTANCE.log("探针暂未上报条数：" + pendingEvents.size());
        if (pendingEvents.size() >= batchSize || force) {
            if (uploading) return;
            if (pendingEvents.size() == 0) return;

            synchronized (pendingEvents) {
                uploading = true;
                // Count fixed at send time, so events appended during the upload stay queued for
                // the next batch.
                final int count = pendingEvents.size();
                if (Logger.INSTANCE.isDebug()) {
                    Logger.INSTANCE.log("探针上报数据："+JsonUtil.toJson(pendingEvents));
                }
                sendEvents(userId, pendingEvents, new DialogFactory() {
                    @Override
                    public void onError(int responseCode, String errorMsg) {
                        super.onError(responseCode, errorMsg);
                        Logger.INSTANCE.log("ERROR 探针暂未上报条数结果：" + pendingEvents.size());
                        uploading = false;
                    }

                    @Override
                    public void onSuccess(String responseData) {
                        super.onSuccess(responseData);
                        ReportStore.onEventsReported();
                        synchronized (pendingEvents) {
                            // Passes count - 1 because removeFirstEvents takes the last index to
                            // drop; a count of 5 removes indices 0 to 4.
                            removeFirstEvents(pendingEvents, count - 1);
                        }
                        Logger.INSTANCE.log("SUCCESS 探针暂未上报条数结果：" + pendingEvents.size());
                        uploading = false;
                    }
                });
            }
        }
    }

    /**
     * Queued event: its name and the wall-clock time in milliseconds when trackEvent queued it. A
     * list of these becomes the eventData JSON.
     */
    public static class TimedEvent {
        public String name;
        public long timestamp;

        public TimedEvent(String name, long timestamp) {
            this.name = name;
            this.timestamp = timestamp;
        }
    }

    /**
     * Removes the first last + 1 elements, always taking index 0 so the list shifts each time.
     * Nothing is removed when the list is null or has fewer than last + 1 elements. Example: size
     * 7 and last 4 give bound 6 ≥ 4, so five removals leave two. It locks this instance,
     * separately from the pendingEvents lock the caller holds.
     */
    public final synchronized void removeFirstEvents(List<TimedEvent> list, int last) {
        if (null != list) {
            int bound = list.size() - 1;

            if (bound >= last) {
                int first = 0;

                for (int i = first; i <= (last - first); i++) {
                    list.remove(0);
                }
            }
        }
    }

    /**
     * Registers with an empty pseudo id, so any earlier pseudoUserId is sent.
     */
    public void registerDevice(String userId) {
        registerDeviceWithPseudoId(userId, "");
    }

    /**
     * Returns early if ReportStore already records registration. Otherwise it saves any AppInfo
     * uuid through DeviceIdUtil, resolves cachedUuid and posts the user id, device uuid, cached
     * uuid, pseudo id and advertising id. Only a response with code 1 and a non-empty uuid marks
     * the device registered and replays parked requests. Any other response leaves it
     * unregistered, so the next timer tick tries again.
     */
    public void registerDeviceWithPseudoId(String userId, String pseudoId) {
        AppInfo.getInstance().markRegistering(userId);
        registering = false;

        if (ReportStore.isRegistered()) {
            return;
        }
        if (!TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
            DeviceIdUtil.saveId(context, AppInfo.getInstance().getUuid());
        }

        // Same lookup as resolveUuid(true): load first, then generate whenever nothing is stored.
        if (TextUtils.isEmpty(cachedUuid)) {
            AppInfo.getInstance().loadUuid(context);
            cachedUuid = AppInfo.getInstance().getUuid();
            if (TextUtils.isEmpty(cachedUuid)) {
                cachedUuid = DeviceIdUtil.generateId(context);
            }
        }
        registering = true;
        String url = "/clientDevice/registerNewDevice.html?osType=1";
        HashMap<String, String> params = new HashMap<>(5);
        if (null == userId) {
            userId = "";
        }
        params.put("userId", userId);
        params.put("deviceUuid", AppInfo.getInstance().getDeviceUuid());
        params.put("uuId", cachedUuid);

        if (!TextUtils.isEmpty(pseudoId)) {
            pseudoUserId = pseudoId;
        }
        params.put("userPseudoId", pseudoUserId);
        params.put("deviceAdId", deviceAdId);
        // UtmHelper.sync runs only when a UTM source was stored earlier.
        if (!TextUtils.isEmpty(ReportStore.getUtmSource())) {
            UtmHelper.sync();
        }
        sendRequest(url, params, new DialogFactory() {
            @Override
            public void onError(int responseCode, String errorMsg) {
                super.onError(responseCode, errorMsg);
            }

            @Override
            public void onSuccess(String responseData) {
                try {
                    RegisterResponse data = JsonUtil.fromJson(responseData, RegisterResponse.class);
                    if (data != null) {
                        if (data.getCode() == 1) {
                            String retId = data.getUuid();
                            if (!TextUtils.isEmpty(retId)) {
                                // From here on, onTimerTick flushes events instead of registering.
                                ReportStore.markRegistered();

                                // Replays parked requests in a fixed order: active report, UTM
                                // source, purchase history, then purchase. Each key is removed
                                // right after its resend starts, whatever that resend's outcome.
                                if (pendingRequests != null) {
                                    if (pendingRequests.containsKey("/clientDevice/activeDeviceReport.html?osType=1")) {
                                        sendRequest("/clientDevice/activeDeviceReport.html?osType=1", pendingRequests.get("/clientDevice/activeDeviceReport.html?osType=1"), new ResponseCallback() {
                                            @Override
                                            public void onError(int code, String error) {

                                            }

                                            @Override
                                            public void onSuccess(String response) {
                                                activeReportPending = false;
                                            }
                                        });
                                        pendingRequests.remove("/clientDevice/activeDeviceReport.html?osType=1");
                                    }
                                    if (pendingRequests.containsKey("/clientDevice/upDeviceUtmSource.html?osType=1")) {
                                        // The UTM upload is rebuilt from current AppInfo values
                                        // rather than the parked map, and it still returns early
                                        // if already uploaded.
                                        uploadUtmSource("");
                                        pendingRequests.remove("/clientDevice/upDeviceUtmSource.html?osType=1");
                                    }
                                    // Purchase keys include baseUrl, so they match only when the
                                    // zone is the same as when they were parked.
                                    String purchaseInfo = baseUrl + "/googlePay/purchaseHistoryRecordReport.html";
                                    if (pendingRequests.containsKey(purchaseInfo)) {
                                        // reportEvent sends with a null callback, so the outcome
                                        // of this replay is not handled.
                                        reportEvent(purchaseInfo, pendingRequests.get(purchaseInfo));
                                        pendingRequests.remove(purchaseInfo);
                                        ReportStore.markPurchaseReported(pendingPurchaseSource);
                                    }

                                    String purchase = baseUrl + "/googlePay/purchaseReport.html";
                                    if (pendingRequests.containsKey(purchase)) {
                                        reportEvent(purchase, pendingRequests.get(purchase));
                                        pendingRequests.remove(purchase);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is logged by its message only, and the device stays
                    // unregistered.
                    Logger.INSTANCE.error(e.getMessage());
                }
            }
        });
    }

    public void reportActiveDuration() {
        // Sends the active duration from ReportStore. It does nothing after a success has cleared
        // activeReportPending, or while registering is true. With no uuid the params are parked
        // for replay after registration; a failed send leaves activeReportPending true, so a later
        // call tries again.
        if (!activeReportPending || registering) return;
        String url = "/clientDevice/activeDeviceReport.html?osType=1";
        String userId = AppInfo.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>(5);
        if (null == userId) {
            userId = "";
        }
        params.put("userId", userId);
        params.put("uuId", AppInfo.getInstance().getUuid());
        params.put("activeDuration", String.valueOf(ReportStore.getActiveDuration()));

        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
            if (pendingRequests != null) {
                pendingRequests.put("/clientDevice/activeDeviceReport.html?osType=1", params);
            }
            Logger.INSTANCE.error("uuid is empty，please check it");
        } else {
            sendRequest(url, params, new ResponseCallback() {
                @Override
                public void onError(int responseCode, String errorMsg) {

                }

                @Override
                public void onSuccess(String responseData) {
                    activeReportPending = false;
                }
            });
        }
    }

    public void uploadUtmSource(String pseudoId) {
        // Returns at once if ReportStore says the upload happened, which UtmSourceCallback records
        // on success. A non-empty pseudoId replaces pseudoUserId first. With no uuid the params
        // are parked, and a successful registration calls this method again.
        if (ReportStore.isUtmUploaded()) {
            return;
        }
        String url = "/clientDevice/upDeviceUtmSource.html?osType=1";
        if (!TextUtils.isEmpty(pseudoId)) {
            pseudoUserId = pseudoId;
        }
        HashMap<String, String> params = new HashMap<>(5);
        params.put("uuId", AppInfo.getInstance().getUuid());
        params.put("userId", AppInfo.getInstance().getUserId());
        params.put("lang", AppInfo.getInstance().getLang());
        params.put("channelName", AppInfo.getInstance().getChannelName());
        params.put("appVersion", AppInfo.getInstance().getVersionName());
        params.put("pkgName", AppInfo.getInstance().getPkgName());
        params.put("userPseudoId", pseudoUserId);

        params.put("deviceAdId", deviceAdId);

        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
            if (pendingRequests != null) {
                pendingRequests.put(url, params);
            }
            Logger.INSTANCE.error("uuid is empty，please check it");
        } else {
            sendRequest(url, params, new UtmSourceCallback(this));
        }
    }


    /**
     * Queues a named event stamped with the current time, then tries a non-forced flush; empty or
     * null names are ignored.
     */
    public void trackEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        synchronized (pendingEvents) {
            pendingEvents.add(new TimedEvent(eventName, System.currentTimeMillis()));
            // Past maxEvents the oldest is dropped: the 1001st event removes index 0, keeping
            // 1000.
            if (pendingEvents.size() > maxEvents) {
                pendingEvents.remove(0);
            }
        }
        flushEvents(AppInfo.getInstance().getUserId(), false);
    }


    public void reportPurchase(String orderId, String productId, long purchaseTime, String purchaseToken, String productType) {
        reportPurchaseWithAppsflyer(orderId, productId, purchaseTime, purchaseToken, productType, "");
    }

    /**
     * productType must be non-null, since equals is called on it; "inapp" maps to 1 and any other
     * value to 2. The URL is absolute, built from baseUrl. With no uuid the params are parked
     * under that URL for replay after registration.
     */
    public void reportPurchaseWithAppsflyer(String orderId, String productId, long purchaseTime, String purchaseToken, String productType, String appsflyerId) {
        if (Logger.INSTANCE.isDebug()) {
            Logger.INSTANCE.log("orderId：" + orderId + "productId：" + productId + "purchaseTime：" + purchaseTime + "purchaseToken：" + purchaseToken);
        }
        HashMap<String, String> params = new HashMap<>(5);
        params.put("userPseudoId", pseudoUserId);
        String type = productType.equals("inapp") ? "1" : "2";
        params.put("productType", type);//1 内购 2订阅
        params.put("orderId", orderId);
        params.put("productId", productId);
        params.put("purchaseTime", String.valueOf(purchaseTime));
        params.put("purchaseToken", purchaseToken);
        params.put("appsflyer_id", appsflyerId);
        params.put("uuId", AppInfo.getInstance().getUuid());
        params.put("channelname", AppInfo.getInstance().getChannelName());
        params.put("lang", AppInfo.getInstance().getLang());
        params.put("versionName", AppInfo.getInstance().getVersionName());
        params.put("pkgName", AppInfo.getInstance().getPkgName());
        String url = baseUrl + "/googlePay/purchaseReport.html";
        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
            if (pendingRequests != null) {
                pendingRequests.put(url, params);
            }
            Logger.INSTANCE.error("uuid is empty，please check it");
        } else {
            sendRequest(url, params, new DialogFactory() {
                @Override
                public void onError(int responseCode, String errorMsg) {
                    super.onError(responseCode, errorMsg);
                    Logger.INSTANCE.error("eventReportPurchase error! responseCode:" + responseCode + ",errorMsg:" + errorMsg);
                }

                @Override
                public void onSuccess(String responseData) {
                    super.onSuccess(responseData);
                    ReportStore.markPurchaseReported("subs");
                }
            });
        }
    }

    /**
     * Uploads whatever is queued now with AppInfo's user id, regardless of batchSize. It still
     * returns early while an upload runs or when the queue is empty.
     */
    public void forceFlush() {
        flushEvents(AppInfo.getInstance().getUserId(), true);
    }
}
