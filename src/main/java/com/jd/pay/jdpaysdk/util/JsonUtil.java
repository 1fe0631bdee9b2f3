/*
 * Wraps one shared Gson instance built once with an exclusion strategy. The strategy is registered
 * only for serialization, so fields marked @Exclude are left out of JSON output but are still
 * filled when parsing.
 */
package com.jd.pay.jdpaysdk.util;

import com.branorio.exclusion.AnnotationExclusionStrategy;
import com.branorio.exclusion.Exclude;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON 转换（gson）：字段名取 @SerializedName，转成 JSON 时略去 @Exclude 字段；JSON 有误时抛出 gson 的异常
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .addSerializationExclusionStrategy(new AnnotationExclusionStrategy(Exclude.class))
            .create();

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Takes a Type so generic targets such as lists keep their element type when parsed.
     */
    public static <T> T jsonToObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The explicit type makes Gson serialize by a declared generic type rather than the object's
     * runtime class.
     */
    public static String objectToJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
