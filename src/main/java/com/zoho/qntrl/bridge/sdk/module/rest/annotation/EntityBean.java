package com.zoho.qntrl.bridge.sdk.module.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * This is a Java annotation for creating an Entity Bean. It is used to mark a Java class as an Entity Bean.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface EntityBean
{

}
