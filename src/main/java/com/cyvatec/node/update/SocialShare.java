package com.cyvatec.node.update;

import com.google.gson.annotations.SerializedName;

/**
 * class to represent text used for sharing on social platforms
 *
 */
public class SocialShare {

    @SerializedName("text")
    String mShareMessage;

    @SerializedName("label")
    String mShareLabel;

    /**
     * No setters exist, so both fields are filled only by deserialization.
     */
    public SocialShare() {
    }

    public String getShareMessage() {
        return mShareMessage;
    }

    public String getShareLabel() {
        return mShareLabel;
    }
}
