package com.core.pojo.gson;

import com.google.gson.Gson;

/**
 * The one Gson instance that reads stored purchases.
 */
public class GsonManager {
    private static Gson gson;

    public static Gson getGsonBuilderInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
