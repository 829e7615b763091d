package example;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * An example SOAP service, published by ExampleSoapModule's endpoint.
 */
@WebService
public class GreetingService
{
    @WebMethod
    public String greet(@WebParam(name = "name") String name)
    {
        return "Hello, " + name;
    }
}
