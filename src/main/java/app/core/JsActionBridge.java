/*
 * Actions that script in a web page can invoke on the Java side.
 */
package app.core;

/**
 * Js调用Android的功能集合
 *
 */
public interface JsActionBridge {

	void closeBorad();
	
	void closeNoticeDialog();
	
	void refresh();
	
	void exitApp();
}
