package com.zoho.qntrl.bridge.sdk.model.response;

/**
 * This class holds the outcome of a call to the Bridge: a status code, a message and the data.
 * Jackson fills the private fields, which their getters make visible to it.
 */
public class Response<T> {
    private int code;
    private String message;
    private T data;

    /**
     * This method returns the status code the Bridge gave for the call.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * This method returns the message the Bridge gave for the call.
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * This method returns the data of the call.
     */
    public T getData()
    {
        return data;
    }
}
