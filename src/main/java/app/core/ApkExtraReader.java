/*
 * Reads a custom data block appended to the end of an APK file and, when asked, checks its
 * signature against the running app's own signing certificate. readTrailer finds a fixed end
 * marker at the file's tail and the version string before it. readPayload uses the returned offset
 * to read the flag byte, length and data that precede that version, optionally Base64-decoding and
 * DES-decrypting them. readVerifiedExtra then splits off a length-prefixed signature and hands
 * both parts to SignatureVerifier. Each read opens the file anew, so calls share no state.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ApkExtraReader {

	/**
	 * CBC needs exactly one 8-byte block as IV; data encrypted with any other bytes decrypts with
	 * a wrong first block.
	 */
	private static final byte[] DES_IV = { 1, 3, 1, 4, 5, 2, 0, 1 }; // 向量
	
	/**
	 * 读取apk中的自定义字段
	 * @param apk apk文件
	 * @param desKey 解密秘钥，传null或空串则不做DES解密
	 * @return 自定义字段内容，读取失败返回null
	 */
	public static String readExtra(File apk, String desKey) {
		// Any failure while reading or decrypting, including a bad key, is logged and turned into
		// null, so callers get either text or null.
		try {
			byte[] bytes = readPayload(apk, desKey);
			if(bytes  != null) {
				return new String(bytes, "UTF-8");
			}
			return null;
		} catch(Exception e) {
			Logger2.error("MuiltPack", e);
		}
		return null;
	}
	
	/**
	 * The payload must start with a three-character signature length (surrounding spaces are
	 * trimmed), then that many signature characters, then the signed text. For "172" followed by
	 * 172 signature characters, sign is characters 3 to 174 and the returned text starts at 175.
	 * Returns null when verification fails; input shorter than the prefix throws, which
	 * readVerifiedExtra catches.
	 */
	private static String verifySign(Context ctx, String payload) {
		//处理结果进行签名校验
		String signLengthStr = payload.substring(0, 3);
		int signLength = Integer.valueOf(signLengthStr.trim());
		String sign = payload.substring(3, signLength+3);
		payload = payload.substring(3 + signLength);
		System.out.println("read old  sign: " + sign);
		SignatureVerifier sigV = new SignatureVerifier(ctx);
		boolean verify_ok = sigV.verify(payload, sign);
		if(!verify_ok) {
			payload = null;
		}
		return payload;
	}
	
	/**
	 * Reads the block from the installed package of the running app itself; null or empty text is
	 * returned as it is, anything else only if its signature verifies.
	 */
	public static String readVerifiedExtra(Context ctx, String desKey) {
		String payload = null;
		try {
			payload = readExtra(new File(ctx.getPackageCodePath()), desKey);
			if(payload != null && payload.length() > 0) {
				payload = verifySign(ctx, payload);
			}
		} catch(Exception e) {
			Logger2.error("MuiltPack", "get app extra error!", e);
			return null;
		}
		return payload;
	}
	
	@SuppressWarnings("resource")
	private static byte[] readPayload(File apk, String desKey) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
																	  BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		RandomAccessFile raf = null;
		byte[] payload = null;
		try {
			raf = new RandomAccessFile(apk, "r"); 	// Open for reading only.
			// readTrailer returns the offset where the version string starts, or, when the marker
			// is absent, the marker's offset with a null version, which makes the check below fail
			// and the result null.
			Object[] objects = readTrailer(raf);
			long trailerOff = (Long)objects[0];
			String appVersionPayload = (String)objects[1];
			boolean _needDES = false; 	// 是不是要DES转码
			// 只有1.0格式的尾部才带有数据
			if("1.0".equals(appVersionPayload)) {
				// Reading backwards from the version string: one flag byte, then a two-byte
				// little-endian length, then that many data bytes. With the version at 984 and a
				// length of 50, the flag is at 983, the length at 981–982 and the data at 931–980.
				byte[] state = new byte[1];
				readAt(raf, trailerOff - state.length, state);
				_needDES = 0x01 == state[0];
				byte[] lenS = new byte[2];
				readAt(raf, trailerOff - state.length - lenS.length, lenS);
				short dataLen = readShortLE(lenS, 0);
				byte[] data =new byte[dataLen];
				readAt(raf, trailerOff - state.length - lenS.length - dataLen, data);
				payload = data;
				// A set flag with no key returns the stored bytes still Base64-encoded; with a key
				// they are decoded first, because decryption works on the raw ciphertext.
				if(_needDES && desKey != null && desKey.length() > 0) {
					payload = decryptDes(desKey, Base64.decode(data, Base64.NO_WRAP));
				}
			}
		} finally {
			if(raf != null) {
				raf.close();
			}
		}
		return payload;
	}
	
	/**
	 * Works backwards from the end: the last bytes must equal the end marker, the two bytes before
	 * it give the version length in little-endian order, and the version sits just before those.
	 * For a 1000-byte file, the 11-byte marker and a 3-byte version, the offset goes 989, 987,
	 * then 984, which is returned.
	 */
	private static Object[] readTrailer(RandomAccessFile raf) throws IOException {
		String appVersionPayload = null;
		long trailerOff = 0L;
		final byte[] endFlag = "#&OBVERIX&#".getBytes("UTF-8");
		final byte[] data = new byte[endFlag.length];
		trailerOff = raf.length() - data.length;
		readAt(raf, trailerOff, data);
		if(Arrays.equals(data, endFlag)) {
			trailerOff -= 2;
			byte[] appVerBytes = new byte[2];
			readAt(raf, trailerOff, appVerBytes);
			int tmpLen = readShortLE(appVerBytes, 0);
			trailerOff -= tmpLen;
			byte[] appV = new byte[tmpLen];
			readAt(raf, trailerOff, appV);
			appVersionPayload = new String(appV, "UTF-8");
		}
		return new Object[]{trailerOff,appVersionPayload};
	}
	
    /**
     * Seeks to an absolute offset and fills the whole buffer; readFully throws EOFException if the
     * file ends first, and readPayload passes that on.
     */
    private static void readAt(RandomAccessFile raf, long off, byte[] buf) throws IOException {
    	raf.seek(off);
    	raf.readFully(buf);
    }

    private static byte[] decryptDes(String keyStr, byte[] in) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
    																  NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    	return desCipher(Cipher.DECRYPT_MODE, keyStr, in);
    }
    
    /**
     * DESKeySpec takes the first 8 bytes of the UTF-8 key and throws InvalidKeyException for
     * shorter keys; a wrong key usually shows up as BadPaddingException from doFinal.
     */
    private static byte[] desCipher(int type, String keyStr, byte[] in) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
    																			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
    																			IllegalBlockSizeException, NoSuchPaddingException {
    	DESKeySpec desKeySpec = new DESKeySpec(keyStr.getBytes("UTF-8"));
    	SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    	SecretKey key = keyFactory.generateSecret(desKeySpec);
    	Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
    	cipher.init(type, key, new IvParameterSpec(DES_IV));
    	return cipher.doFinal(in);
    }
	
	
	/**
	 * Treats the first byte as the low byte: {0x34, 0x12} gives 0x1234, which is 4660.
	 */
	private static short readShortLE(byte[] array, int offset) {

		ByteBuffer b = ByteBuffer.allocate(2);

		b.order(ByteOrder.LITTLE_ENDIAN); // the initial order of a
											// byte buffer is always
											// BIG_ENDIAN.

		b.put(array[offset]);

		b.put(array[offset + 1]);

		short result = b.getShort(0);
		return result;
	}
}
