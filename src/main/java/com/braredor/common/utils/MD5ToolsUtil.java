package com.braredor.common.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 sums (lower-case hex) and image files to and from base64.
 */
public class MD5ToolsUtil {

    /**
     * Hashes the text's UTF-8 bytes. A null text throws NullPointerException.
     */
    public static String getMD5(String text) {
        MessageDigest digest = md5();
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The MD5 of the file's bytes, or null when it cannot be read. */
    public static String getFileMD5(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            // The file is read in 8 KB chunks, so it never has to fit in memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return hex(digest.digest());
    }

    /** The file's bytes in base64 (no line breaks), or null when it cannot be read. */
    public static String imageToBase64(String path) {
        // Unlike getFileMD5, this holds the whole file in memory before encoding.
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP yields a single line with no newlines.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes base64 data (a "data:...;base64," prefix is allowed) to destPath; false when it fails. */
    public static boolean base64ToFile(String base64, String destPath) {
        if (base64 == null || destPath == null) {
            return false;
        }
        // With a data: prefix, everything up to the first comma is dropped. For example,
        // "data:image/png;base64,iVBO" becomes "iVBO". Without the prefix, comma is -1 and
        // substring(0) keeps the whole string.
        int comma = base64.startsWith("data:") ? base64.indexOf(',') : -1;
        File file = new File(destPath);
        if (file.getParentFile() != null) {
            // The result of mkdirs is not checked. A missing directory surfaces as an IOException
            // when the file is opened.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64.substring(comma + 1), Base64.DEFAULT));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Gives two lower-case hex digits per byte, 32 characters for MD5. The & 0xFF stops
            // sign extension, so byte -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
