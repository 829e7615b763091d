package com.zoho.qntrl.bridge.sdk.module.rest.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to mark a class as a REST Controller. 
 * It is used to indicate that the class is a REST Controller and should be handled by the REST framework.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RestController
{
    /**
     * This method is used to get the base path of the controller.
     * @return The base path of the controller.
     */
    String basePath();
}
