/*
 * Holds, as one process-wide instance, the ids and names that reports carry and the clock reading
 * of the current session. The uuid comes from DeviceIdUtil, either set by generateId or read by
 * loadUuid, while device facts are read live from Build and the default Locale. markStarted and
 * markStopped bracket active time, and each stop hands the elapsed span to ReportStore.
 */
package core;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.util.Locale;

import utils.DeviceIdUtil;
import utils.ReportStore;

/**
 * The app and device facts that every report carries, and the running session's start.
 */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    /**
     * Only uuid and userId turn null into empty text; the other setters store what they get, null
     * included.
     */
    private String uuid = "";
    private String userId = "";
    private String pkgName = "";
    private String versionName = "";
    private String openId = "";
    private String channelName = "";
    /**
     * Zero means no session was started, and getSessionMillis then reports 0.
     */
    private long sessionStart;

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid == null ? "" : uuid;
    }

    /** Reads the id that DeviceIdUtil kept; without a context or a kept id the uuid stays. */
    public void loadUuid(Context context) {
        String stored = DeviceIdUtil.loadId(context);
        if (stored != null && !stored.isEmpty()) {
            uuid = stored;
        }
    }

    /** The device's own uuid, which is the install's id here. */
    public String getDeviceUuid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void markRegistering(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * The default Locale is what LanguageManager last applied, so this reports the app's chosen
     * language.
     */
    public String getLang() {
        return Locale.getDefault().getLanguage();
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPhoneBrand() {
        return Build.BRAND;
    }

    public void markStarted() {
        sessionStart = SystemClock.elapsedRealtime();
    }

    /** Adds the session so far to the stored active time and starts counting anew. */
    public void markStopped() {
        // Started at elapsed 10,000 ms and stopped at 70,000: 60,000 ms is added and counting
        // restarts at 70,000, so a second stop only adds the time since this one.
        long millis = getSessionMillis();
        if (millis > 0) {
            ReportStore.addActiveTimeOf(millis);
        }
        // Reset even when nothing was added, so a stop before any start begins a count from here.
        sessionStart = SystemClock.elapsedRealtime();
    }

    public long getSessionMillis() {
        return sessionStart == 0 ? 0 : SystemClock.elapsedRealtime() - sessionStart;
    }
}
