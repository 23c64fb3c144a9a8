package com.zaltalio.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Utility class for converting normal Java Objects to JSON and
 * extracting Java Objects from JSON strings
 */
public class HLJsonUtils{

    /**
     * Convert a JSON String to an object of the type referenced by the Class parameters
     * @param json String of type JSON to be parsed into an Object
     * @param tClass Class that you want the JSONString to be converted to
     * @param <T> .class of the object that needs to be retrieved (type of object)
     * @return returns an object of the type given by tClass
     */
    public static  <T> T convertJSONStringToPOJO(String json, Class<T> tClass) {

        // A null or empty json gives null; malformed input throws JsonSyntaxException.
        Gson gson = new Gson();
        T item = gson.fromJson(json, tClass);

        return item;
    }

    /**
     * Convert a JSON Object to an object of the type referenced by the Class parameters
     * @param jsonObject JsonObject to be parsed
     * @param tClass Class that you want the JSONString to be converted to
     * @param <T> .class of the object that needs to be retrieved (type of object)
     * @return returns an object of the type given by tClass
     */
    public static  <T> T convertJSONObjectToPOJO(JSONObject jsonObject, Class<T> tClass) {

        Gson gson = new Gson();
        // Round-trips through the JSON text, so jsonObject must be non-null.
        T item = gson.fromJson(jsonObject.toString(), tClass);

        return item;
    }

    /**
     * Convert an object of any type to a JSON string
     * @param pojo Any type of object
     * @return The converted JSON string
     */
    public static String convertPOJOToJSONString(Object pojo) {
        Gson gson = new Gson();
        return gson.toJson(pojo);
    }

    /**
     * Get a list of values from of all the entries in an hashmap
     * @param map contains a hashmap where the values are to be retrieved
     * @param <K> The type of key of the HashMap
     * @param <V> The type of Value of the HashMap
     * @return returns the list of values in the HashMap (type V object)
     */
    public static <K, V> List<V> createListFromMapEntries(HashMap<K, V> map) {
        List<V> list;
        list = new ArrayList<>();
        // Copies the values into a new list in HashMap iteration order, which is not insertion
        // order; the map is not changed.
        list.addAll(map.values());
        return list;
    }

    /**
     * Convert a string to a Hashmap
     * @param jsonString The string that contains the HashMap
     * @return the parsed hashmap
     */
    public static HashMap<String, AssessFilterSectionItemModel.Filter> getCustomMapFromString(String jsonString) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic value type past erasure, so values come back as Filter
        // objects rather than generic maps.
        Type hashType = new TypeToken<HashMap<String, AssessFilterSectionItemModel.Filter>>(){}.getType();
        HashMap<String, AssessFilterSectionItemModel.Filter> customMap = gson.fromJson(jsonString, hashType);
        return customMap;
    }

    /**
     * Convert a HashMap to a JsonString
     * @param customMap hashmap to be converted to string onject containin that key and value in a string format
     * @return The converted string
     */
    public static String convertCustomMapToString(HashMap<String, AssessFilterSectionItemModel.Filter> customMap) {
        // Keys are Strings, so complex key serialization still writes them as plain object keys.
        // Pretty printing only adds whitespace, and the result reads back through
        // getCustomMapFromString.
        String json = new GsonBuilder().enableComplexMapKeySerialization()
                .setPrettyPrinting().create()
                .toJson(customMap, new TypeToken<HashMap<String, AssessFilterSectionItemModel.Filter>>(){}.getType());
        return json;
    }
}
