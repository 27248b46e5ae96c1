/*
 * Holds a place's city, region, country, their codes and an optional preformatted address, filled
 * by Gson or by setters and carried as a Parcelable of six strings in a fixed order.
 * getLocationName turns these parts into one display line and prefers the formatted address when
 * it is set. equals and hashCode cover all six fields.
 */
package com.cyvatec.node.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvatec.util.NodeStringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class LocationInfo implements Parcelable {

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };

    @SerializedName("city")
    String mCity;
    @SerializedName("region")
    String mRegion;
    @SerializedName("country")
    String mCountry;

    @SerializedName("country_code")
    String mCountryCode;
    @SerializedName("region_code")
    String mRegionCode;
    String mFormattedAddress;

    /**
     * Reads the six strings in the order writeToParcel writes them; reordering either side mixes
     * up the fields.
     */
    public LocationInfo(Parcel in) {
        mCity = in.readString();
        mRegion = in.readString();
        mCountry = in.readString();
        mCountryCode = in.readString();
        mRegionCode = in.readString();
        mFormattedAddress = in.readString();
    }

    public LocationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCity);
        dest.writeString(mRegion);
        dest.writeString(mCountry);
        dest.writeString(mCountryCode);
        dest.writeString(mRegionCode);
        dest.writeString(mFormattedAddress);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationInfo)) return false;

        LocationInfo that = (LocationInfo) o;

        if (mCity != null ? !mCity.equals(that.mCity) : that.mCity != null) return false;
        if (mCountry != null ? !mCountry.equals(that.mCountry) : that.mCountry != null)
            return false;
        if (mCountryCode != null ? !mCountryCode.equals(that.mCountryCode) : that.mCountryCode != null)
            return false;
        if (mRegion != null ? !mRegion.equals(that.mRegion) : that.mRegion != null) return false;
        if (mRegionCode != null ? !mRegionCode.equals(that.mRegionCode) : that.mRegionCode != null)
            return false;
        return !(mFormattedAddress != null ? !mFormattedAddress.equals(that.mFormattedAddress) : that.mFormattedAddress != null);

    }

    @Override
    public int hashCode() {
        int result = mCity != null ? mCity.hashCode() : 0;
        result = 31 * result + (mRegion != null ? mRegion.hashCode() : 0);
        result = 31 * result + (mCountry != null ? mCountry.hashCode() : 0);
        result = 31 * result + (mCountryCode != null ? mCountryCode.hashCode() : 0);
        result = 31 * result + (mRegionCode != null ? mRegionCode.hashCode() : 0);
        result = 31 * result + (mFormattedAddress != null ? mFormattedAddress.hashCode() : 0);
        return result;
    }

    /**
     * Returns the formatted address if set. Otherwise, for a US location in a US locale,
     * returns e.g. "Saratoga Springs, UT"; for other locations e.g. "Saratoga Springs, Italy".
     */
    public String getLocationName() {
        String placeSuffix;
        // A non-empty formatted address is returned as is, and the other fields are ignored.
        if (NodeStringUtils.isNotEmpty(mFormattedAddress)) {
            placeSuffix = mFormattedAddress;
        } else {
            // The short region code is used only when the default locale equals Locale.US and the
            // country code is "us" in any case. Every other pair uses the full country name.
            if (Locale.US.equals(Locale.getDefault()) && "us".equalsIgnoreCase(mCountryCode)) {
                placeSuffix = mRegionCode;
            } else {
                placeSuffix = mCountry;
            }
            // An empty value or the literal text "null" counts as missing. If neither country nor
            // city is usable the result is empty; e.g. country "null" and city "" give "".
            if (!NodeStringUtils.isEmpty(mCountry) && !NodeStringUtils.equals(mCountry, "null")
                    || !TextUtils.isEmpty(mCity) && !TextUtils.equals(mCity, "null")) {
                // The city is prefixed only when present; e.g. city null, country "Italy" and a
                // non-US locale give just "Italy".
                if (!NodeStringUtils.isEmpty(mCity)
                        && !NodeStringUtils.equals(mCity, "null")) {
                    placeSuffix = mCity + ", " + placeSuffix;
                }
            } else {
                placeSuffix = "";
            }
        }
        return placeSuffix;
    }

    /**
     * Returns this so that calls can be chained; the other setters return nothing.
     */
    public LocationInfo setFormattedAddress(String formattedAddress) {
        mFormattedAddress = formattedAddress;
        return this;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setRegionCode(String regionCode) {
        mRegionCode = regionCode;
    }
}
