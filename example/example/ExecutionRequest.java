/*
 * Carries the execution name and input of a request body, bound from JSON and read by
 * ExampleController through the getters.
 */
package example;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zoho.qntrl.bridge.sdk.convertor.JSONObjectDeserializer;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.EntityBean;
import com.zoho.qntrl.bridge.sdk.module.rest.annotation.MinLength;

import org.json.JSONObject;

/**
 * The body of an execution request to ExampleController.
 */
@EntityBean
public class ExecutionRequest
{
    /**
     * A name under three characters fails validation, as ab does in BridgeTest.
     */
    @MinLength(length = 3)
    private String name;

    @JsonDeserialize(using = JSONObjectDeserializer.class)
    private JSONObject input;

    public String getName()
    {
        return name;
    }

    public JSONObject getInput()
    {
        return input;
    }
}
