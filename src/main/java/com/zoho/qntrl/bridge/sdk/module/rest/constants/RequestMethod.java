package com.zoho.qntrl.bridge.sdk.module.rest.constants;

/**
 * Only these four methods exist, so a request with any other HTTP method has no constant to map
 * to.
 */
public enum RequestMethod
{

    /**
     * This is a constant variable used to define the GET request.
     */
    GET,
    /**
     * This is a constant variable used to define the POST request.
     */
    POST,
    /**
     * This is a constant variable used to define the PUT request.
     */
    PUT,
    /**
     * This is a constant variable used to define the DELETE request.
     */
    DELETE,
}
