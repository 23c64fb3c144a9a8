/*
 * Derives a PDF password as the lowercase hex SHA-256 of the UTF-8 text createdDate + isFirstTest
 * + sty + phoneNo + salt, and returns an empty string if SHA-256 is unavailable.
 */
package com.zaltalio.common.utils;

import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.text.Charsets;

public class NativeUtils {
    public static String getPdfPassword(String phoneNo, String uuid, String createdDate, String sty, String clzIndex, String isFirstTest) {
        String salt = "YOUR_PDF_SALT";
        String key = createdDate+isFirstTest+sty+phoneNo+salt;
        try {
            // Create SHA-256 Hash
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                digest.update(key.getBytes(Charsets.UTF_8));
            byte messageDigest[] = digest.digest();
            return bytesToHex(messageDigest);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Adding 0x100 always yields three hex digits, and substring(1) drops the leading 1, keeping a
     * zero-padded pair: 10 gives 10a, then 0a; -1 gives 1ff, then ff.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (byte byt : bytes) {
            result.append(Integer.toString((byt & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }
}
