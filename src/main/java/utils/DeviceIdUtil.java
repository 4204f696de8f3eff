/*
 * generateId derives an id, stores it under "uuid" in the "device_id" preferences and sets it on
 * AppInfo; loadId reads it back, giving empty text for no context or nothing stored.
 */
package utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import core.AppInfo;

/**
 * The id this install reports under: made once from the device's ANDROID_ID (random when there is
 * none), kept in the app's preferences and set as AppInfo's uuid.
 */
public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    public static String generateId(Context context) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A name-based UUID gives the same id for the same ANDROID_ID on every call; the random
        // fallback differs each time and overwrites the stored one.
        String id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        saveId(context, id);
        AppInfo.getInstance().setUuid(id);
        return id;
    }

    public static void saveId(Context context, String id) {
        // Without a context nothing is stored, though generateId still sets AppInfo.
        if (context != null) {
            context.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("uuid", id).apply();
        }
    }

    public static String loadId(Context context) {
        return context == null ? "" : context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("uuid", "");
    }
}
