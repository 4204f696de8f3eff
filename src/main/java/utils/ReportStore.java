/*
 * Keeps the reporter's state in a SharedPreferences file that init chooses, and every other call
 * reads or writes it through the static prefs field. Events go in and out as one JSON list. The
 * flags and the purchase type are single keys. Active time is a running millisecond sum that
 * getActiveDuration turns into seconds. All writes use apply.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ReportingTracker;

/**
 * What the reporter keeps across launches, per zone: the queued events, whether the device is
 * registered, the UTM source and whether it was sent, the last reported purchase type, and the
 * app's total active time.
 */
public final class ReportStore {
    /**
     * Null until init runs; only isRegistered and getUtmSource check for that, so every other call
     * needs init first.
     */
    private static SharedPreferences prefs;

    private ReportStore() {
    }

    public static void init(Context context, int zone) {
        // Each zone has its own file, e.g. zone 3 uses report_store_3, and calling init again
        // points every later call at that zone's file.
        prefs = context.getSharedPreferences("report_store_" + zone, Context.MODE_PRIVATE);
    }

    public static List<ReportingTracker.TimedEvent> loadEvents() {
        List<ReportingTracker.TimedEvent> events = null;
        String json = prefs.getString("events", null);
        if (json != null) {
            // JsonUtil.fromJson takes a Class, which cannot carry the list's element type, so a
            // TypeToken tells Gson to build TimedEvent elements.
            events = new com.google.gson.Gson().fromJson(json, new TypeToken<ArrayList<ReportingTracker.TimedEvent>>() {
            }.getType());
        }
        // A missing key, or stored JSON that parses to null, gives a new empty list, so callers
        // never get null.
        return events != null ? events : new ArrayList<>();
    }

    public static void saveEvents(List<ReportingTracker.TimedEvent> events) {
        prefs.edit().putString("events", JsonUtil.toJson(events)).apply();
    }

    /** Sent events are removed from the queue by the reporter; the stored copy goes with them. */
    public static void onEventsReported() {
        prefs.edit().remove("events").apply();
    }

    public static boolean isRegistered() {
        return prefs != null && prefs.getBoolean("registered", false);
    }

    public static void markRegistered() {
        prefs.edit().putBoolean("registered", true).apply();
    }

    public static String getUtmSource() {
        return prefs == null ? "" : prefs.getString("utm_source", "");
    }

    public static boolean isUtmUploaded() {
        return prefs.getBoolean("utm_uploaded", false);
    }

    public static void onUtmSourceReported() {
        prefs.edit().putBoolean("utm_uploaded", true).apply();
    }

    public static void markPurchaseReported(String productType) {
        prefs.edit().putString("purchase_reported", productType).apply();
    }

    /** Whole seconds the app has been in use, the running session included. */
    public static long getActiveDuration() {
        // Integer division drops the remainder: 90000 ms stored plus a 4500 ms session gives 94
        // seconds.
        return (prefs.getLong("active_ms", 0L) + core.AppInfo.getInstance().getSessionMillis()) / 1000L;
    }

    public static void addActiveTimeOf(long millis) {
        // Adds to the stored total instead of replacing it, so each call's millis accumulate.
        prefs.edit().putLong("active_ms", prefs.getLong("active_ms", 0L) + millis).apply();
    }
}
