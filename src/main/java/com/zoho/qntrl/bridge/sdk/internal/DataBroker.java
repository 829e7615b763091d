package com.zoho.qntrl.bridge.sdk.internal;

/**
 * This class acts as a broker for getting a handler to data.
 */
public class DataBroker {
    private static DataHandler handler = null;

    /**
     * This method returns a DataHandler instance.
     *
     * @return a DataHandler instance
     */
    public static DataHandler getHandler()
    {
        // This returns the single shared static handler, and callers get null while it is unset.
        return handler;
    }
}
