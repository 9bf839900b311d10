/*
 * Exposes one lazily created Gson through static helpers that parse from strings or readers and
 * serialize objects. The holder class defers creating Gson until first use, and class
 * initialization makes that creation happen once. The Type overloads keep generic arguments such
 * as BaseResponse<List<X>>, which a Class cannot carry.
 */
package com.torvelix.droid.request;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class JsonUtils {

    private static class GsonHolder {
        private static Gson INSTANCE = new Gson();
    }

    private static Gson getGson() {
        return GsonHolder.INSTANCE;
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, clazz);
    }

    /**
     * ParsingCallback calls this with a ParameterizedType so that nested data lists parse to their
     * element types.
     */
    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    public static <T> T fromJson(Reader reader, Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        return getGson().fromJson(reader, clazz);
    }

    public static <T> T fromJson(Reader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static String toJson(Object src, Type type) {
        return getGson().toJson(src, type);
    }


}
