package com.lorritec.baqumall.member.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /** The reply text read as cls; IOException when it is not such JSON. */
    public static <T> T fromJson(String json, Class<T> cls) throws IOException {
        try {
            return gson.getAdapter(cls).fromJson(json);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }

    public static String mapToJSON(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }
}
