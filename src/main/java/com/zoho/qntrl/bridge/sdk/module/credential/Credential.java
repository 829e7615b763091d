package com.zoho.qntrl.bridge.sdk.module.credential;

import com.zoho.qntrl.bridge.sdk.exceptions.ValidationException;
import com.zoho.qntrl.bridge.sdk.internal.DataBroker;

// This is the final class definition for the Credential object which is used to manage credentials.
public final class Credential
{
	private String userName;
    private String password;
    private String apiKey;
    /**
     * This holds the lowercase enum name, for example HEADER is stored as "header", and
     * getAppendType uppercases it back.
     */
    private String appendType;
    private String paramName;
    private String sshPassphrase;
    private String sshPrivateKey;
    private String domain;
    private String hostname;
    private String identity;

    public enum AppendType {
        HEADER, PARAMETER
    }
    // This enumeration is used to define the types of credentials that can be stored.
    public enum CredentialType {
        API_KEY, BASIC, JDBC, SSH, POWERSHELL, WINDOWS_NTLM, ACTIVE_DIRECTORY
    }
    // This method is used to retrieve the userName. It returns a string which is the userName.
    public String getUserName() {
    	return userName;
	}
    // This method is used to retrieve the password string.
    public String getPassword() {
        return password;
    }

    // This method is used to get the API key.
    public String getApiKey() {
        return apiKey;
    }

    // This method is used to get the type of append being used.
    public AppendType getAppendType() {
        // valueOf throws IllegalArgumentException if the stored text matches no AppendType
        // constant, and a null type stays null.
        if(appendType!=null)
            return AppendType.valueOf(appendType.toUpperCase());
        else
            return null;
    }

    // This method is used to retrieve the parameter name.
    public String getParamName() {
        return paramName;
    }

    // This method returns a String that represents the SSH passphrase.
    public String getSshPassphrase() {
    	return sshPassphrase;
	}
    // This method is used to retrieve the Identity.
    public String getIdentity() {
    	return identity;
	}
    // This method returns a string representing the SSH private key.
    public String getSshPrivateKey() {
    	return sshPrivateKey;
	}
    // This method is used to retrieve the domain.
    public String getDomain() {
    	return domain;
	}
    // This method is used to retrieve the hostname from the Credential object.
    public String getHostname() {
    	return hostname;
	}
    // This method sets the API key, append type, and parameter name.
    public void setAPIKey(String apiKey, AppendType appendType, String paramName)
    {
        this.apiKey = apiKey;
        // Lowercasing here pairs with the uppercasing in getAppendType, and a null type is kept as
        // null.
        this.appendType = appendType!=null ? appendType.name().toLowerCase() : null;
        this.paramName = paramName;
    }
    // This method sets the username and password for the object.
    public void setJDBC(String userName, String password) {
    	setUserNameAndPassword(userName, password);
	}
    // This method sets the username and password for an SSH connection.
    public void setSSH(String userName, String password) {
    	setUserNameAndPassword(userName, password);
	}

    // This method sets the user name, private key (identity) and SSH passphrase for SSH credentials.
	public void setSSH(String user, String identity, String passphrase) {
    	// The identity argument goes into sshPrivateKey, not the identity field, and the password
    	// field is left as it was.
    	this.userName = user;
    	this.sshPrivateKey = identity;
    	this.sshPassphrase = passphrase;
	}
	
	// This method sets the username and password for a PowerShell credential.
	public void setPowershell(String userName, String password) {
		setUserNameAndPassword(userName, password);
	}
	
	// This method sets the username and password for an Active Directory credential.
	public void setActiveDirectory(String userName, String password) {
		setUserNameAndPassword(userName, password);
	}

	// This method is used to set a basic authentication using a given user name and password.
	public void setBasic(String userName, String password) {
    	setUserNameAndPassword(userName, password);
	}

	// This method is used to set the NTLM credentials for a user on a particular domain and hostname.
	public void setNTLM(String user, String password, String domain, String hostname) {
    	// NTLM reuses the shared user and password fields, and domain and hostname are set only
    	// here.
    	setUserNameAndPassword(user, password);
		this.domain = domain;
		this.hostname = hostname;
	}

    // This method sets the username and password for the object.
    private void setUserNameAndPassword(String userName, String password) {
    	// Every username/password type shares these two fields, so setting a second type
    	// overwrites the first, while the other fields stay untouched.
    	this.userName = userName;
		this.password = password;
    }
    /*
     * This method is used to retrieve a credential from the Bridge through the data handler.
     * It throws a ValidationException if credentialName is null or blank.
     */
    public static Credential getCredentialFromBridge(String credentialName) throws ValidationException
    {
        // A name made only of whitespace counts as blank and is rejected.
        if(credentialName != null && !credentialName.trim().isEmpty())
        {
            // This depends on DataBroker holding the handler the Bridge sets.
            return DataBroker.getHandler().getPAMCredentialFromBridge(credentialName);
        }
        throw new ValidationException("Credential name required");
    }
}
