/*
 * Checks that Credential setters fill the fields their getters read, and that
 * getCredentialFromBridge rejects a blank name.
 */
package com.zoho.qntrl.bridge.sdk.module.credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zoho.qntrl.bridge.sdk.exceptions.ValidationException;

import org.junit.Test;

public class CredentialTest
{
    @Test
    public void apiKeyAppendTypeReadsBackAsSet()
    {
        Credential credential = new Credential();
        // null is in the list to show that a null append type is stored as given; each call
        // replaces the type set before.
        for(Credential.AppendType type : new Credential.AppendType[] {Credential.AppendType.HEADER, Credential.AppendType.PARAMETER, null})
        {
            credential.setAPIKey("key", type, "api_key");
            assertEquals(type, credential.getAppendType());
        }
        assertEquals("key", credential.getApiKey());
        assertEquals("api_key", credential.getParamName());
    }

    @Test
    public void sshKeyAndNtlmFillTheirOwnFields()
    {
        Credential credential = new Credential();
        // The three-argument setSSH is the key form: private key and passphrase are filled and
        // identity stays null.
        credential.setSSH("root", "PRIVATE KEY", "phrase");
        assertEquals("root", credential.getUserName());
        assertEquals("PRIVATE KEY", credential.getSshPrivateKey());
        assertEquals("phrase", credential.getSshPassphrase());
        assertNull(credential.getIdentity());

        // The same credential is reused, so setNTLM's values must replace the SSH user name.
        credential.setNTLM("user", "secret", "CORP", "host1");
        assertEquals("user", credential.getUserName());
        assertEquals("secret", credential.getPassword());
        assertEquals("CORP", credential.getDomain());
        assertEquals("host1", credential.getHostname());
    }

    @Test
    public void blankNameIsRejected()
    {
        // Both null and whitespace-only names must throw with this exact message; fail() catches a
        // call that returns instead.
        for(String name : new String[] {null, "  "})
        {
            try
            {
                Credential.getCredentialFromBridge(name);
                fail();
            }
            catch(ValidationException e)
            {
                assertEquals("Credential name required", e.getMessage());
            }
        }
    }
}
