// Stand-in for the obfuscated operation-name annotation of the Alipay zhima / security SDK
// (com.alipayzhima.mobile.framework.service.annotation.a): names the remote operation of a
// service method.
package com.alipayzhima.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a {
    String a();
}
