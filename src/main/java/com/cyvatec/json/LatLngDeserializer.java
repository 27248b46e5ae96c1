/*
 * Reads a two-element JSON array into a LatLng, taking the first entry as latitude and the second
 * as longitude, and rejects anything that is not an array of exactly two.
 */
package com.cyvatec.json;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class LatLngDeserializer implements JsonDeserializer<LatLng> {

    @Override
    public LatLng deserialize(
            JsonElement json,
            Type typeofT,
            JsonDeserializationContext context) throws JsonParseException {
        if (!(json instanceof JsonArray)) {
            throw new JsonParseException("LatLng should be in the form of a JsonArray.");
        }

        JsonArray coordinates = (JsonArray) json;

        if (coordinates.size() != 2) {
            throw new JsonParseException("Invalid coordinates. Array must have size of 2");
        }

        // These casts throw ClassCastException, not JsonParseException, when an entry is an
        // object, array or JSON null; string entries are parsed by getAsDouble.
        JsonPrimitive latJsonElement = (JsonPrimitive) coordinates.get(0);
        JsonPrimitive lngJsonElement = (JsonPrimitive) coordinates.get(1);

        return new LatLng(latJsonElement.getAsDouble(), lngJsonElement.getAsDouble());
    }
}
