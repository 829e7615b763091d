package com.zoho.qntrl.bridge.sdk.module.credential;

import com.zoho.qntrl.bridge.sdk.exceptions.ValidationException;

import org.json.JSONObject;

/**
 * 
 * This interface provides methods to work with credentials stored in a credential module.
 * 
 */
public interface CredentialModule
{
    /**
     * This method is used to retrieve a credential from the credential module.
     *
     * @param credentialName The name of the credential to retrieve.
     * @param credentialType The type of credential to retrieve.
     * @param additionalData Additional data that may be used to retrieve the credential.
     * @return The credential object with the given details. 
     * @throws ValidationException If validation fails.
     */
    Credential getCredential(String credentialName, Credential.CredentialType credentialType, JSONObject additionalData) throws ValidationException;
}
