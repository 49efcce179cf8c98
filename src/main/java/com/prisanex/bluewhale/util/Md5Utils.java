/*
 * Returns the MD5 of a string as 32 lowercase hex characters. It returns an empty string for null
 * or empty input, or when no MD5 provider exists.
 */
package com.prisanex.bluewhale.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String msg) {
        if (msg != null && !msg.isEmpty()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so the hash of non-ASCII text
                // depends on that charset.
                digest.update(msg.getBytes());
                byte[] mDigest = digest.digest();
                return toHex(mDigest);
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return "";
    }

    private static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return "";
        StringBuffer ret = new StringBuffer();
        for (int i=0; i<bytes.length; i++) {
            // Masking makes the byte unsigned, 0 to 255. Values below 16 get a leading zero so
            // every byte takes two characters; 0x0a becomes "0a".
            int value = bytes[i] & 0xff;
            if (value < 16) {
                ret.append("0");
            }
            ret.append(Integer.toHexString(value));
        }
        return ret.toString();
    }
}
