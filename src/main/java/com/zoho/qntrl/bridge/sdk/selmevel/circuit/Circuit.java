/*
 * Represents a circuit by its service, name, description and id, and offers static execute
 * overloads that start a run of a circuit by id. Each shorter overload fills its missing arguments
 * with defaults and calls a longer one, so every call ends in the five-argument execute. That
 * method checks the id and execution name before handing the request to the handler from
 * DataBroker.
 */
package com.zoho.qntrl.bridge.sdk.selmevel.circuit;

import com.zoho.qntrl.bridge.sdk.exceptions.ValidationException;
import com.zoho.qntrl.bridge.sdk.internal.DataBroker;
import com.zoho.qntrl.bridge.sdk.model.response.ExecutionResponse;
import com.zoho.qntrl.bridge.sdk.model.response.Response;

import org.json.JSONObject;

public class Circuit {
	
	private String  service;
	private String  name;
	private String  description;
	private String  id;
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public static Circuit find(String id) {
		
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Executes a CircuitLink.
	 * @param circuitId
	 * @param executionName
	 * @return the execution response
	 * @throws ValidationException
	 */
	public static Response<ExecutionResponse> execute (String circuitId,String executionName) throws ValidationException {
		// The description defaults to an empty string, and the next overload adds an empty input
		// object.
		return  execute(circuitId,executionName, "");
	}
	
	
	public static Response<ExecutionResponse> execute (String circuitId,String executionName,String description) throws ValidationException {
		return  execute(circuitId,executionName, description,  new JSONObject());
	}
	
/**
 * This overload takes input without a description, so the description passed on is an empty
 * string.
 */
public static Response<ExecutionResponse> execute (String circuitId,String executionName,  JSONObject input) throws ValidationException {
	return  execute(circuitId,executionName, "",  input);
}
	
	/**
	 * Meta is passed through unchanged here, and only the description defaults to empty.
	 */
	public static Response<ExecutionResponse> execute (String circuitId,String executionName,  JSONObject input, JSONObject meta) throws ValidationException {
	return  execute(circuitId,executionName, "",  input, meta);
}

	
/**
 * Meta defaults to a new, empty JSONObject, so each call gets its own object.
 */
public static Response<ExecutionResponse> execute (String circuitId,String executionName,String description, JSONObject input) throws ValidationException {
	return  execute(circuitId,executionName, description,  input, new JSONObject());
}
	/**
	 * Executes a CircuitLink.
	 * @param circuitId
	 * @param executionName
	 * @param description
	 * @param input
	 * @param meta
	 * @return the execution response
	 * @throws ValidationException if the circuit id or the execution name is blank
	 */
	public static Response<ExecutionResponse> execute (String circuitId,String executionName,String description, JSONObject input,JSONObject meta) throws ValidationException {
		
		// Because of trim, a value of only spaces such as "  " counts as blank. The circuit id is
		// checked first, so if both values are blank the circuit message is the one thrown.
		if(circuitId==null || circuitId.trim().isEmpty()) {
			throw new ValidationException("Circuit link name required");
		}else if(executionName==null || executionName.trim().isEmpty()) {
			throw new ValidationException("Execution name is required");
		}else {
			// The handler's response is returned as it is.
			return DataBroker.getHandler().circuitExecute(circuitId,executionName, description, input, meta);
		}
		
		
	}

}
