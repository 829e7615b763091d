package com.zoho.qntrl.bridge.sdk.module.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is an annotation used to mark a parameter as a path variable in a RESTful API. 
 * It is used to indicate that the parameter should be bound to the corresponding path variable.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface PathVariable
{
    /**
     * This method is used to get the name of the variable associated with the path.
     *
     * @return The name of the variable associated with the path.
     */
    String name();
    /**
     * This method returns the value of the annotation.
     *
     * @return the value of the annotation
     */
    String value();

    // Unlike name and value, which have no defaults and must both be given, this can be left out
    // and then defaults to false.
    boolean required() default false;
}
