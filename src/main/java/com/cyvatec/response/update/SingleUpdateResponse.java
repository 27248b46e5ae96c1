/*
 * Wraps the one social update passed to the constructor and returns it unchanged; it adds no
 * post-parse step of its own.
 */
package com.cyvatec.response.update;

import com.cyvatec.node.update.SocialUpdate;
import com.cyvatec.response.BaseResponse;

public class SingleUpdateResponse extends BaseResponse {

    SocialUpdate mSocialUpdate;

    public SingleUpdateResponse(SocialUpdate socialUpdate) {
        mSocialUpdate = socialUpdate;
    }

    public SocialUpdate getSocialUpdate() {
        return mSocialUpdate;
    }
}
