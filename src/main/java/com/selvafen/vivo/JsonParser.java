package com.selvafen.vivo;

import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns "" when the object is null or lacks the key, so callers may compare the result at once.
     */
    public static String getString(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        return json.optString(key, "");
    }
}
