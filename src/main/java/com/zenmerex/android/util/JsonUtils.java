/*
 * Configures the Gson instance built by BaseJson, adding custom converters for map coordinates,
 * map bounds and dates. The no-argument constructor is marked for injection so Dagger can create
 * it.
 */
package com.zenmerex.android.util;

import com.seldalin.util.BaseJson;
import com.cyvatec.json.DateDeserializer;
import com.cyvatec.json.DateSerializer;
import com.cyvatec.json.LatLngBoundsSerializer;
import com.cyvatec.json.LatLngDeserializer;
import com.cyvatec.json.LatLngSerializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.GsonBuilder;

import java.util.Date;

import javax.inject.Inject;

public class JsonUtils extends BaseJson {

    @Inject
    public JsonUtils() { }

    @Override
    protected void registerTypeAdapters(GsonBuilder gsonBuilder) {
        // LatLng and Date each get a separate serializer and deserializer, while LatLngBounds gets
        // only a serializer here.
        gsonBuilder.registerTypeAdapter(LatLng.class, new LatLngDeserializer()).
                registerTypeAdapter(LatLng.class, new LatLngSerializer()).
                registerTypeAdapter(LatLngBounds.class, new LatLngBoundsSerializer()).
                registerTypeAdapter(Date.class, new DateDeserializer()).
                registerTypeAdapter(Date.class, new DateSerializer());
    }

}
