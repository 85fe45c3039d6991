/*
 * Encrypts and decrypts strings with AES in CBC mode with no cipher padding, using a 16-byte
 * all-zero IV and the bytes of a key string. encrypt fills the plain text with zero bytes up to a
 * block boundary and returns Base64 text. decrypt reverses both steps but leaves the zero fill in
 * place. Both methods are static, so the singleton instance holds no state.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static AesCipher instance = null;

    private AesCipher() {}

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    /**
     * Encrypts the content with AES/CBC and a zero IV after zero-filling it up to the next block.
     *
     * @param content
     *            plain text
     * @param encoding
     *            内容编码 (not used)
     * @param keyEncrypt
     *            AES key
     * @param keyModulusExponent
     *            not used
     * @return the Base64 encoded cipher text
     */
    public static String encrypt(String content, String encoding, String keyEncrypt,String keyModulusExponent) {
        byte[] result = null;
        try {
            final byte[] dataBytes = content.getBytes();
            final int plaintextLength = dataBytes.length;
            final int blockSize = 16;
            // Always adds 1 to 16 zero bytes. 5 bytes get 11 to make one 16-byte block, while 16
            // bytes get a full extra block of 16, giving 32.
            final int fillSize = blockSize - (plaintextLength % blockSize);
            byte[] plaintextString = new byte[plaintextLength + fillSize];
            System.arraycopy(dataBytes, 0, plaintextString, 0, plaintextLength);
            byte[] ivByt = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            final String pattern = "AES/CBC/NoPadding";
            final Cipher cipher = Cipher.getInstance(pattern);
            // Key bytes come from the platform default charset, and AES accepts only 16, 24 or 32
            // of them, otherwise init throws.
            byte[] key = keyEncrypt.getBytes();
            
            cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(key, "AES"),
                new IvParameterSpec(ivByt));
            result = cipher.doFinal(plaintextString);
            HexUtils.printHex(result);

        } catch (Throwable t) {
            // Checked exceptions leave unchanged and undeclared; the throw keyword only satisfies
            // the compiler, since sneakyThrow never returns.
            throw sneakyThrow(t);
        }

        // Base64.DEFAULT wraps long output and ends it with a newline.
        return Base64.encodeToString(result, Base64.DEFAULT);
    }

    public static String decrypt(String content, String keyEncrypt) {
        try {
            byte[] result = Base64.decode(content.getBytes(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, 
                    new SecretKeySpec(keyEncrypt.getBytes(), "AES"), 
                    new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] decrypted = cipher.doFinal(result);

            // Zero fill bytes from encrypt stay as trailing NUL characters; any failure instead
            // prints the trace and yields null.
            return new String(decrypted, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
