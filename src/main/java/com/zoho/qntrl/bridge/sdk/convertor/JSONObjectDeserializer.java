/*
 * Reads one JSON value through Jackson as a generic Object, then turns it into an org.json
 * JSONObject, either from the decoded map or by parsing string text.
 */
package com.zoho.qntrl.bridge.sdk.convertor;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * This is a custom deserializer that reads a JSON value into a JSONObject.
 */
public class JSONObjectDeserializer extends StdDeserializer<JSONObject> {
    
    public JSONObjectDeserializer()
    {
        this(null);
    }



    public JSONObjectDeserializer(Class<?> vc)
    {
        super(vc);
    }




    @Override
    public JSONObject deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JacksonException
    {
        Object data = jsonParser.readValueAs(Object.class);
        if(data instanceof Map)
        {
            return new JSONObject((Map) data);
        }
        else if(data instanceof String) {
            // A string value is parsed as JSON text, so the string {"a":1} yields an object with
            // a=1.
            return new JSONObject(data + "");
        }
        // Arrays, numbers, booleans and JSON null all end here as null.
        return null;
    }
}
