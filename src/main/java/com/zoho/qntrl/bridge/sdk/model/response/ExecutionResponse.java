package com.zoho.qntrl.bridge.sdk.model.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zoho.qntrl.bridge.sdk.constants.Constants;
import com.zoho.qntrl.bridge.sdk.convertor.JSONObjectDeserializer;

import java.util.Date;

import org.json.JSONObject;

/**
 * This class holds one circuit execution as the Bridge reports it.
 */
public class ExecutionResponse {
    private String id;
    private String name;
    private String description;

    /**
     * The input may arrive as a JSON object or as JSON text, and JSONObjectDeserializer reads both.
     */
    @JsonDeserialize(using = JSONObjectDeserializer.class)
    private JSONObject input;

    @JsonFormat(pattern = Constants.CIRCUIT_DATE_FORMAT, timezone = "UTC")
    private Date createdTime;

    // This method returns the id of the execution.
    public String getId()
    {
        return id;
    }

    // This method returns the name of the execution.
    public String getName()
    {
        return name;
    }

    // This method returns the description of the execution.
    public String getDescription()
    {
        return description;
    }

    // This method returns the input the circuit was executed with.
    public JSONObject getInput()
    {
        return input;
    }

    // This method returns the time the execution was created.
    public Date getCreatedTime()
    {
        return createdTime;
    }
}
