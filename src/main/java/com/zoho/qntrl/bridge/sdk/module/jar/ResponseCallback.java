package com.zoho.qntrl.bridge.sdk.module.jar;

import org.json.JSONObject;

/**
 * 
 * This is a public interface called ResponseCallback that is used to receive the response from a request.
 * 
 */
public interface ResponseCallback
{
    /**
     * This method is called when a module sends its response.
     *
     * @param response The response, in the form of a JSONObject.
     */
    void onResponse(JSONObject response) throws Exception;
}
