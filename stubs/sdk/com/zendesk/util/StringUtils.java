// Stand-in for the Zendesk utility classes (part of the Zendesk SDK, not served).
package com.zendesk.util;

public final class StringUtils {

    public static final String LINE_SEPARATOR = "\n";

    private StringUtils() {
    }

    public static boolean hasLength(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isEmpty(String value) {
        return !hasLength(value);
    }
}
