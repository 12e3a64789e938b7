/*
 * Reports a string blank when null or under two characters long.
 */
package com.quadarix.core;

abstract class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.length() < 2;
    }
}
