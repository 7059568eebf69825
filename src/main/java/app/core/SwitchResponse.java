/*
 * Gson model of the switch reply; isSwitchOn turns the switchCode string into a boolean.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class SwitchResponse {
    /* 接口返回的就是分期开关返回的开、关状态（switchCode）*/
    /* 0 -- > 开    1 -- > 关 */

    @SerializedName("switchCode")
    private String switchCode;

    public boolean isSwitchOn() {

        // Only "0" gives true; "1", null, empty or any other code gives false.
        if(!StringUtils.isEmpty(switchCode) && "0".equals(switchCode)) {
            return true;

        } else if(!StringUtils.isEmpty(switchCode) && "1".equals(switchCode)) {
            return false;
        } else {
            /* 该if else 在接口返回为空的时候走进来，默认情况下是关 */
            return false;
        }
    }
}
