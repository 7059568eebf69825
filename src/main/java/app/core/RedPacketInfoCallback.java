/*
 * Carries the ApiResult<RedPacketInfos> type through TypeReference for result parsing, and keeps a
 * reference to its task.
 */
package app.core;

import com.obverix.muapp.model.mycenter.RedPacketInfos;

class RedPacketInfoCallback extends TypeReference<ApiResult<RedPacketInfos>> {

	final RedPacketInfoTask task;

	RedPacketInfoCallback(RedPacketInfoTask t) {
		task = t;
	}
}
