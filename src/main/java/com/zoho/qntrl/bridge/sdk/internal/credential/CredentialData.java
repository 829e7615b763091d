package com.zoho.qntrl.bridge.sdk.internal.credential;

import com.zoho.qntrl.bridge.sdk.module.credential.Credential;

/**
 * This interface provides a method to retrieve a PAM credential from the Bridge.
 */
public interface CredentialData {
    /**
     * It takes no arguments, and Credential.getCredentialFromBridge checks the name before calling
     * it.
     */
    Credential getPAMCredentialFromBridge();
}
