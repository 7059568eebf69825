/*
 * Static helpers that close a stream and ignore errors, turn a JSON string into a given type with
 * shortcuts for String and Void, check a runtime permission, and build random lowercase-and-digit
 * strings. The methods share no state.
 */
package app.core;

import android.content.Context;
import android.support.v4.content.PermissionChecker;

import com.google.gson.Gson;

import java.io.Closeable;
import java.lang.reflect.Type;
import java.util.Random;

public class AppUtils2 {
	/**
	 * 关闭Closeable,不抛出异常
	 * 
	 * @param c
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				// don't care
			}
		}
	}
	
	/**
	 * A null JSON string yields null. The String type returns the input unchanged and Void returns
	 * null without parsing, so only other types reach Gson.
	 */
	public static <T> T fromJson(String jsonStr, Type type) {
		if (type == null) {
			throw new IllegalArgumentException("type cannot be null");
		}
		if (jsonStr == null) {
			return null;
		}
		// 此时认为T为String类型
		if (type.equals(String.class)) {
			return (T) jsonStr;
		}
		// T为Void时不关心响应内容
		if (type.equals(Void.class)) {
			return null;
		}
		return new Gson().fromJson(jsonStr, type);
	}
	
	public static boolean hasPermission(Context context, String permission) {
		return PermissionChecker
				.checkSelfPermission(context,
						permission) == PermissionChecker.PERMISSION_GRANTED;
	}

	/**
	 * length random lowercase letters and digits, e.g. for a file name
	 */
	public static String randomString(int length) {
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn from the 36 symbols above; a length of 0 yields an empty
			// string.
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}
}
