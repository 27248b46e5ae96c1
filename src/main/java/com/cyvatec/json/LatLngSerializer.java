/*
 * Writes a LatLng as the JSON array [latitude, longitude], the same layout LatLngDeserializer
 * reads; the type and context arguments are not used.
 */
package com.cyvatec.json;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LatLngSerializer implements JsonSerializer<LatLng> {

    @Override
    public JsonElement serialize(LatLng src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray coordinates = new JsonArray();

        JsonPrimitive latPrimitive = new JsonPrimitive(src.latitude);
        JsonPrimitive lngPrimitive = new JsonPrimitive(src.longitude);

        // The order matters: LngLatSerializer treats index 0 of this array as latitude and index 1
        // as longitude.
        coordinates.add(latPrimitive);
        coordinates.add(lngPrimitive);

        return coordinates;
    }
}
