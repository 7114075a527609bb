package com.example.fanrun.share;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings kept in SharedPreferences under a key (the cart keeps its chosen lines' ids
 * under "point"). The list holds each string once, in the order they were added.
 */
public class SharedPrefsStrListUtil {

    private static final String FILE = "str_list";

    /** Adds the item at the end unless the list already holds it. */
    public void addStrListItem(Context context, String key, String item) {
        List<String> list = getStrListValue(context, key);
        if (!list.contains(item)) {
            list.add(item);
            save(context, key, list);
        }
    }

    public void removeStrListItem(Context context, String key, String item) {
        List<String> list = getStrListValue(context, key);
        if (list.remove(item)) {
            save(context, key, list);
        }
    }

    /** The list under the key; empty when there is none. */
    public List<String> getStrListValue(Context context, String key) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void save(Context context, String key, List<String> list) {
        prefs(context).edit().putString(key, new JSONArray(list).toString()).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
