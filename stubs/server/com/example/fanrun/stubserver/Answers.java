// Stands in for the shop server's answer building: the app's response wrappers filled from the
// store's data, shared by the catalogue's handler classes.
package com.example.fanrun.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds answers with Gson: the data goes to a JSON tree and is read back as the wrapper's own
 * data type, so an answer holds exactly the fields of the app's model class (the store's field
 * names follow the models).
 */
final class Answers {

    static final Gson GSON = new Gson();
    static final int OK = 200;
    /** The state of a refused request: the screens act only on 200. */
    static final int REFUSED = 201;

    private Answers() {
    }

    /** The wrapper type filled with state, message and data (data may be null). */
    static <T> T answer(Class<T> type, int state, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("state", state);
        json.addProperty("message", message);
        if (data != null) {
            json.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return GSON.fromJson(json, type);
    }

    static <T> T ok(Class<T> type, Object data) {
        return answer(type, OK, "成功", data);
    }

    static <T> T refused(Class<T> type, String message) {
        return answer(type, REFUSED, message, null);
    }

    /** The store object as a JSON object, to add or rename fields before it is answered. */
    static JsonObject tree(Object o) {
        return GSON.toJsonTree(o).getAsJsonObject();
    }

    /** Page number page (1-based; anything below 1 counts as 1) of size items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The int in a field the app sends as text; 0 when it is empty or not a number. */
    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean given(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
