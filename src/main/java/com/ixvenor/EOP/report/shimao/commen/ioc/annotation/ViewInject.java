/*
 * Annotation on a field that carries one int and is kept at runtime, so reflection can read it for
 * each annotated field.
 */
package com.ixvenor.EOP.report.shimao.commen.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 注解成员变量
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
  int value();
}
