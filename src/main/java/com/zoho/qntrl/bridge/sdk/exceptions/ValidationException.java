/*
 * Checked exception thrown when an input check fails, such as a blank credential name.
 */
package com.zoho.qntrl.bridge.sdk.exceptions;

public class ValidationException extends Exception{
    public ValidationException()
    {
        super();
    }

    public ValidationException(String message)
    {
        super(message);
    }
}
