// Stand-in for the MoEngage SDK (marketing and push service, not served): it reaches no MoEngage server.
package com.moengage.core;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns JSON arrays of the server's answers into collections of strings.
 */
public final class ApiResponseUtility {

    private ApiResponseUtility() {
    }

    /** The array's items as strings, in order, or null for a null array. */
    public static List<String> jsonArrayToStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** The array's distinct items as strings, or null for a null array. */
    public static Set<String> jsonArrayToStringSet(JSONArray array) {
        List<String> list = jsonArrayToStringList(array);
        return list == null ? null : new HashSet<>(list);
    }
}
