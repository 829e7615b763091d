package com.zoho.qntrl.bridge.sdk.module.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Every use must set value, since it has no default, while name defaults to an empty string.
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestParam
{
    /**
     * This method is used to get the name of the request parameter.
     *
     * @return The name of the request parameter.
     */
    String name() default "";
    /**
     * This method returns the value of the annotation.
     *
     * @return The value of the annotation.
     */
    String value();
}
