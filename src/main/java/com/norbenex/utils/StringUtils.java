/*
 * Tells whether a string is null or has length zero.
 */
package com.norbenex.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
