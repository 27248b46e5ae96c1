package com.cyvatec.node.web;

import com.cyvatec.node.base.BaseNode;
import com.google.gson.annotations.SerializedName;

/**
 * A web page a notification points to ("resource"); only its image is read.
 */
public class WebResource extends BaseNode {

    @SerializedName("image_url")
    String mImageUrl;

    public String getImageUrl() {
        return mImageUrl;
    }
}
