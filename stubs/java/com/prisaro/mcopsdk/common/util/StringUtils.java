package com.prisaro.mcopsdk.common.util;

/**
 * Stand-in for the MCOP gateway SDK's string helper.
 */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
