package com.zoho.qntrl.bridge.sdk.module.jar;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * This class provides the base functionality for a Jar module. 
 * It provides a way to respond to requests to the module. 
 * It is used to process the request and provide a response.
 */
public abstract class JarModule
{
    /**
     * Initializing a Logger object.
     */
    private static final Logger LOGGER=Logger.getLogger(JarModule.class.getName());
    /**
     * The Bridge assigns the callback through setCallback, and while it is null response only logs
     * a warning.
     */
    private ResponseCallback callback;
    //Checking if response is sent or not.
    private boolean responseSend=false;


    /**
     * This is an abstract method that is used to handle a request. 
     * It requires a JSONObject as a parameter and can throw an Exception.
     */
    public abstract void request(JSONObject data ) throws Exception;
    /*
     * The Bridge calls this method to set the callback that receives the response.
     */
    public void setCallback(ResponseCallback callback)
    {
        this.callback = callback;
    }
    /*
     * This method is used to send a JSONObject response to the client.
     */
    public void response(JSONObject response) throws Exception
    {
        // this is a conditional statement that checks if a response has already been sent. If it has, an exception is thrown. 
        if(responseSend)
        {
            // Only the first response per instance goes through, and any later call throws, even
            // if the first had no callback.
            throw new Exception("response already send for this request");
        }
        else
        {
        // The flag is set before the callback runs, so a callback that throws still counts as
        // sent.
        responseSend=true;
        }
        /* 
         * This is a conditional statement that checks if the callback variable is not equal to null. 
         * If it is not null, then the callback's onResponse method is called with the response parameter as the argument.
         */
        if(callback!=null)
        {
            callback.onResponse(response);
        }
        //This statement logs a message with the log level of WARNING. It will log the message "response callback is null" if the condition is met.
        else
        {
            // With no callback the response is dropped after logging, and the flag still blocks a
            // second attempt.
            LOGGER.log(Level.WARNING,"response callback is null");
        }
    }
}
