package app.core;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
	
	public static String encrypt(String seed, String cleartext) {
		try {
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
			return new String(result);
		} catch (Exception e) {
			throw new RuntimeException("Failed to decrypt", e);
		}
	}

	public static byte[] getRawKey(byte[] seed)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		SecureRandom sr;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Security.getProvider("Crypto") != null) {
			// The "Crypto" provider is gone since Android 7 (and absent on the JVM).
			sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		} else if (Security.getProvider("SUN") != null) {
			// The JDK's SHA1PRNG is the seeded generator the "Crypto" provider had; the default one
			// ignores the seed, so the key would differ on every call.
			sr = SecureRandom.getInstance("SHA1PRNG", "SUN");
		} else {
			sr = SecureRandom.getInstance("SHA1PRNG");
		}
		sr.setSeed(seed);
		keyGen.init(128, sr);
		SecretKey secretKey = keyGen.generateKey();
		return secretKey.getEncoded();
	}

	public static byte[] encrypt(byte[] raw, byte[] clear)
			throws java.security.InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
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
