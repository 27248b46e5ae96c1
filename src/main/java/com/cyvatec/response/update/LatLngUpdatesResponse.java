/*
 * Takes the next paging offset from "next_public_offset" instead of the parent's offset, giving -1
 * when the JSON lacks the field.
 */
package com.cyvatec.response.update;

import com.google.gson.annotations.SerializedName;

public class LatLngUpdatesResponse extends SocialUpdatesResponse {

    @SerializedName("next_public_offset")
    int mNextPublicOffset = -1;

    @Override
    public int getNextOffset() {
        return mNextPublicOffset;
    }
}
