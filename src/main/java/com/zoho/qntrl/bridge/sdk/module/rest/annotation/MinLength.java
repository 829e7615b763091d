package com.zoho.qntrl.bridge.sdk.module.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This Java annotation <code>MinLength</code> is used to specify the minimum length of a string field or a method parameter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface MinLength
{
    /**
     * This method is used for specifying the minimum length of a string.
     *
     * @return      the minimum length of the string
     */
    int length();

    /**
     * This method is used to provide the validation error message.
     *
     * @return a message about input length should be minimum {length}
     */
    String message() default "Input length should be minimum {length}";
}
