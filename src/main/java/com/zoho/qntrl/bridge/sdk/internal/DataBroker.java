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

    /**
     * The Bridge calls this method to hand in its DataHandler.
     *
     * @param handler the DataHandler that answers circuit and credential calls
     */
    public static void setHandler(DataHandler handler)
    {
        DataBroker.handler = handler;
    }
}
