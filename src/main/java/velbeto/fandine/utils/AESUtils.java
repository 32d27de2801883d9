/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding under a key and IV fixed in this class,
 * passing ciphertext as Base64 text through the package's Base64 helper. Plaintext is handled as
 * UTF-8 on both sides, so decrypt reverses encrypt. Neither method throws checked exceptions;
 * failures show only in the return value.
 */
package velbeto.fandine.utils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * Its bytes in the platform default charset form the key, which must be 16, 24 or 32 bytes
     * long, or init throws an InvalidKeyException that is caught below.
     */
    private static final String CRYPT_KEY = "YOUR_AES_KEY_16B";
    /**
     * Its bytes form the CBC initialization vector, which must be exactly 16 bytes; the same IV is
     * reused on every call.
     */
    private static final String IV_STRING = "dMitHORyqbeYVE0o";
    private static final String AES = "AES";

    /**
     * AES 加密操作
     *
     * @param encryptString 要加密的字符串
     * @return Base64 编码的密文
     */
    public static String encrypt(String encryptString) {

        // On any caught failure this stays a zero-length array, and that empty array is what gets
        // Base64-encoded and returned.
        byte[] encrypted = new byte[0];
        try {
            byte[] encryptStringBytes = encryptString.getBytes("UTF-8");
            byte[] crypt_key_bytes = CRYPT_KEY.getBytes();
            SecretKeySpec key = new SecretKeySpec(crypt_key_bytes, AES);
            byte[] iv = IV_STRING.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            encrypted = cipher.doFinal(encryptStringBytes);
        } catch (IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.getStackTrace();
        }
        return Base64.encode(encrypted);
    }



    /**
     * AES 解密操作
     */
    public static String decrypt(String decryptedCode) {

        // Stays null when decoding, cipher setup or the padding check fails, for example on text
        // not made by encrypt.
        String decrypted = null;
        try {
            byte[] encryptStringBytes = Base64.decode(decryptedCode);
            byte[] crypt_key_bytes = CRYPT_KEY.getBytes();
            SecretKeySpec key = new SecretKeySpec(crypt_key_bytes, AES);
            byte[] iv = IV_STRING.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(encryptStringBytes);
            decrypted = new String(encrypted, "UTF-8");
        } catch (IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    public static void main(String[] args) {
        System.out.println("--------");
        String decrypted2 = encrypt("要加密的字符串我是中国人");
        System.out.println(decrypted2);
    }

}
