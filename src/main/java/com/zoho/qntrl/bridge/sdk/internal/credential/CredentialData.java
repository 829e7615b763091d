package com.zoho.qntrl.bridge.sdk.internal.credential;

import com.zoho.qntrl.bridge.sdk.module.credential.Credential;

/**
 * This interface provides a method to retrieve a PAM credential from the Bridge.
 */
public interface CredentialData {
    /**
     * It takes the name of the credential, which Credential.getCredentialFromBridge checks before
     * calling it.
     */
    Credential getPAMCredentialFromBridge(String credentialName);
}
