/*
 * Checks that a JarModule passes only the first response of a request to its callback and throws
 * on a second one.
 */
package com.zoho.qntrl.bridge.sdk.module.jar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class JarModuleTest
{
    @Test
    public void onlyTheFirstResponseReachesTheCallback() throws Exception
    {
        JarModule module = new JarModule()
        {
            @Override
            public void request(JSONObject data) throws Exception
            {
                response(data);
            }
        };
        List<JSONObject> received = new ArrayList<>();
        // received collects what reaches the callback, so its size counts the responses delivered.
        module.setCallback(received::add);
        module.request(new JSONObject("{\"a\":1}"));
        assertEquals(1, received.size());
        assertEquals(1, received.get(0).getInt("a"));
        try
        {
            module.response(new JSONObject());
            fail();
        }
        catch(Exception e)
        {
            assertEquals("response already send for this request", e.getMessage());
        }
        // The rejected response did not reach the callback.
        assertEquals(1, received.size());
    }
}
