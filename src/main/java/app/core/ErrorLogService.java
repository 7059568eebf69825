/*
 * Interface with one method that takes an error string and returns a string; the annotation on
 * that method carries the name alipay.security.errorLog.collect.
 */
package app.core;

public interface ErrorLogService {
    @com.alipayzhima.mobile.framework.service.annotation.a(a = "alipay.security.errorLog.collect")
    String logCollect(String error);
}
