/*
 * Produces the [longitude, latitude] order that LatLngBoundsSerializer needs by building the
 * parent's [lat, lng] array and swapping its two entries; a point at (10, 5) becomes [5, 10].
 */
package com.cyvatec.json;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class LngLatSerializer extends LatLngSerializer {

    public JsonElement serialize(LatLng src) {

        JsonArray latLngJsonArray = (JsonArray) super.serialize(src, null, null);
        JsonArray lngLatJsonArray = new JsonArray();

        lngLatJsonArray.add(latLngJsonArray.get(1));
        lngLatJsonArray.add(latLngJsonArray.get(0));

        return lngLatJsonArray;
    }
}
