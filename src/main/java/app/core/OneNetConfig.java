/*
 * Holds whether OneNet is supported, filled by Gson from the JSON key isSupportOneNet. A missing
 * key leaves it false.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

/*
 * OneNet 模块配置信息
 */
public class OneNetConfig {
    @SerializedName("isSupportOneNet")
    boolean supportOneNet;

    public boolean getSupportOneNet() {
        return supportOneNet;
    }
}
