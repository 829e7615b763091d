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
import com.zoho.qntrl.bridge.sdk.module.rest.RestServiceModule;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.EntityBean;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.MinLength;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.PathVariable;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.RequestDetails;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.RequestParam;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.RestController;
import com.zoho.qntrl.bridge.sdk.module.rest.constants.RequestMethod;
import com.zoho.qntrl.bridge.sdk.module.soap.Endpoint;
import com.zoho.qntrl.bridge.sdk.module.soap.SoapServiceModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

/**
 * Loads the module classes named on the command line, sorts each instance by the SDK interfaces it
 * implements and registers itself with DataBroker as the data handler, so it must be constructed
 * before start, and started before stop, which uses the server that start creates. start publishes
 * the SOAP endpoints with JAX-WS and runs a Jetty server on localhost that sends every HTTP
 * request to handle. A POST to /jar/<simple class name> creates a new JarModule and waits up to 10
 * seconds for its callback. Any other path is matched against the REST modules' base paths,
 * authenticated with a new authenticator instance, routed by method and {x} segments, and bound
 * from path variables, query parameters or a JSON body checked with MinLength. Failures become 400
 * for a ValidationException, 504 for a timeout and 500 otherwise. circuitExecute and
 * getPAMCredentialFromBridge answer from local state: a counter for execution ids and the
 * credential file read at construction.
 */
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
    private final List<RestServiceModule> restModules = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<SoapServiceModule> soapModules = new ArrayList<>();
    private final Map<Endpoint, SoapServiceModule> startedEndpoints = new LinkedHashMap<>();
    private final Map<Endpoint, javax.xml.ws.Endpoint> publishedEndpoints = new LinkedHashMap<>();
    private final AtomicInteger executions = new AtomicInteger();
    private final JSONObject credentials;
    private CredentialModule credentialModule;
    private Server server;

    /**
     * One method of a REST controller, with the path it answers; a {x} segment is a variable.
     */
    private static class Route
    {
        final RestServiceModule module;
        final Object controller;
        final Method method;
        final String[] segments;

        Route(RestServiceModule module, Object controller, Method method)
        {
            this.module = module;
            this.controller = controller;
            this.method = method;
            segments = path(module.getModuleBasePath(), controller.getClass().getAnnotation(RestController.class).basePath(), method.getAnnotation(RequestDetails.class).path()).split("/");
        }
    }

    /**
     * Creates each named module class with its no-argument constructor and hands this bridge to
     * DataBroker. A @RestController class is served under the REST module named before it. The
     * credential definitions come from the file named by -Dbridge.credentials.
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
            if(module instanceof SoapServiceModule)
            {
                soapModules.add((SoapServiceModule) module);
            }
            if(module instanceof RestServiceModule)
            {
                restModules.add((RestServiceModule) module);
            }
            for(Method method : type.isAnnotationPresent(RestController.class) ? type.getMethods() : new Method[0])
            {
                if(method.isAnnotationPresent(RequestDetails.class))
                {
                    routes.add(new Route(restModules.get(restModules.size() - 1), module, method));
                }
            }
        }
        DataBroker.setHandler(this);
    }

    /**
     * Publishes the SOAP modules' endpoints on soapPort, except one that matches an endpoint
     * already started, then starts serving HTTP on localhost and returns the port it listens on
     * (0 picks a free one).
     */
    public int start(int port, int soapPort) throws Exception
    {
        for(SoapServiceModule module : soapModules)
        {
            for(Endpoint endpoint : module.getEndpoints())
            {
                Endpoint match = startedEndpoints.keySet().stream().filter(endpoint::matching).findFirst().orElse(null);
                if(match != null)
                {
                    System.out.println("Endpoint " + endpoint + " not started: it matches " + match);
                    continue;
                }
                Object implementation = Class.forName(endpoint.getImplementation()).getDeclaredConstructor().newInstance();
                publishedEndpoints.put(endpoint, javax.xml.ws.Endpoint.publish("http://localhost:" + soapPort + endpoint.getUrlPattern(), implementation));
                startedEndpoints.put(endpoint, module);
                module.serviceStarted(endpoint);
            }
        }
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

    /**
     * Stops each published endpoint, then unregisters the SOAP modules and stops serving HTTP.
     */
    public void stop() throws Exception
    {
        for(Map.Entry<Endpoint, javax.xml.ws.Endpoint> published : publishedEndpoints.entrySet())
        {
            published.getValue().stop();
            startedEndpoints.get(published.getKey()).serviceStopped(published.getKey());
        }
        publishedEndpoints.clear();
        soapModules.forEach(SoapServiceModule::moduleUnregistered);
        server.stop();
    }

    private void handle(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String path = request.getPathInfo();
        String body = request.getReader().lines().collect(Collectors.joining("\n"));
        try
        {
            if("POST".equals(request.getMethod()) && path.startsWith("/jar/") && jarModules.containsKey(path.substring(5)))
            {
                JarModule module = jarModules.get(path.substring(5)).getDeclaredConstructor().newInstance();
                CompletableFuture<JSONObject> answer = new CompletableFuture<>();
                module.setCallback(answer::complete);
                module.request(new JSONObject(body));
                send(response, 200, answer.get(10, TimeUnit.SECONDS));
            }
            else
            {
                handleRest(request, response, path(path), body);
            }
        }
        catch(Exception e)
        {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            if(cause instanceof ValidationException)
            {
                send(response, 400, cause.getMessage());
            }
            else if(cause instanceof TimeoutException)
            {
                send(response, 504, "No response from the module");
            }
            else
            {
                send(response, 500, String.valueOf(cause));
            }
        }
    }

    /**
     * Serves a request under a REST module's base path: authenticates it, finds the controller
     * method for its method and path, binds the parameters and writes the result as JSON.
     */
    private void handleRest(HttpServletRequest request, HttpServletResponse response, String path, String body) throws Exception
    {
        for(RestServiceModule module : restModules)
        {
            if(!path.startsWith(path(module.getModuleBasePath())))
            {
                continue;
            }
            if(!module.getServiceAuthenticatorClassInstance().getDeclaredConstructor().newInstance().authenticate(request, response))
            {
                send(response, 401, "Unauthorized");
                return;
            }
            RequestMethod method;
            try
            {
                method = RequestMethod.valueOf(request.getMethod());
            }
            catch(IllegalArgumentException e)
            {
                send(response, 405, "Method not allowed");
                return;
            }
            for(Route route : routes)
            {
                Map<String, String> variables = route.module == module && route.method.getAnnotation(RequestDetails.class).method() == method ? match(route.segments, path.split("/")) : null;
                if(variables != null)
                {
                    send(response, 200, route.method.invoke(route.controller, arguments(route.method, variables, request, body)));
                    return;
                }
            }
        }
        send(response, 404, "Not found");
    }

    private static Object[] arguments(Method method, Map<String, String> variables, HttpServletRequest request, String body) throws Exception
    {
        Parameter[] parameters = method.getParameters();
        Object[] arguments = new Object[parameters.length];
        for(int i = 0; i < parameters.length; i++)
        {
            PathVariable variable = parameters[i].getAnnotation(PathVariable.class);
            RequestParam param = parameters[i].getAnnotation(RequestParam.class);
            Class<?> type = parameters[i].getType();
            if(variable != null)
            {
                arguments[i] = variables.get(variable.name());
                if(arguments[i] == null && variable.required())
                {
                    throw new ValidationException(variable.name() + " required");
                }
            }
            else if(param != null)
            {
                arguments[i] = request.getParameter(param.value());
            }
            else if(type.isAnnotationPresent(EntityBean.class))
            {
                arguments[i] = MAPPER.readValue(body, type);
                for(Field field : type.getDeclaredFields())
                {
                    field.setAccessible(true);
                    checkLength(field.getAnnotation(MinLength.class), field.get(arguments[i]));
                }
            }
            checkLength(parameters[i].getAnnotation(MinLength.class), arguments[i]);
        }
        return arguments;
    }

    private static void checkLength(MinLength minLength, Object value) throws ValidationException
    {
        if(minLength != null && value instanceof String && ((String) value).length() < minLength.length())
        {
            throw new ValidationException(minLength.message().replace("{length}", String.valueOf(minLength.length())));
        }
    }

    /**
     * Gives the path variables when the path fits the pattern's segments, else null.
     */
    private static Map<String, String> match(String[] pattern, String[] path)
    {
        Map<String, String> variables = new HashMap<>();
        for(int i = 0; i < pattern.length && pattern.length == path.length; i++)
        {
            if(pattern[i].startsWith("{") && pattern[i].endsWith("}"))
            {
                variables.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            }
            else if(!pattern[i].equals(path[i]))
            {
                return null;
            }
        }
        return pattern.length == path.length ? variables : null;
    }

    /**
     * Joins the parts with a slash before, between and after them, each slash once.
     */
    private static String path(String... parts)
    {
        return ("/" + String.join("/", parts) + "/").replaceAll("/+", "/");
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
        System.out.println("Bridge listening on port " + bridge.start(Integer.getInteger("bridge.port", 8080), Integer.getInteger("bridge.soap.port", 8081)));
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
