/*
 * Decrypts text of the form salt]iv]ciphertext, with each part Base64 without line wrapping. The
 * key is derived from the first argument with PBKDF2-HMAC-SHA1 (1000 iterations, 256 bits), and
 * the ciphertext is decrypted with AES-CBC and PKCS5 padding as UTF-8.
 */
package app.effect;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class TextDecryptor {
    private static final int PBKDF2_ITERATIONS = 1000;
    private static final int PBKDF2_KEY_SIZE = 256;

    static {
        new SecureRandom();
    }

    /**
     * The first argument is used as the password and the second as the encoded text. A key or
     * cipher failure returns "", but a wrongly formed input throws.
     */
    public static String decrypt(String strEncrypted, String strTextInput) {
        String strResult = "";
        // split drops trailing empty strings, so "a]b]" gives two parts and is rejected, as are
        // inputs with more than three parts.
        String[] arrParts = strTextInput.split("]");
        if(arrParts.length != 3) {
            throw new IllegalArgumentException(
                    "Invalid encypted text format");
        }
        byte[] pbkdfSalt = base64Decode(arrParts[0]);
        byte[] ivBytes = base64Decode(arrParts[1]);
        byte[] encrypted = base64Decode(arrParts[2]);
        SecretKey skeyEncryption = null;
        try {
            KeySpec spec = new PBEKeySpec(strEncrypted.toCharArray(), pbkdfSalt,
                    PBKDF2_ITERATIONS, PBKDF2_KEY_SIZE);
            byte[] keyBytes = SecretKeyFactory.getInstance(
                    "PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            skeyEncryption = new SecretKeySpec(keyBytes, "AES");
        } catch(GeneralSecurityException e) { /*ignore*/ }
        // Reached only when key derivation failed, for example when the algorithm is not
        // available.
        if(skeyEncryption == null) {
            return strResult;
        }
        try {
            Cipher decrypter = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decrypter.init(Cipher.DECRYPT_MODE, skeyEncryption,
                    new IvParameterSpec(ivBytes));
            // A wrong password usually fails the padding check here, which lands in the catch and
            // yields "".
            byte[] decrypted = decrypter.doFinal(encrypted);
            strResult = new String(decrypted, "UTF-8");
        } catch(GeneralSecurityException | UnsupportedEncodingException e) {
	/*ignore*/
        }
        return strResult;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and that propagates out of
     * decrypt.
     */
    public static byte[] base64Decode(String str) { return Base64.decode(str, Base64.NO_WRAP); }
}
