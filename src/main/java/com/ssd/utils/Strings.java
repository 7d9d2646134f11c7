/*
 * Null-or-empty check for strings; a whitespace-only string counts as non-empty.
 */
package com.ssd.utils;

public final class Strings {
    private Strings() {
    }

    public static boolean isStringEmptyOrNull(String value) {
        return value == null || value.isEmpty();
    }
}
