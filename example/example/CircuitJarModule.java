/*
 * Turns a jar request into a circuit execution: request takes the circuit, name and input fields
 * of its JSON, runs Circuit.execute and hands a flat summary of the returned execution to
 * response.
 */
package example;

import com.zoho.qntrl.bridge.sdk.model.response.ExecutionResponse;
import com.zoho.qntrl.bridge.sdk.module.jar.JarModule;
import com.zoho.qntrl.bridge.sdk.selmevel.circuit.Circuit;

import org.json.JSONObject;

/**
 * An example jar module: it executes the circuit its request names and responds with the execution.
 */
public class CircuitJarModule extends JarModule
{
    @Override
    public void request(JSONObject data) throws Exception
    {
        ExecutionResponse execution = Circuit.execute(data.optString("circuit"), data.optString("name"), data.optJSONObject("input")).getData();
        // createdTime goes out as Instant.toString text, an ISO-8601 instant in UTC ending in Z.
        response(new JSONObject()
                .put("id", execution.getId())
                .put("name", execution.getName())
                .put("input", execution.getInput())
                .put("createdTime", execution.getCreatedTime().toInstant().toString()));
    }
}
