package com.lorritec.baqumall.member.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

public class JsonUtil {

    /** The list's beans as a JSON array (one object per bean, by field name). */
    public static JSONArray GoodIn2Json(List<?> list) throws JSONException {
        return new JSONArray(new Gson().toJson(list));
    }
}
