/*
 * Holds the editorial posts parsed from "editorial_posts" together with two paging bounds, before
 * and after. The bounds carry no @SerializedName; they are set through their setters and read 0.0
 * until then.
 */
package com.cyvatec.response.update;

import com.cyvatec.node.update.Editorial;
import com.cyvatec.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditorialsResponse extends BaseResponse {
    
    @SerializedName("editorial_posts")
    List<Editorial> mEditorials;

    private double mBefore;
    private double mAfter;
    
    public List<Editorial> getEditorials() {
        return mEditorials;
    }
    
    public void setBefore(double before) {
        this.mBefore = before;
    }
    
    public double getBefore() {
        return mBefore;
    }
    
    public void setAfter(double after) {
        this.mAfter = after;
    }
    
    public double getAfter() {
        return mAfter;
    }
}
