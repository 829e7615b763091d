/*
 * Checks Endpoint's binding from XML attributes, its toString text, and its matching, which holds
 * when any one of name, implementation or URL pattern is equal.
 */
package com.zoho.qntrl.bridge.sdk.module.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class EndpointTest
{
    @Test
    public void boundFromXmlAttributes() throws Exception
    {
        String xml = "<endpoint name=\"hello\" implementation=\"example.Hello\" url-pattern=\"/hello\"/>";
        Endpoint endpoint = JAXBContext.newInstance(Endpoint.class).createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(xml)), Endpoint.class).getValue();
        assertEquals("[name=hello, implementation=example.Hello, url-pattern=/hello]", endpoint.toString());
    }

    @Test
    public void matchingOnAnyOneField()
    {
        Endpoint endpoint = new Endpoint("a", "b", "c");
        assertTrue(endpoint.matching(new Endpoint("a", "x", "y")));
        assertTrue(endpoint.matching(new Endpoint("x", "b", "y")));
        assertTrue(endpoint.matching(new Endpoint("x", "y", "c")));
        // Only when all three fields differ is there no match, and null never matches.
        assertFalse(endpoint.matching(new Endpoint("x", "y", "z")));
        assertFalse(endpoint.matching(null));
    }
}
