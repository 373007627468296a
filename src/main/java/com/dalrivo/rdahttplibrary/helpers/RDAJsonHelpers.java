/*
 * Converts between Java objects and JSON text with Gson, building a fresh Gson for every call; the
 * two jsonToObject overloads differ in how the target type is given.
 */
package com.dalrivo.rdahttplibrary.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Json Helpers
 */
 
public final class RDAJsonHelpers {

    public static String listToJson(ArrayList<?> list) {
        return new GsonBuilder().create().toJsonTree(list).getAsJsonArray().toString();
    }

    /**
     * Parses through a lenient JsonReader, so some non-standard JSON is tolerated; classType
     * should describe a list type, since the result is returned as ArrayList<T>.
     */
    public static <T> ArrayList<T> jsonToObject(String jsonDocument, Type classType) {
        ArrayList<T> feed = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonDocument));
            reader.setLenient(true);
            feed = gson.fromJson(reader, classType);
        } catch (JsonSyntaxException e) {
            throw e;
        }
        return feed;
    }

    public static String objectToJson(Object value){
        Gson gson = new Gson();
        return gson.toJson(value);
    }

    public static <W> W jsonToObject(String jsonString, Class<?> clazz) throws JsonSyntaxException{
        W obj = null;
        try {
            Gson gson = new Gson();
            // The unchecked cast lets the caller's target type W be inferred; a mismatch surfaces
            // as a ClassCastException where the result is used.
            obj = gson.fromJson(jsonString, (Class<W>) clazz);
        } catch (JsonSyntaxException e) {
            throw e;
        }
        return obj;
    }

}
