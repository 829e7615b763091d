package com.zoho.qntrl.bridge.sdk.internal.circuit;

import com.zoho.qntrl.bridge.sdk.model.response.ExecutionResponse;
import com.zoho.qntrl.bridge.sdk.model.response.Response;

import org.json.JSONObject;

/**
 * 
 * This is an interface to handle circuit execution.
 * 
 */
public interface CircuitData {
    /**
     * This runs the given circuit as a named execution and wraps the result in a Response.
     */
    Response<ExecutionResponse> circuitExecute(String circuitId, String executionName, String description, JSONObject input, JSONObject meta);
}
