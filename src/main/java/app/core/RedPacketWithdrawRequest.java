/*
 * Type token for an ApiResult carrying a RedPacketWithdrawResult, kept with the
 * RedPacketWithdrawTask that owns it.
 */
package app.core;

import com.obverix.muapp.model.mycenter.RedPacketWithdrawResult;

/**
 * 红包提现
 */
class RedPacketWithdrawRequest extends TypeReference<ApiResult<RedPacketWithdrawResult>> {
    final RedPacketWithdrawTask owner;

    RedPacketWithdrawRequest(RedPacketWithdrawTask owner) {
        this.owner = owner;
    }

}
