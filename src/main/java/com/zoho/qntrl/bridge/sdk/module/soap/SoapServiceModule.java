package com.zoho.qntrl.bridge.sdk.module.soap;

import java.util.List;

/**
 * This interface sets up the endpoints for the SOAP service.
 * It contains a list of Endpoint objects that represent the endpoints that the SOAP service uses. 
 */
public interface SoapServiceModule
{
    /**
     * This method is called when the service for an endpoint has started.
     * @param endpoint The endpoint whose service has started.
     */
    void serviceStarted(Endpoint endpoint);

    /**
     * This method is used to retrieve a list of all available endpoints.
     *
     * @return The list of endpoints.
     */
    List<Endpoint> getEndpoints();

    /**
     * This method is called when the service for an endpoint has stopped.
     *
     * @param endpoint The endpoint whose service has stopped.
     */
    void serviceStopped(Endpoint endpoint);

    /**
     * This method is called when the module has been unregistered.
     */
    void moduleUnregistered();
}
