/*
 * Starts a Bridge with one SOAP module that offers three endpoints. Through the lifecycle calls
 * the module records, it checks that an endpoint clashing with a started one is skipped, and that
 * stop reports each published endpoint before the module is unregistered.
 */
package bridge;

import static org.junit.Assert.assertEquals;

import com.zoho.qntrl.bridge.sdk.module.soap.Endpoint;
import com.zoho.qntrl.bridge.sdk.module.soap.SoapServiceModule;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jws.WebService;

import org.junit.Test;

public class SoapBridgeTest
{
    /**
     * Static so that the Module the Bridge creates by reflection can append to it and the test can
     * read the order afterwards.
     */
    static final List<String> EVENTS = new ArrayList<>();

    @WebService
    public static class EchoService
    {
        public String echo(String text)
        {
            return text;
        }
    }

    public static class Module implements SoapServiceModule
    {
        @Override
        public List<Endpoint> getEndpoints()
        {
            // again shares /echo with echo, so it is expected to be skipped as matching; its class
            // is never loaded.
            return Arrays.asList(new Endpoint("greeting", "example.GreetingService", "/greeting"),
                    new Endpoint("echo", EchoService.class.getName(), "/echo"),
                    new Endpoint("again", "example.Missing", "/echo"));
        }

        public void serviceStarted(Endpoint endpoint)
        {
            EVENTS.add("started " + endpoint.getName());
        }

        public void serviceStopped(Endpoint endpoint)
        {
            EVENTS.add("stopped " + endpoint.getName());
        }

        public void moduleUnregistered()
        {
            EVENTS.add("unregistered");
        }
    }

    @Test
    public void publishesDistinctEndpointsAndStopsThem() throws Exception
    {
        int soapPort;
        // Opening and closing a socket on port 0 yields a free port for the SOAP services.
        try(ServerSocket socket = new ServerSocket(0))
        {
            soapPort = socket.getLocalPort();
        }
        Bridge bridge = new Bridge(Module.class.getName());
        bridge.start(0, soapPort);
        assertEquals(Arrays.asList("started greeting", "started echo"), EVENTS);
        for(String path : new String[] {"/greeting", "/echo"})
        {
            // Each published service answers its ?wsdl URL with 200.
            assertEquals(200, ((HttpURLConnection) new URL("http://localhost:" + soapPort + path + "?wsdl").openConnection()).getResponseCode());
        }
        bridge.stop();
        assertEquals(Arrays.asList("started greeting", "started echo", "stopped greeting", "stopped echo", "unregistered"), EVENTS);
    }
}
