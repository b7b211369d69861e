/*
 * Encrypts and decrypts strings with a password. encrypt derives a 128-bit AES key from the
 * password and a fresh random 16-byte salt with PBKDF2WithHmacSHA1, then encrypts with
 * AES/CBC/PKCS7PADDING under a fresh random IV. It emits ciphertext, IV and salt as three Base64
 * segments joined by "]". decrypt splits that text back into its three parts, derives the key
 * again from the password and the stored salt, and decrypts. Each checked crypto exception is
 * logged and rethrown as a SecurityException carrying only the exception's type name.
 */
package com.nd.smartcan.commons.util.security;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

class AESUtil {
    private static final String TAG = AESUtil.class.getSimpleName();
    /**
     * Serves as both the salt length and the key length in bytes; deriveKeySecurely turns 16 into
     * 128 bits.
     */
    private static final int KEY_SIZE = 16;
    /**
     * PBKDF2 round count. Changing it derives different keys, so text encrypted before the change
     * would no longer decrypt.
     */
    private static final int ITERATION_COUNT = 100;

    /**
     * Joins and splits the Base64 segments. On its own, "]" is a literal in a Java regex, and it
     * must not occur inside the encoded segments or the split will not yield three parts.
     */
    private static final String SEPARATE = "]";

    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS7PADDING";

    AESUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static SecretKey deriveKeySecurely(byte[] salt, String key, int keySize)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // keySize is in bytes while PBEKeySpec wants bits, hence the factor of 8: 16 becomes 128.
        KeySpec keySpec = new PBEKeySpec(key.toCharArray(), salt, ITERATION_COUNT, keySize * 8);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

        byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
        return new SecretKeySpec(keyBytes, "AES");
    }

    private static byte[] retrieveSalt(int length) {
        byte[] salt = new byte[length];

        SecureRandom sr = new SecureRandom();
        sr.nextBytes(salt);
        return salt;
    }

    private static byte[] retrieveIV() throws NoSuchPaddingException, NoSuchAlgorithmException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        // The IV length follows the cipher's block size, which is 16 bytes for AES; the cipher is
        // created here only to read that size.
        byte[] iv = new byte[cipher.getBlockSize()];

        SecureRandom sr = new SecureRandom();
        sr.nextBytes(iv);
        return iv;
    }

    /**
     * Any input that does not split into exactly three Base64 segments yields null, which decrypt passes
     * back to its caller as null instead of throwing.
     */
    private static byte[][] retrieveDataToDecrypt(@NonNull byte[] data) {
        String s = new String(data);
        String[] datas = s.split(SEPARATE);
        if (3 != datas.length) {
            return null;
        }

        try {
            return new byte[][]{
                    Base64.decode(datas[0]), Base64.decode(datas[1]), Base64.decode(datas[2]),
            };
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] encrypt(byte[] data, SecretKey key, byte[] iv)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] decrypt(byte[] data, SecretKey key, byte[] iv)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    static byte[] encrypt(String key, @NonNull String data) throws SecurityException {
        // Only the password is checked; an empty data string still encrypts to one full padding
        // block.
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "password or data should not be empty!");
            throw new SecurityException("the key is empty");
        }

        try {
            byte[] iv = retrieveIV();

            byte[] salt = retrieveSalt(KEY_SIZE);
            SecretKey skey = deriveKeySecurely(salt, key, KEY_SIZE);
            // getBytes uses the platform default charset, so the bytes decrypt returns must be
            // turned back into text with the same charset. PKCS7 padding rounds up to whole
            // 16-byte blocks: a 20-byte input gives 32 bytes of ciphertext, and so does a 16-byte
            // input.
            byte[] d = encrypt(data.getBytes(), skey, iv);

            // 格式：密文]IV]盐，各段均为Base64
            StringBuilder sb = new StringBuilder();
            // decrypt relies on this order, reading segment 0 as ciphertext, segment 1 as IV and
            // segment 2 as salt.
            sb.append(Base64.encode(d))
                    .append(SEPARATE)
                    .append(Base64.encode(iv))
                    .append(SEPARATE)
                    .append(Base64.encode(salt));

            return sb.toString().getBytes();
        } catch (NoSuchPaddingException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("NoSuchPaddingException");
        } catch (NoSuchAlgorithmException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("NoSuchAlgorithmException");
        } catch (InvalidKeyException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("InvalidKeyException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("InvalidAlgorithmParameterException");
        } catch (IllegalBlockSizeException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("IllegalBlockSizeException");
        } catch (BadPaddingException e) {
            Logger.w(TAG, "" + e.getMessage());
            throw new SecurityException("BadPaddingException");
        } catch (InvalidKeySpecException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("InvalidKeySpecException");
        }
    }

    static byte[] decrypt(String key, @NonNull byte[] data) throws SecurityException {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "password or data should not be empty!");
            throw new SecurityException("the key is empty");
        }

        // A wrong password usually fails the padding check in doFinal and comes out as
        // SecurityException("BadPaddingException"); the check can by chance pass and return wrong
        // bytes instead.
        byte[][] datas = retrieveDataToDecrypt(data);

        try {
            if (null == datas) {
                return null;
            }

            // The salt comes from segment 2 and the IV from segment 1, matching the order encrypt
            // wrote them.
            final SecretKey skey = deriveKeySecurely(datas[2], key, KEY_SIZE);
            return decrypt(datas[0], skey, datas[1]);

        } catch (NoSuchPaddingException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("NoSuchPaddingException");
        } catch (NoSuchAlgorithmException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("NoSuchAlgorithmException");
        } catch (InvalidKeyException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("InvalidKeyException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("InvalidAlgorithmParameterException");
        } catch (IllegalBlockSizeException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("IllegalBlockSizeException");
        } catch (BadPaddingException e) {
            Logger.w(TAG, "" + e.getMessage());
            throw new SecurityException("BadPaddingException");
        } catch (InvalidKeySpecException e) {
            Logger.w(TAG, e.getMessage());
            throw new SecurityException("InvalidKeySpecException");
        }
    }
}
