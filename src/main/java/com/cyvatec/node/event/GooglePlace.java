/*
 * Describes a place as a formatted address and a nested geometry, then location, pair of lat and
 * lng, filled by Gson and shown as a drawer entry whose title is the address. getCoordinates
 * flattens that nesting into a maps LatLng. Equality and hashing combine the base node with the
 * address and the geometry, down to the two doubles.
 */
package com.cyvatec.node.event;

import android.os.Parcel;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.base.DrawerItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class GooglePlace extends BaseNode implements DrawerItem {

    @SerializedName("formatted_address")
    String mAddress;

    @SerializedName("geometry")
    GoogleGeometry mGeometry;

    public GooglePlace() {
    }

    /**
     * Reads only the base node's fields from the parcel.
     */
    protected GooglePlace(Parcel in) {
        super(in);
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getCoordinates() {
        // Needs mGeometry and its location to be non-null; a new LatLng is built on each call.
        return new LatLng(mGeometry.getLocation().getLatitude(), mGeometry.getLocation().getLongitude());
    }

    @Override
    public String getTitle() {
        return mAddress;
    }

    @Override
    public String[] getNameOptions() {
        return null;
    }

    @Override
    public int getIconDrawable() {
        // Returns 0 as the drawer icon, which is never a valid Android resource id.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GooglePlace)) return false;
        if (!super.equals(o)) return false;

        GooglePlace that = (GooglePlace) o;

        if (mAddress != null ? !mAddress.equals(that.mAddress) : that.mAddress != null)
            return false;
        return !(mGeometry != null ? !mGeometry.equals(that.mGeometry) : that.mGeometry != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
        result = 31 * result + (mGeometry != null ? mGeometry.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the address, not the geometry or the base fields.
        return "GooglePlace{" +
                "mAddress='" + mAddress + '}';
    }

    static final class GoogleLocation {
        @SerializedName("lat")
        double mLatitude;
        @SerializedName("lng")
        double mLongitude;

        double getLatitude() {
            return mLatitude;
        }

        double getLongitude() {
            return mLongitude;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GoogleLocation)) return false;

            GoogleLocation that = (GoogleLocation) o;

            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the bit-based hashCode below.
            if (Double.compare(that.mLatitude, mLatitude) != 0) return false;
            return Double.compare(that.mLongitude, mLongitude) == 0;

        }

        @Override
        public int hashCode() {
            int result;
            long temp;
            temp = Double.doubleToLongBits(mLatitude);
            // Folds the 64-bit pattern into 32 bits by XOR of its high and low halves, the same
            // rule Double.hashCode uses.
            result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(mLongitude);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }
    }

    static final class GoogleGeometry {

        @SerializedName("location")
        GoogleLocation mLocation;

        GoogleLocation getLocation() {
            return mLocation;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GoogleGeometry)) return false;

            GoogleGeometry that = (GoogleGeometry) o;

            // Two geometries are equal when both locations are null or the two locations compare
            // equal.
            return !(mLocation != null ? !mLocation.equals(that.mLocation) : that.mLocation != null);

        }

        @Override
        public int hashCode() {
            return mLocation != null ? mLocation.hashCode() : 0;
        }
    }
}
