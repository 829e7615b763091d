package example;

import com.zoho.qntrl.bridge.sdk.module.rest.RestServiceAuthenticator;
import com.zoho.qntrl.bridge.sdk.module.rest.RestServiceModule;

/**
 * An example REST service module: its controllers are served under /example.
 */
public class ExampleRestModule implements RestServiceModule
{
    @Override
    public String getModuleBasePath()
    {
        return "example";
    }

    @Override
    public Class<? extends RestServiceAuthenticator> getServiceAuthenticatorClassInstance()
    {
        return TokenAuthenticator.class;
    }
}
