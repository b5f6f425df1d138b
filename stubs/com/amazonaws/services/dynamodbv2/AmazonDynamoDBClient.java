// Stand-in for the AWS SDK's AmazonDynamoDBClient, with the server kept in the process: one static store of tables for the whole JVM.
package com.amazonaws.services.dynamodbv2;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3Client;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AmazonDynamoDBClient {

    /** System property naming a JSON seed file: { "tableName": [ {attributes...}, ... ] }. */
    public static final String SEED_PROPERTY = "selfhealing.seed";

    /** Table name to its items; an item is a map of attribute name to value (String, Number, Boolean, List, Map). */
    private static final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private static boolean loaded;

    public AmazonDynamoDBClient(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    /** Empties every table and the stand-in S3, then reads the seed file again (if the property names one). */
    public static synchronized void reset() {
        tables.clear();
        AmazonS3Client.clearObjects();
        loaded = false;
        ensureLoaded();
    }

    /** A copy of the item whose attributes equal every entry of key, or null. */
    public static synchronized Map<String, Object> getItem(String tableName, Map<String, Object> key) {
        Map<String, Object> item = find(tableName, key);
        return item == null ? null : copyMap(item);
    }

    /** Writes attributes into the item with this key, creating it if absent. A null value removes the attribute. */
    public static synchronized void putItem(String tableName, Map<String, Object> key, Map<String, Object> attributes) {
        Map<String, Object> item = find(tableName, key);
        if (item == null) {
            item = new LinkedHashMap<>();
            table(tableName).add(item);
        }
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            if (e.getValue() == null) {
                item.remove(e.getKey());
            } else {
                item.put(e.getKey(), copy(e.getValue()));
            }
        }
        for (Map.Entry<String, Object> e : key.entrySet()) {
            item.put(e.getKey(), copy(e.getValue()));
        }
    }

    /** Removes the item with this key; true if there was one. */
    public static synchronized boolean deleteItem(String tableName, Map<String, Object> key) {
        Map<String, Object> item = find(tableName, key);
        return item != null && table(tableName).remove(item);
    }

    private static List<Map<String, Object>> table(String tableName) {
        ensureLoaded();
        List<Map<String, Object>> items = tables.get(tableName);
        if (items == null) {
            items = new ArrayList<>();
            tables.put(tableName, items);
        }
        return items;
    }

    private static Map<String, Object> find(String tableName, Map<String, Object> key) {
        for (Map<String, Object> item : table(tableName)) {
            boolean match = true;
            for (Map.Entry<String, Object> e : key.entrySet()) {
                if (!sameValue(item.get(e.getKey()), e.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return item;
            }
        }
        return null;
    }

    /** Numbers compare by value (0, 0L and 0.0 are the same key); everything else by equals. */
    private static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(e.getKey()), copy(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<?>) value) {
                copy.add(copy(element));
            }
            return copy;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copyMap(Map<String, Object> item) {
        return (Map<String, Object>) copy(item);
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        String path = System.getProperty(SEED_PROPERTY);
        if (path == null || path.isEmpty()) {
            loaded = true;
            return;
        }
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONObject seed = new JSONObject(text);
            Iterator<String> names = seed.keys();
            while (names.hasNext()) {
                String tableName = names.next();
                JSONArray items = seed.getJSONArray(tableName);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    list.add(fromJson(items.getJSONObject(i)));
                }
                tables.put(tableName, list);
            }
            loaded = true;
        } catch (IOException | JSONException e) {
            tables.clear();
            throw new IllegalStateException("cannot read DynamoDB seed " + path + ": " + e.getMessage(), e);
        }
    }

    private static Map<String, Object> fromJson(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> names = object.keys();
        while (names.hasNext()) {
            String name = names.next();
            Object value = fromJsonValue(object.get(name));
            if (value != null) {
                map.put(name, value);
            }
        }
        return map;
    }

    private static Object fromJsonValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return fromJson((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
