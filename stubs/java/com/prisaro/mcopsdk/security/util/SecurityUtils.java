package com.prisaro.mcopsdk.security.util;

import java.security.MessageDigest;

/**
 * Stand-in for the MCOP gateway SDK's digest helper.
 */
public class SecurityUtils {
    /**
     * Lowercase 32-digit hex MD5 of the UTF-8 bytes; null for null.
     */
    public static String getMd5(String s) {
        if (s == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
