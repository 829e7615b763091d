/*
 * Stand-in for the bridge host, which can't be had here. It is a plain program, not part of the
 * SDK: it loads the module classes named by its arguments and does the host's part for them.
 */
package bridge;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.zoho.qntrl.bridge.sdk.constants.Constants;
import com.zoho.qntrl.bridge.sdk.exceptions.ValidationException;
import com.zoho.qntrl.bridge.sdk.internal.DataBroker;
import com.zoho.qntrl.bridge.sdk.internal.DataHandler;
import com.zoho.qntrl.bridge.sdk.model.response.ExecutionResponse;
import com.zoho.qntrl.bridge.sdk.model.response.Response;
import com.zoho.qntrl.bridge.sdk.module.credential.Credential;
import com.zoho.qntrl.bridge.sdk.module.credential.CredentialModule;
import com.zoho.qntrl.bridge.sdk.module.jar.JarModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONObject;

public class Bridge implements DataHandler
{
    /**
     * Jackson writes a JSONObject as its own JSON text.
     */
    static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new SimpleModule().addSerializer(JSONObject.class, new JsonSerializer<JSONObject>()
    {
        @Override
        public void serialize(JSONObject value, JsonGenerator generator, SerializerProvider provider) throws IOException
        {
            generator.writeRawValue(value.toString());
        }
    }));

    private final Map<String, Class<? extends JarModule>> jarModules = new HashMap<>();
    private final AtomicInteger executions = new AtomicInteger();
    private final JSONObject credentials;
    private CredentialModule credentialModule;
    private Server server;

    /**
     * Creates each named module class with its no-argument constructor and hands this bridge to
     * DataBroker. The credential definitions come from the file named by -Dbridge.credentials.
     */
    public Bridge(String... moduleClassNames) throws Exception
    {
        String file = System.getProperty("bridge.credentials");
        credentials = file == null ? new JSONObject() : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for(String name : moduleClassNames)
        {
            Class<?> type = Class.forName(name);
            Object module = type.getDeclaredConstructor().newInstance();
            if(module instanceof JarModule)
            {
                jarModules.put(type.getSimpleName(), type.asSubclass(JarModule.class));
            }
            if(module instanceof CredentialModule)
            {
                credentialModule = (CredentialModule) module;
            }
        }
        DataBroker.setHandler(this);
    }

    /**
     * Starts serving HTTP on localhost and returns the port it listens on (0 picks a free one).
     */
    public int start(int port) throws Exception
    {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet()
        {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException
            {
                handle(request, response);
            }
        }), "/*");
        server.setHandler(context);
        server.start();
        return connector.getLocalPort();
    }

    public void stop() throws Exception
    {
        server.stop();
    }

    private void handle(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String path = request.getPathInfo();
        String body = request.getReader().lines().collect(Collectors.joining("\n"));
        if("POST".equals(request.getMethod()) && path.startsWith("/jar/") && jarModules.containsKey(path.substring(5)))
        {
            try
            {
                JarModule module = jarModules.get(path.substring(5)).getDeclaredConstructor().newInstance();
                CompletableFuture<JSONObject> answer = new CompletableFuture<>();
                module.setCallback(answer::complete);
                module.request(new JSONObject(body));
                send(response, 200, answer.get(10, TimeUnit.SECONDS));
            }
            catch(ValidationException e)
            {
                send(response, 400, e.getMessage());
            }
            catch(TimeoutException e)
            {
                send(response, 504, "No response from the module");
            }
            catch(Exception e)
            {
                send(response, 500, String.valueOf(e));
            }
            return;
        }
        send(response, 404, "Not found");
    }

    /**
     * Writes a String as plain text and anything else as JSON.
     */
    static void send(HttpServletResponse response, int status, Object body) throws IOException
    {
        response.setStatus(status);
        response.setContentType(body instanceof String ? "text/plain;charset=utf-8" : "application/json;charset=utf-8");
        response.getWriter().write(body instanceof String ? (String) body : MAPPER.writeValueAsString(body));
    }

    /**
     * Starts an execution, and reads the reply the server would send back with Jackson.
     */
    @Override
    public Response<ExecutionResponse> circuitExecute(String circuitId, String executionName, String description, JSONObject input, JSONObject meta)
    {
        SimpleDateFormat format = new SimpleDateFormat(Constants.CIRCUIT_DATE_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject execution = new JSONObject().put("id", String.valueOf(executions.incrementAndGet())).put("name", executionName)
                .put("description", description).put("input", input).put("createdTime", format.format(new Date()));
        String reply = new JSONObject().put("code", 200).put("message", "success").put("data", execution).toString();
        try
        {
            return MAPPER.readValue(reply, new TypeReference<Response<ExecutionResponse>>() {});
        }
        catch(IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Asks the credential module for the named credential, with the type and data of its
     * definition. An unknown name gives null.
     */
    @Override
    public Credential getPAMCredentialFromBridge(String credentialName)
    {
        JSONObject definition = credentials.optJSONObject(credentialName);
        if(definition == null)
        {
            return null;
        }
        JSONObject additionalData = new JSONObject(definition.toString());
        Credential.CredentialType type = Credential.CredentialType.valueOf((String) additionalData.remove("type"));
        try
        {
            return credentialModule.getCredential(credentialName, type, additionalData);
        }
        catch(ValidationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception
    {
        Bridge bridge = new Bridge(args);
        System.out.println("Bridge listening on port " + bridge.start(Integer.getInteger("bridge.port", 8080)));
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
        {
            try
            {
                bridge.stop();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }));
        bridge.server.join();
    }
}
