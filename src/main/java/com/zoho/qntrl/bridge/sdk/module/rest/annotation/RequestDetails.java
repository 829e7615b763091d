package com.zoho.qntrl.bridge.sdk.module.rest.annotation;

import com.zoho.qntrl.bridge.sdk.module.rest.constants.RequestMethod;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is an annotation used to provide details about a request in a REST API. 
 * It contains information about the request method, such as GET, POST, PUT, etc. 
 * With setting this annotation in REST API call , the request chosen will be mapped to the method
 * that this annotation is added to.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestDetails
{
    /**
     * This method is used to set the request method for the API call.
     * @return The request method, either GET, POST, PUT or DELETE.
     */
    RequestMethod method();

    /**
     * This method returns a String value of the path.
     *
     * @return The path as a String value. If no path is provided, an empty String is returned.
     */
    String path() default "";
}
