/*
 * Builds a PlaceSearchListWrapper from a JSON array of geocoding-style results, adding one Place
 * per object entry with a name, coordinates and a LocationInfo. For each entry it reads
 * formatted_address and geometry.location, then has Gson map address_components into the private
 * holder classes. When the first component is a city, the name is rebuilt from the city, region
 * and country parts; otherwise the formatted address is kept. Input that is not an array yields an
 * empty wrapper.
 */
package com.cyvatec.json;

import com.cyvatec.node.event.LocationInfo;
import com.cyvatec.node.event.Place;
import com.cyvatec.node.event.PlaceSearchListWrapper;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class PlaceSearchListDeserializer implements JsonDeserializer<PlaceSearchListWrapper> {

    /**
     * Each component's types list is matched against these strings, ignoring case, to decide which
     * LocationInfo fields that component fills.
     */
    public static final String PLACE_TYPE_REGION = "administrative_area_level_1";
    public static final String PLACE_TYPE_CITY = "locality";
    public static final String PLACE_TYPE_COUNTRY = "country";

    @Override
    public PlaceSearchListWrapper deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {

        PlaceSearchListWrapper placeList = new PlaceSearchListWrapper();

        if (jsonElement instanceof JsonArray) {
            JsonArray array = ((JsonArray) jsonElement);

            for (JsonElement element : array) {

                JsonObject jsonObject = getJsonObject(element);

                if (jsonObject != null) {
                    // Every object entry needs formatted_address and geometry.location with lat
                    // and lng; if a key is missing, the code throws NullPointerException rather
                    // than JsonParseException.
                    String formattedAddress = getAsString(jsonObject, "formatted_address");

                    JsonObject geometry = getAsJsonObject(jsonObject, "geometry");
                    JsonObject location = getAsJsonObject(geometry, "location");
                    final LatLng latLng = new LatLng(getAsDouble(location, "lat"), getAsDouble(location, "lng"));

                    LocationInfo locationInfo = new LocationInfo();
                    AddressComponents addressComponents = context.deserialize(jsonObject, AddressComponents.class);

                    if (addressComponents != null && NodeCollectionUtils.isNotEmpty(addressComponents.mAddressComponents)) {

                        // The rewrite happens only when the first component is tagged locality; if
                        // the first component is, for example, a street, the formatted address is
                        // kept and only that field of LocationInfo is set.
                        if (addressComponents.mAddressComponents.get(0).isPlaceType(PLACE_TYPE_CITY)) {

                            // A component with several of the three types fills only the first
                            // matching branch, checked in the order city, region, country; a later
                            // component of the same type overwrites an earlier one.
                            for (AddressComponent component : addressComponents.mAddressComponents) {

                                if (component.isPlaceType(PLACE_TYPE_CITY)) {
                                    locationInfo.setCity(component.mLongName);

                                } else if (component.isPlaceType(PLACE_TYPE_REGION)) {
                                    locationInfo.setRegionCode(component.mShortName);
                                    locationInfo.setRegion(component.mLongName);

                                } else if (component.isPlaceType(PLACE_TYPE_COUNTRY)) {
                                    locationInfo.setCountryCode(component.mShortName);
                                    locationInfo.setCountry(component.mLongName);
                                }
                            }

                            // LocationInfo decides how the collected parts are joined into a name;
                            // the result becomes both the Place name and the stored formatted
                            // address.
                            formattedAddress = locationInfo.getLocationName();
                        }
                    }

                    locationInfo.setFormattedAddress(formattedAddress);

                    Place place = new Place().setName(formattedAddress)
                            .setCoordinates(latLng)
                            .setLocationInfo(locationInfo);

                    placeList.add(place);
                }
            }
        }
        return placeList;
    }

    /**
     * Returns null when the property is absent; a present value that is not an object throws
     * ClassCastException.
     */
    private JsonObject getAsJsonObject(JsonElement jsonElement, String name) {
        JsonObject jsonObject = ((JsonObject) jsonElement);
        return (JsonObject) jsonObject.get(name);
    }

    private double getAsDouble(JsonObject jsonObject, String name) {
        return jsonObject.get(name).getAsDouble();
    }

    private String getAsString(JsonObject jsonObject, String name) {
        return jsonObject.get(name).getAsString();
    }

    /**
     * Returns null for JSON null, arrays and primitives, and the loop skips those entries.
     */
    public JsonObject getJsonObject(JsonElement jsonElement) {
        if (!jsonElement.isJsonNull() && jsonElement instanceof JsonObject) {
            return (JsonObject) jsonElement;
        }

        return null;
    }

    private static class AddressComponents {

        @SerializedName("address_components")
        List<AddressComponent> mAddressComponents;
    }

    private static class AddressComponent {

        @SerializedName("long_name")
        String mLongName;

        @SerializedName("short_name")
        String mShortName;

        @SerializedName("types")
        String[] mTypes;

        /**
         * Returns false when types is absent; a null string inside the array would throw.
         */
        public boolean isPlaceType(String placeType) {
            if (mTypes != null) {
                for (String type : mTypes) {

                    if (type.equalsIgnoreCase(placeType)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
