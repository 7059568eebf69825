/*
 * Encrypts strings under a key derived from a seed string: getRawKey hashes the seed into a
 * 128-bit AES key, the text bytes are encrypted, and the ciphertext travels as hex through
 * PermissionChecker2.toHex and toByte. Because the same seed always gives the same key, decrypt
 * reverses encrypt. Every failure in the string methods is rethrown as a RuntimeException.
 */
package app.core;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import java.util.Arrays;

public class CryptoUtils {
	
	public static String encrypt(String seed, String cleartext) {
		try {
			// getBytes uses the platform default charset for both seed and text, so the key and
			// ciphertext depend on that charset.
			byte[] rawKey = getRawKey(seed.getBytes());
			byte[] result = encrypt(rawKey, cleartext.getBytes());
			return PermissionChecker2.toHex(result);
		} catch (Exception e) {
			throw new RuntimeException("Failed to encrypt", e);
		}
	}

	public static String decrypt(String seed, String encrypted) {
		try {
			byte[] rawKey = getRawKey(seed.getBytes());
			byte[] enc = PermissionChecker2.toByte(encrypted);
			byte[] result = CryptoUtils.decrypt(rawKey, enc);
			// Decoded with the default charset, matching the getBytes used when encrypting.
			return new String(result);
		} catch (Exception e) {
			throw new RuntimeException("Failed to decrypt", e);
		}
	}

	public static byte[] getRawKey(byte[] seed)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		// A seeded SHA1PRNG gave the same key for the same seed only through the old "Crypto"
		// provider, which Android no longer has; the key is the first 128 bits of the seed's SHA-256.
		return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
	}

	public static byte[] encrypt(byte[] raw, byte[] clear)
			throws java.security.InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// Plain "AES" leaves mode and padding to the provider's default, and no IV is passed;
		// decrypt uses the same string, so the two stay compatible.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return cipher.doFinal(clear);
	}

	public static byte[] decrypt(byte[] raw, byte[] encrypted)
			throws java.security.InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(encrypted);
	}
}
