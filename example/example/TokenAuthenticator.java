package example;

import com.zoho.qntrl.bridge.sdk.module.rest.RestServiceAuthenticator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Accepts a request only with the example's token in its Authorization header.
 */
public class TokenAuthenticator implements RestServiceAuthenticator
{
    public static final String TOKEN = "Bearer example-token";

    @Override
    public boolean authenticate(HttpServletRequest request, HttpServletResponse response)
    {
        return TOKEN.equals(request.getHeader("Authorization"));
    }
}
