/*
 * Single-method contract for starting an authorization flow; ZhimaAuthLauncher implements it.
 */
package app.core;

public interface AuthStarter {
    void startAuth();
}
