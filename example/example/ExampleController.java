/*
 * Exposes two REST routes under the controller's api base path. A GET under credentials/{name}
 * answers the credential's non-secret fields. A POST under circuits/{id}/executions starts an
 * execution from the path id, the description query parameter, and the name and input of the bound
 * ExecutionRequest body.
 */
package example;

import com.zoho.qntrl.bridge.sdk.exceptions.ValidationException;
import com.zoho.qntrl.bridge.sdk.model.response.ExecutionResponse;
import com.zoho.qntrl.bridge.sdk.model.response.Response;
import com.zoho.qntrl.bridge.sdk.module.credential.Credential;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.PathVariable;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.RequestDetails;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.RequestParam;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.RestController;
import com.zoho.qntrl.bridge.sdk.module.rest.constants.RequestMethod;
import com.zoho.qntrl.bridge.sdk.selmevel.circuit.Circuit;

import org.json.JSONObject;

/**
 * An example REST controller of ExampleRestModule.
 */
@RestController(basePath = "api")
public class ExampleController
{
    /**
     * Answers the named credential from the bridge, without its secrets.
     */
    @RequestDetails(method = RequestMethod.GET, path = "/credentials/{name}")
    public JSONObject getCredential(@PathVariable(name = "name", value = "name", required = true) String name) throws ValidationException
    {
        Credential credential = Credential.getCredentialFromBridge(name);
        // An unknown name gives null from the lookup, so the answer here is null rather than an
        // exception.
        return credential == null ? null : new JSONObject()
                .put("name", name)
                .put("userName", credential.getUserName())
                .put("domain", credential.getDomain())
                .put("hostname", credential.getHostname());
    }

    /**
     * Executes the circuit with the name and input of the request body.
     */
    @RequestDetails(method = RequestMethod.POST, path = "/circuits/{id}/executions")
    public Response<ExecutionResponse> execute(@PathVariable(name = "id", value = "id") String id, @RequestParam("description") String description, ExecutionRequest request) throws ValidationException
    {
        // The whole Response from Circuit.execute is returned, so the answer also carries code and
        // message, and the execution sits under data, where BridgeTest reads it; a missing
        // description is passed on as null.
        return Circuit.execute(id, request.getName(), description, request.getInput());
    }
}
