/*
 * Declares one remote call that takes a DeviceSession and returns an AppListResponse.
 */
package app.core;

public interface AppListService {
	@com.alipayzhima.mobile.framework.service.annotation.a(a = "alipay.security.vkeyDFP.appListCmd.get")
	public AppListResponse getAppList(DeviceSession session);
}
