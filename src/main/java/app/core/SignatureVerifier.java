/*
 * Checks that a text was signed by the holder of the running app's signing key. verify hashes the
 * text with MD5, Base64-decodes the signature, RSA-decrypts it with the public key from the app's
 * first signing certificate, and compares the two strings ignoring case.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

public class SignatureVerifier {

	private Context mContext;

	public SignatureVerifier(Context context) {
		this.mContext = context;
	}

	/**
	 * Returns the encoded first signing certificate of this package, or null if the package name
	 * cannot be found.
	 */
	private byte[] getAppSignature() {
		try {
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature signature = packageInfo.signatures[0];
			return signature.toByteArray();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 从X.509证书中解析public key
	 * 
	 * @param pubKeyStr
	 *            证书数据
	 * @return 公钥，解析失败返回null
	 */
	public Key parsePublicKey(byte[] pubKeyStr) {
		CertificateFactory cf;
		try {
			// 解析公钥
			cf = CertificateFactory.getInstance("X.509");
			ByteArrayInputStream bais = new ByteArrayInputStream(pubKeyStr);
			X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
			return cert.getPublicKey();
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Every failure, including a null certificate or a decryption error wrapped by rsaDecrypt, is
	 * logged and yields false rather than an exception.
	 */
	public boolean verify(String payload, String sign) {
		try {
			String md5 = Md5Util.md5(payload);
			sign = new String(rsaDecrypt(Base64.decode(sign, Base64.NO_WRAP), parsePublicKey(getAppSignature())), "UTF-8");
			Logger2.debug("Sign", "##data:"+payload);
			Logger2.debug("Sign", "##md5:"+md5);
			Logger2.debug("Sign", "##decrypt:"+sign);
			return md5.equalsIgnoreCase(sign);
		} catch (Exception e) {
			Logger2.error("Sign", e);
			return false;
		}
	}

	/**
	 * Failures come back as RuntimeException, so verify can treat them like any other error.
	 */
	protected byte[] rsaDecrypt(byte[] encryptData, Key pk) {

		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, pk);
			return cipher.doFinal(encryptData);
		} catch (Exception e) {
			throw new RuntimeException("encrypt error!", e);
		}
	}
}
