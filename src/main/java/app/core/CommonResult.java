/*
 * A serializable result holding a success flag, false until set, and a result code.
 */
package app.core;

import java.io.Serializable;

public class CommonResult implements Serializable {

    public boolean success = false;
    public String resultCode;
}
