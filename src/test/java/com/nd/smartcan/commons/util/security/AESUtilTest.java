package com.nd.smartcan.commons.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilTest {

    @Test
    public void encryptDecryptRoundTripAndBadInput() {
        byte[] sealed = AESUtil.encrypt("secret", "hello 世界");
        assertEquals("hello 世界", new String(AESUtil.decrypt("secret", sealed)));
        // Input without the expected separators, or with bad base64, gives null rather than an
        // exception.
        assertNull(AESUtil.decrypt("secret", "no separators".getBytes()));
        assertNull(AESUtil.decrypt("secret", "not*b64]a]b".getBytes()));
        // With a wrong key, decrypt either throws SecurityException or returns other bytes.
        try {
            // The padding check lets a wrong key through now and then (the salt is random): it
            // then gives other bytes, never the plaintext.
            assertNotEquals("hello 世界", new String(AESUtil.decrypt("other", sealed)));
        } catch (SecurityException expected) {
            // wrong key
        }
        try {
            // An empty key is refused on encrypt with SecurityException and this exact message.
            AESUtil.encrypt("", "x");
            fail("an empty key must be refused");
        } catch (SecurityException expected) {
            assertEquals("the key is empty", expected.getMessage());
        }
    }
}
