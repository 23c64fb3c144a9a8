/*
 * Declares an empty utility class with no members.
 */
package com.zaltalio.common.utils;

public class SystemUtils {
}
