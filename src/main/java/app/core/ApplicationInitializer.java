/*
 * Static Application initialize hook whose empty body has no effect.
 */
package app.core;

import android.app.Application;

public class ApplicationInitializer {

	public static void initialize(Application app) {
	}
}
