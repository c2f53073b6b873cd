/*
 * Helpers that read nested values from org.json objects and convert between JSON text and objects
 * with Gson. The path readers walk a chain of child objects and turn a missing link into null. The
 * Gson wrappers build a fresh Gson on each call, catch any parse exception, report it and return
 * null instead of throwing.
 */
package com.lanbera.neuro.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonTricks {

    /**
     * Walks every name except the last, so the result is the parent of the final key. For the path
     * ("a","b","c") it returns jo.a.b, and for a single name it returns jo unchanged.
     */
    public static JSONObject getJSONObject(JSONObject jo, String... namePath) {
        return getJSONObject(jo, namePath, 0, namePath.length - 1);
    }

    protected static JSONObject getJSONObject(JSONObject jo, String[] namePath,
                                              int index, int last) {
        // Covers an empty or one-name path, where last is -1 or 0 and no lookup is made.
        if (index >= last) {
            return jo;
        }
        // Stops early when a link is missing or is not an object, because optJSONObject then
        // returns null and that null is returned.
        while (index < last && jo != null) {
            jo = jo.optJSONObject(namePath[index++]);
        }
        return jo;
    }

    /**
     * Finds the parent with the same walk and reads the last name as text. A missing parent gives
     * null, while a missing final key gives the empty string from optString.
     */
    public static String getString(JSONObject jo, String... namePath) {
        JSONObject m = getJSONObject(jo, namePath, 0, namePath.length - 1);
        if (m != null) {
            return m.optString(namePath[namePath.length - 1]);
        } else {
            return null;
        }
    }

    public static String getSimpleString(Object object) {
        // Null maps to an empty string rather than to JSON text.
        if (object == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static <T> T getSimpleObject(String json, Class<T> classZ) {

        Gson gson = new Gson();
        T t = null;
        try {
            // Any parse failure is caught and logged together with the input text, leaving t as
            // null.
            t = gson.fromJson(json, classZ);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jsonTricks", "get obj error ... the json is " + json + e.getMessage());
        }
        return t;
    }

    /**
     * The custom adapter applies only when type is TreeMap<String, Object>. Top-level primitive
     * values are then stored as strings (the number 5 becomes "5"), and nested objects, arrays and
     * JSON nulls stay as Gson JsonElement trees, with keys kept in sorted order. Non-object input
     * throws inside the adapter, is caught below and yields null.
     */
    public static Object jsonToMap(String json, Type type) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(
                        new TypeToken<TreeMap<String, Object>>() {
                        }.getType(),
                        new JsonDeserializer<TreeMap<String, Object>>() {

                            @Override
                            public TreeMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                                final TreeMap<String, Object> treeMap = new TreeMap<>();
                                final JsonObject jsonObject = json.getAsJsonObject();
                                final Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet) {
                                    Object obj = entry.getValue();
                                    if (obj instanceof JsonPrimitive) {
                                        treeMap.put(entry.getKey(), ((JsonPrimitive) obj).getAsString());
                                    } else {
                                        treeMap.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                return treeMap;
                            }
                        }).create();
        Object t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jsonTricks", "get obj error ... the json is " + json + e.getMessage());
        }
        return t;
    }
    /**
     * Same as the Class version but takes a generic Type, so the result cast is unchecked.
     * Failures are only printed, not logged, and return null.
     */
    public static <T> T getSimpleObject(String json, Type type) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
