/*
 * Static entry points for red packet requests. Each one builds the matching HttpUiTask from the
 * caller's activity, callback and fields, starts it, and returns at once; results arrive through
 * the RequestCallback.
 */
package app.core;

import com.obverix.muapp.model.mycenter.RedPacketInfos;
import com.obverix.muapp.model.mycenter.RedPacketWithdrawResult;

public class RedPacketApi {

    /**
     * 获取标签为status3的现金红包信息
     *
     * @param client this activity
     * @param status3   状态标签3
     */
    public static void getRedPacketInfos(BaseActivity client, String status3,
                                         RequestCallback<RedPacketInfos> callback) {
        // The same activity is passed twice: once to the task's base class and once as the client
        // for the cache-or-network load.
        new RedPacketInfoTask(client, callback, status3, client).start();
    }

    public static void withdrawRedPacket(BaseActivity activity,
             String code,
             String bankName,
             String bankCardNo,
             String mobileNo,
             String allAmount6,
             PasswordEditText provider,
             String remark,
             RequestCallback<RedPacketWithdrawResult> callback) {

        // The argument order differs from this method's parameters: remark comes before allAmount6
        // in the task constructor.
        new RedPacketWithdrawTask(activity, callback, provider, code,
                bankName, bankCardNo, mobileNo, remark, allAmount6).start();
    }

}
