/*
 * Encrypts and decrypts with RSA and PKCS#1 v1.5 padding, taking keys as Base64 text:
 * X.509-encoded public keys and PKCS#8-encoded private keys, the formats generateKeyPair produces.
 * The text methods convert UTF-8 strings to and from Base64 and delegate to the byte methods,
 * which split data into blocks because one RSA operation handles a limited size. Key or cipher
 * failures are rethrown as RuntimeException; null data or an empty key throws
 * IllegalArgumentException.
 */
package app.core;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaUtil {
    public static String encryptText(String clearText, String publicKey) {
        if (null == clearText) {
            throw new IllegalArgumentException("clearText cannot be null");
        }
        try {
            byte[] dataBytes = encryptBytes(clearText.getBytes("UTF-8"), publicKey);
            // Base64.DEFAULT inserts line breaks into the output, which decryptText's decode
            // accepts.
            return new String(Base64.encode(dataBytes, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Failed to encrypt with public key", e);
        }
    }

    public static byte[] encryptBytes(byte[] data, String publicKey) {
        if (null == data) {
            throw new IllegalArgumentException("data cannot be null");
        }
        if (TextUtils.isEmpty(publicKey)) {
            throw new IllegalArgumentException("publicKey cannot be null or empty");
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                    Base64.decode(publicKey, Base64.DEFAULT));
            PublicKey key = keyFactory
                    .generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int inputLen = data.length;
            int offSet = 0;
            int i = 0;
            // 117 bytes is the largest PKCS#1 v1.5 plaintext for the 1024-bit keys generateKeyPair
            // makes (128-byte modulus minus 11 padding bytes); 300 bytes encrypt as 117, 117 and
            // 66, giving 3 × 128 = 384 bytes.
            int MAX_ENCRYPT_BLOCK = 117;
            byte[] cache;
            while (inputLen - offSet > 0) {
                try {
                    if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                        cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                    } else {
                        cache = cipher.doFinal(data, offSet, inputLen - offSet);
                    }
                    out.write(cache, 0, cache.length);
                    i++;
                    // The offset advances in whole blocks, so every chunk but the last is exactly
                    // MAX_ENCRYPT_BLOCK long.
                    offSet = i * MAX_ENCRYPT_BLOCK;
                } finally {
                    out.close();
                }

            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("Failed to encrypt with public key", e);
        }
    }

    public static String decryptText(String encryptedBase64Text, String privateKey) {
        if (null == encryptedBase64Text) {
            throw new IllegalArgumentException("encryptedBase64Text cannot be null");
        }
        try {
            byte[] encryptedData = Base64.decode(encryptedBase64Text
                    .getBytes("UTF-8"), Base64.DEFAULT);
            byte[] data = decryptBytes(encryptedData, privateKey);
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Failed to decrypt with private key", e);
        }
    }

    public static byte[] decryptBytes(byte[] encryptedData, String privateKey) {
        if (null == encryptedData) {
            throw new IllegalArgumentException("encryptedData cannot be null");
        }
        if (TextUtils.isEmpty(privateKey)) {
            throw new IllegalArgumentException("privateKey cannot be null or empty");
        }
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int inputLen = encryptedData.length;
            int offSet = 0;
            int i = 0;
            byte[] cache;
            // Each ciphertext block of a 1024-bit key is 128 bytes, so input is cut at the
            // boundaries encryptBytes produced; 384 bytes decrypt as three blocks.
            int MAX_DECRYPT_BLOCK = 128;
            while (inputLen - offSet > 0) {
                try {
                    if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                        cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
                    } else {
                        cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                    }
                    out.write(cache, 0, cache.length);
                    i++;
                    offSet = i * MAX_DECRYPT_BLOCK;
                } finally {
                    out.close();
                }

            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("Failed to decrypt with private key", e);
        }
    }

    public static Map<String, String> generateKeyPair() {
        KeyPairGenerator keyPairGen = null;
        try {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
            // 1024-bit keys match the 117- and 128-byte block sizes used above.
            keyPairGen.initialize(1024);

            KeyPair keyPair = keyPairGen.generateKeyPair();

            byte[] publicKey = Base64.encode(keyPair.getPublic().getEncoded(), Base64.DEFAULT);
            byte[] privateKey = Base64.encode(keyPair.getPrivate().getEncoded(), Base64.DEFAULT);
            // Values are Base64 text that the encrypt and decrypt methods accept as keys.
            Map<String, String> map = new HashMap<>();
            map.put("PublicKey", new String(publicKey));
            map.put("PrivateKey", new String(privateKey));
            return map;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no RSA key generator is available; callers get null instead of an
        // exception.
        return null;
    }
}
