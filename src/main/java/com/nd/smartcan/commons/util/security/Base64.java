/*
 * Delegates to java.util.Base64's basic codec; decode throws IllegalArgumentException on
 * characters outside the Base64 alphabet.
 */
package com.nd.smartcan.commons.util.security;

/**
 * RFC 4648 Base64 without line breaks.
 */
final class Base64 {
    private Base64() {
    }

    static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
