/*
 * Builds an MD5 request signature from a parameter map and an app key. The public method joins the
 * parameters into one canonical string, and a private helper turns each MD5 digest into lowercase
 * hex.
 */
package com.selvafen.vivo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class VivoSignUtils {

    /**
     * Sorted key=value pairs joined with &, without empty values, signature and signMethod; then
     * &md5(appKey) appended, and the MD5 of the whole is the signature.
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringJoiner pairs = new StringJoiner("&");
        // Copying into a TreeMap orders the keys by String order, so the signature does not depend
        // on how the caller's map iterates.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null || value.isEmpty() || key.equals("signature") || key.equals("signMethod")) {
                continue;
            }
            pairs.add(key + "=" + value);
        }
        // If no pairs are left, the joiner yields "", so the hashed text starts with "&".
        return md5(pairs + "&" + md5(appKey));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps a byte's leading zero, so each digest gives 32 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
