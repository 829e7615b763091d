/*
 * Builds a Credential from the definition data handed in for a name. The credential type picks
 * which Credential setter runs and which fields of additionalData it takes, with userName and
 * password read up front for the types that use them.
 */
package example;

import com.zoho.qntrl.bridge.sdk.module.credential.Credential;
import com.zoho.qntrl.bridge.sdk.module.credential.CredentialModule;

import org.json.JSONObject;

/**
 * An example credential module whose vault is the additional data of the credential's definition.
 */
public class VaultCredentialModule implements CredentialModule
{
    @Override
    public Credential getCredential(String credentialName, Credential.CredentialType credentialType, JSONObject additionalData)
    {
        // optString with a null default gives null for an absent key, so missing fields reach the
        // setters as null instead of an empty string.
        String user = additionalData.optString("userName", null);
        String password = additionalData.optString("password", null);
        Credential credential = new Credential();
        switch(credentialType)
        {
            case API_KEY:
                // apiKey and appendType are required: getString and getEnum throw JSONException
                // when either is absent, and getEnum also throws when the value names no
                // AppendType constant.
                credential.setAPIKey(additionalData.getString("apiKey"), additionalData.getEnum(Credential.AppendType.class, "appendType"), additionalData.optString("paramName", null));
                break;
            case BASIC:
                credential.setBasic(user, password);
                break;
            case JDBC:
                credential.setJDBC(user, password);
                break;
            case SSH:
                // With privateKey the key form is used, with an optional passphrase, and password
                // is ignored.
                if(additionalData.has("privateKey"))
                {
                    credential.setSSH(user, additionalData.getString("privateKey"), additionalData.optString("passphrase", null));
                }
                else
                {
                    credential.setSSH(user, password);
                }
                break;
            case POWERSHELL:
                credential.setPowershell(user, password);
                break;
            case WINDOWS_NTLM:
                credential.setNTLM(user, password, additionalData.optString("domain", null), additionalData.optString("hostname", null));
                break;
            case ACTIVE_DIRECTORY:
                credential.setActiveDirectory(user, password);
                break;
        }
        return credential;
    }
}
