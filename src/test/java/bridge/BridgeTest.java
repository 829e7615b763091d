/*
 * Runs the example jar, credential and REST modules in one Bridge shared by all tests, and checks
 * them through Circuit and Credential calls and over HTTP. startBridge must run first, since the
 * tests need the bridge it builds and the port it keeps.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import com.zoho.qntrl.bridge.sdk.model.response.ExecutionResponse;
import com.zoho.qntrl.bridge.sdk.module.credential.Credential;
import com.zoho.qntrl.bridge.sdk.selmevel.circuit.Circuit;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import example.TokenAuthenticator;

import org.hamcrest.CoreMatchers;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BridgeTest
{
    private static Bridge bridge;
    private static int port;

    @BeforeClass
    public static void startBridge() throws Exception
    {
        // Set before the Bridge is built, since its constructor reads the credentials file named
        // here.
        System.setProperty("bridge.credentials", "example/credentials.json");
        // ExampleController comes after ExampleRestModule so that its routes are served under that
        // module's example base path.
        bridge = new Bridge("example.CircuitJarModule", "example.VaultCredentialModule", "example.ExampleRestModule", "example.ExampleController");
        port = bridge.start(0, 0);
    }

    @AfterClass
    public static void stopBridge() throws Exception
    {
        bridge.stop();
    }

    /**
     * Sends a request to the bridge and returns its status and body, joined by a space.
     */
    static String call(String method, String path, String authorization, String body) throws Exception
    {
        // path must begin with a slash, since it is appended right after the port.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        connection.setRequestMethod(method);
        if(authorization != null)
        {
            connection.setRequestProperty("Authorization", authorization);
        }
        if(body != null)
        {
            connection.setDoOutput(true);
            try(OutputStream out = connection.getOutputStream())
            {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For a status of 400 or more getInputStream would throw, so the body comes from
        // getErrorStream.
        int status = connection.getResponseCode();
        try(InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream(); Scanner scanner = new Scanner(in, "UTF-8"))
        {
            // The \\A delimiter makes next read the whole body as one token, and an empty body
            // would throw NoSuchElementException. A 401 answer with body Unauthorized gives 401
            // Unauthorized, which is why callers cut the body at index 4.
            return status + " " + scanner.useDelimiter("\\A").next();
        }
    }

    @Test
    public void circuitExecutionsComeBackFromTheBridge() throws Exception
    {
        // Truncated to whole seconds, e.g. 1234567 becomes 1234000, so the lower bound still holds
        // if createdTime keeps only seconds.
        long before = System.currentTimeMillis() / 1000 * 1000;
        ExecutionResponse first = Circuit.execute("circuit-1", "first run", new JSONObject("{\"order\":42}")).getData();
        ExecutionResponse second = Circuit.execute("circuit-1", "second run").getData();
        assertNotEquals(first.getId(), second.getId());
        assertEquals("first run", first.getName());
        assertEquals(42, first.getInput().getInt("order"));
        assertEquals("second run", second.getName());
        assertTrue(first.getCreatedTime().getTime() >= before && first.getCreatedTime().getTime() <= System.currentTimeMillis());
    }

    @Test
    public void credentialsComeFromTheCredentialModule() throws Exception
    {
        // orders-db and weather-api must be defined in example/credentials.json; an undefined name
        // gives null, not an exception.
        Credential database = Credential.getCredentialFromBridge("orders-db");
        assertEquals("orders", database.getUserName());
        assertEquals("example-password", database.getPassword());
        Credential api = Credential.getCredentialFromBridge("weather-api");
        assertEquals("example-key", api.getApiKey());
        assertEquals(Credential.AppendType.HEADER, api.getAppendType());
        assertNull(Credential.getCredentialFromBridge("unknown"));
    }

    @Test
    public void jarRequestAnswersWithTheModulesResponse() throws Exception
    {
        // The jar module is addressed by its simple class name after /jar/ and needs no
        // Authorization header.
        String answer = call("POST", "/jar/CircuitJarModule", null, "{\"circuit\":\"circuit-1\",\"name\":\"nightly\",\"input\":{\"day\":\"mon\"}}");
        JSONObject execution = new JSONObject(answer.substring(4));
        assertEquals("200", answer.substring(0, 3));
        assertEquals("nightly", execution.getString("name"));
        assertEquals("mon", execution.getJSONObject("input").getString("day"));
        // A circuit of only spaces fails validation in Circuit.execute, and the message comes back
        // with status 400.
        assertEquals("400 Circuit link name required", call("POST", "/jar/CircuitJarModule", null, "{\"circuit\":\" \",\"name\":\"nightly\"}"));
    }

    @Test
    public void restModuleAuthenticatesRoutesAndValidates() throws Exception
    {
        String token = TokenAuthenticator.TOKEN;
        assertEquals("401 Unauthorized", call("GET", "/example/api/credentials/orders-db", null, null));
        assertEquals("orders", new JSONObject(call("GET", "/example/api/credentials/orders-db", token, null).substring(4)).getString("userName"));
        // The module base example, the controller base api and the method path join into this URL;
        // description travels in the query string.
        String execution = "/example/api/circuits/circuit-1/executions?description=nightly";
        // ab is one character short of the @MinLength(length = 3) on ExecutionRequest.name.
        assertEquals("400 Input length should be minimum 3", call("POST", execution, token, "{\"name\":\"ab\"}"));
        String answer = call("POST", execution, token, "{\"name\":\"abc\",\"input\":{\"day\":\"mon\"}}");
        assertThat(answer, CoreMatchers.startsWith("200 {"));
        JSONObject data = new JSONObject(answer.substring(4)).getJSONObject("data");
        assertEquals("abc", data.getString("name"));
        assertEquals("nightly", data.getString("description"));
        assertEquals("mon", data.getJSONObject("input").getString("day"));
        // GET has no route at /circuits, and the credentials route only takes GET, so both answers
        // are 404.
        assertEquals("404 Not found", call("GET", "/example/api/circuits", token, null));
        assertEquals("404 Not found", call("POST", "/example/api/credentials/orders-db", token, null));
    }
}
