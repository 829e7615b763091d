/*
 * Checks the order of Circuit.execute's checks: a blank circuit id is reported even when the
 * execution name is missing too, and only then a blank name.
 */
package com.zoho.qntrl.bridge.sdk.selmevel.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zoho.qntrl.bridge.sdk.exceptions.ValidationException;

import org.junit.Test;

public class CircuitTest
{
    private static void assertRejected(String circuitId, String executionName, String message)
    {
        try
        {
            // fail() marks a call that returned instead of throwing ValidationException.
            Circuit.execute(circuitId, executionName);
            fail();
        }
        catch(ValidationException e)
        {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void circuitIdIsCheckedBeforeExecutionName()
    {
        assertRejected(" ", null, "Circuit link name required");
        assertRejected("circuit-1", " ", "Execution name is required");
    }
}
