/*
 * Turns a JSON number of seconds since the epoch into a Date for Gson, maps JSON null to a null
 * Date, and logs then rejects objects and arrays.
 */
package com.cyvatec.json;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(
            JsonElement json,
            Type typeofT,
            JsonDeserializationContext context) throws JsonParseException {
        Date date = null;
        if (json.isJsonNull()) {
            // Do nothing. It's null.
        } else if (json instanceof JsonPrimitive) {
            // Seconds are multiplied by 1000 because Date takes milliseconds, so 1500 becomes
            // 1500000 ms; a primitive that is neither a number nor a numeric string throws
            // NumberFormatException here.
            date = new Date(json.getAsLong() * 1000);
        } else {
            Log.e(getClass().getSimpleName(), json.toString());
            throw new JsonParseException("Invalid date");
        }
        return date;
    }
}
