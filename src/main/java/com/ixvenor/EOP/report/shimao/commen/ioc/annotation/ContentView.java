/*
 * Annotation on a class that carries one int and is kept at runtime, so reflection can read it
 * back.
 */
package com.ixvenor.EOP.report.shimao.commen.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 注解值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
  int value();
}
