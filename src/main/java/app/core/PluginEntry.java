/*
 * Holds one configured plugin's name and class name. It also holds the instance, which stays null
 * until getPlugin first creates and initialises it.
 */
package app.core;

public class PluginEntry {
	private String name;
	private String className;
	private JsPlugin instance;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}

	public JsPlugin getInstance() {
		return instance;
	}

	public void setInstance(JsPlugin instance) {
		this.instance = instance;
	}
	
}
