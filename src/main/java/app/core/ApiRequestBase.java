/*
 * Base for requests that hold gateway, method and version and build a parameter Bundle.
 */
package app.core;

import android.os.Bundle;

public abstract class ApiRequestBase {

    protected String gatewayUrl;
    protected String methodName;
    protected String version;

    public abstract Bundle buildParams(Bundle paramsIn);
}
