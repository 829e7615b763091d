/*
 * Supplies its SOAP endpoints from an XML file through JAXB, and prints each endpoint's start and
 * stop and the module's unregistration.
 */
package example;

import com.zoho.qntrl.bridge.sdk.module.soap.Endpoint;
import com.zoho.qntrl.bridge.sdk.module.soap.SoapServiceModule;

import java.io.File;
import java.util.List;

import javax.xml.bind.JAXB;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An example SOAP service module whose endpoints are read from example/endpoints.xml.
 */
public class ExampleSoapModule implements SoapServiceModule
{
    /**
     * Only a JAXB wrapper: the endpoints root holds repeated endpoint elements, each bound to an
     * Endpoint.
     */
    @XmlRootElement(name = "endpoints")
    static class Endpoints
    {
        @XmlElement(name = "endpoint")
        List<Endpoint> endpoints;
    }

    @Override
    public List<Endpoint> getEndpoints()
    {
        // The file is read again on each call, relative to the working directory; a missing or
        // unreadable file makes JAXB throw DataBindingException.
        return JAXB.unmarshal(new File("example/endpoints.xml"), Endpoints.class).endpoints;
    }

    @Override
    public void serviceStarted(Endpoint endpoint)
    {
        System.out.println("Service started: " + endpoint);
    }

    @Override
    public void serviceStopped(Endpoint endpoint)
    {
        System.out.println("Service stopped: " + endpoint);
    }

    @Override
    public void moduleUnregistered()
    {
        System.out.println("Module unregistered");
    }
}
