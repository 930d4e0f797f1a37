/*
 * Checks TextDecryptor.decrypt for three outcomes: the original text with the right password, an
 * empty string with a wrong one, and an exception when a part is absent.
 */
package app.effect;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TextDecryptor.decrypt on "salt]iv]ciphertext" made here with the same scheme. */
@RunWith(RobolectricTestRunner.class)
public class TextDecryptorTest {

    /**
     * The salt is 8 bytes and the IV 16, the AES block size. The key is 256 bits from
     * PBKDF2WithHmacSHA1 over 1000 iterations. The three parts are Base64 without line breaks,
     * joined by "]".
     */
    private static String encrypt(String password, String text) throws Exception {
        byte[] salt = "8bytesal".getBytes("UTF-8");
        byte[] iv = "sixteen byte iv!".getBytes("UTF-8");
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.encodeToString(salt, Base64.NO_WRAP) + "]" + Base64.encodeToString(iv, Base64.NO_WRAP)
                + "]" + Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Test
    public void rightPasswordGivesTheText() throws Exception {
        // The non-ASCII characters check that both sides encode the text as UTF-8.
        assertEquals("http://example.test/ünï", TextDecryptor.decrypt("secret", encrypt("secret", "http://example.test/ünï")));
    }

    @Test
    public void wrongPasswordGivesEmpty() throws Exception {
        // With a key derived from the wrong password, decryption fails and decrypt reports it as
        // "" rather than throwing; this text spans several 16-byte blocks.
        assertEquals("", TextDecryptor.decrypt("other", encrypt("secret", "a value long enough to span blocks")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void textWithoutThreePartsThrows() {
        // Only two "]"-separated parts instead of three, so decrypt throws
        // IllegalArgumentException.
        TextDecryptor.decrypt("secret", "c2FsdA==]aXY=");
    }
}
