/*
 * Mutable text and enabled flag; by default the text is empty and the flag is disabled.
 */
package app.core;

/**
 * 文本及其启用状态
 */

public class TextHolder {
	
	/*
	 * 是否启用
	 */
	public boolean enabled = false;
	
	/*
	 * 文本
	 */
	public String text = "";
	
	public String getText() {
		return text;
	}
}
