/*
 * Reads a whole Response envelope with Jackson to check how ExecutionResponse binds input and
 * createdTime; read wraps any input text in the envelope and checks code and message on the way.
 */
package com.zoho.qntrl.bridge.sdk.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class ExecutionResponseTest
{
    private static ExecutionResponse read(String input) throws Exception
    {
        String json = "{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":\"7\",\"name\":\"run\",\"description\":\"d\","
                + "\"input\":" + input + ",\"createdTime\":\"2026-01-02T03:04:05.678Z\"}}";
        Response<ExecutionResponse> response = new ObjectMapper().readValue(json, new TypeReference<Response<ExecutionResponse>>() {});
        assertEquals(200, response.getCode());
        assertEquals("ok", response.getMessage());
        return response.getData();
    }

    @Test
    public void inputAsObjectTextOrArray() throws Exception
    {
        assertEquals(1, read("{\"a\":1}").getInput().getInt("a"));
        // JSON text holding an object parses to the same JSONObject as the object form, while an
        // array gives null.
        assertEquals(2, read("\"{\\\"a\\\":2}\"").getInput().getInt("a"));
        assertNull(read("[1]").getInput());
    }

    @Test
    public void createdTimeInCircuitDateFormat() throws Exception
    {
        ExecutionResponse execution = read("{}");
        assertEquals("7", execution.getId());
        // The createdTime string read as UTC, in epoch milliseconds with its .678 kept.
        assertEquals(1767323045678L, execution.getCreatedTime().getTime());
    }
}
