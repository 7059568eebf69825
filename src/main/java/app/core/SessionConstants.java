/*
 * Takes one request code from RequestCodeGenerator at class load; SESSION_TIMEOUT uses it, and
 * nextValue is the code after it.
 */
package app.core;

public class SessionConstants {

	private static final int baseValue = RequestCodeGenerator.nextRequestCode();

	/** 用户session过期退出 **/
	public static final int SESSION_TIMEOUT = baseValue;
	public static final int nextValue = baseValue + 1;
}
