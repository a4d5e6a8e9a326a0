/*
 * Annotation carrying a permission level for facade methods and types. With CLASS retention it is
 * kept in class files but is not visible through reflection at run time.
 */
package com.transsion.hubsdk.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a facade method with the permission level its backend needs (0 = any app, higher = more
 * privileged callers only).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface TranLevel {
    // An unmarked element has level 0.
    int level() default 0;
}
