package com.zaltalio.common.utils;

import java.util.Collection;

public class StringManipulationUtils {

    /**
     * Upper-cases the first character and keeps the rest as it is: "maths tutor" gives "Maths tutor".
     * An empty text is returned unchanged.
     */
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Joins the items' texts with the separator, in the collection's iteration order: {1, 4} and ","
     * give "1,4". An empty collection gives "".
     */
    public static String joinList(Collection<?> items, String separator) {
        StringBuilder joined = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                joined.append(separator);
            }
            first = false;
            joined.append(item);
        }
        return joined.toString();
    }
}
