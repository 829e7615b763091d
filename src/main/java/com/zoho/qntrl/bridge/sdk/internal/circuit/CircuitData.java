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
     * This runs a circuit for the given job, execution and task ids and wraps the result in a
     * Response.
     */
    Response<ExecutionResponse> circuitExecute(String job_id, String execution_id, String task_id, JSONObject input, JSONObject properties);
}
