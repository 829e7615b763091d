package com.zoho.qntrl.bridge.sdk.module.rest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The method gets both the request and the response, and only the boolean result reports whether
 * authentication succeeded.
 */
public interface RestServiceAuthenticator
{
    /**
     * This method is used to authenticate a HttpServletRequest and HttpServletResponse.
     *
     * @param request  The HttpServletRequest to be authenticated.
     * @param response The HttpServletResponse to be authenticated.
     * @return True if the authentication was successful, false otherwise.
     */
    boolean authenticate(HttpServletRequest request, HttpServletResponse response);
}
