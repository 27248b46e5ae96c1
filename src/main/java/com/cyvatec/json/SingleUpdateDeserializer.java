/*
 * Wraps a JSON object, deserialized by Gson as a SocialUpdate, in a SingleUpdateResponse; arrays,
 * primitives and JSON null give a null response instead.
 */
package com.cyvatec.json;

import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.response.update.SingleUpdateResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SingleUpdateDeserializer implements JsonDeserializer<SingleUpdateResponse> {

    @Override
    public SingleUpdateResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        SingleUpdateResponse response = null;

        if (jsonElement instanceof JsonObject) {
            // Going through the context applies whatever adapters are registered for SocialUpdate,
            // instead of this class parsing the fields itself.
            SocialUpdate update = context.deserialize(jsonElement, SocialUpdate.class);
            response = new SingleUpdateResponse(update);
        }
        return response;
    }
}
