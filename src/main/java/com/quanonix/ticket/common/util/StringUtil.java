package com.quanonix.ticket.common.util;

/**
 * String checks that treat null as empty.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        // A string of whitespace only counts as blank.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        // null equals only null.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Joins the two, leaving out a null one.
     */
    public static String concat(String a, String b) {
        return (a == null ? "" : a) + (b == null ? "" : b);
    }
}
