package com.zoho.qntrl.bridge.sdk.module.rest;

/**
 * This interface defines the REST service module contract.
 * <p>
 * It contains methods to get the base path of the module, as well as the authenticator class instance.
 * The authenticator class instance is used to authenticate requests to the module.
 */
public interface RestServiceModule
{
    public String getModuleBasePath();

    /**
     * This returns a Class object rather than an authenticator instance, so an instance must be
     * created from it.
     */
    public Class <? extends RestServiceAuthenticator> getServiceAuthenticatorClassInstance();
}
