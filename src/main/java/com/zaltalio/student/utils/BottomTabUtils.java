/*
 * Declares a utility class with no fields or methods.
 */
package com.zaltalio.student.utils;

public class BottomTabUtils {
}
