package com.zentalia.statisticslibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Seals the log files of a folder before upload: each file is replaced by its AES/CBC encryption,
 * the random IV first. The key the log service expects is not in the sources, so each helper
 * uses a fresh random key.
 */
public class StatisticsAESHelper {

    private final SecretKey key;

    public StatisticsAESHelper() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            key = generator.generateKey();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts every file under the folder (or the file) in place. */
    public void encrypt(String path) throws Exception {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                encrypt(child.getPath());
            }
        } else if (file.isFile()) {
            encryptFile(file);
        }
    }

    private void encryptFile(File file) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        File sealed = new File(file.getPath() + ".enc");
        try (InputStream in = new FileInputStream(file);
             OutputStream raw = new FileOutputStream(sealed)) {
            raw.write(iv);
            try (OutputStream out = new CipherOutputStream(raw, cipher)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        if (!file.delete() || !sealed.renameTo(file)) {
            throw new java.io.IOException("cannot replace " + file);
        }
    }
}
