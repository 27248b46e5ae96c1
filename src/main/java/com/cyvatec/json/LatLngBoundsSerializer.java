/*
 * Turns map bounds into a GeoJSON-style Polygon object whose single ring lists the four corners as
 * [lng, lat] pairs, using LngLatSerializer for each point.
 */
package com.cyvatec.json;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LatLngBoundsSerializer implements JsonSerializer<LatLngBounds> {

    @Override
    public JsonElement serialize(LatLngBounds src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");

        JsonArray coordinates = new JsonArray();
        geometry.add("coordinates", coordinates);
        JsonArray linearRing = new JsonArray();
        coordinates.add(linearRing);

        LatLng northeast = src.northeast;
        LatLng southwest = src.southwest;

        // The two missing corners mix the latitude of one given corner with the longitude of the
        // other: northeast (10, 20) and southwest (0, 5) give top left (10, 5) and bottom right
        // (0, 20).
        LatLng topLeftLatLng = new LatLng(northeast.latitude, southwest.longitude);
        LatLng bottomRight = new LatLng(southwest.latitude, northeast.longitude);

        LngLatSerializer lngLatSerializer = new LngLatSerializer();

        JsonElement topLeft = lngLatSerializer.serialize(topLeftLatLng);

        // The ring goes top left, northeast, bottom right, southwest and then repeats the first
        // point, giving five entries for four corners so the ring is closed.
        linearRing.add(topLeft);
        linearRing.add(lngLatSerializer.serialize(northeast));
        linearRing.add(lngLatSerializer.serialize(bottomRight));
        linearRing.add(lngLatSerializer.serialize(southwest));
        linearRing.add(topLeft);

        return geometry;
    }
}
