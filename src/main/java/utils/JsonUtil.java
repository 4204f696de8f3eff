/*
 * Turns objects into JSON and back through one Gson instance that serves the whole process, so no
 * caller has to build its own.
 */
package utils;

import com.google.gson.Gson;

/** JSON of the report requests and answers, through one shared Gson. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
