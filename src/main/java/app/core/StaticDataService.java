/*
 * Declares one remote call that sends a StaticDataRequest and returns a StaticDataResponse.
 */
package app.core;

public interface StaticDataService {
	@com.alipayzhima.mobile.framework.service.annotation.a(a = "alipay.security.vkeyDFP.staticData.report")
	public StaticDataResponse reportStaticData(StaticDataRequest deviceSession);
}
