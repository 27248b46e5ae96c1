/*
 * Extends the social user with a layer of pending profile edits: the temp fields shadow the stored
 * name, email, url, bio and photo path in every getter as long as they are non-empty, and
 * clearTempProfile drops them so the getters fall back to the stored values. The plain setters
 * write through to the stored fields but ignore empty input, except setImageUrl. Settings are
 * created lazily, and the temp values and settings round-trip through a Parcel after the
 * SocialUser part.
 */
package com.cyvatec.node.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvatec.util.NodeStringUtils;

public class MeUser extends SocialUser {
    public static final Parcelable.Creator<MeUser> CREATOR = new Parcelable.Creator<MeUser>() {
        @Override
        public MeUser createFromParcel(Parcel source) {
            return new MeUser(source);
        }

        @Override
        public MeUser[] newArray(int size) {
            return new MeUser[size];
        }
    };

    private String mTempName;
    private String mTempPhotoPath;
    private String mTempBio;
    private String mTempUrl;
    private String mTempEmail;
    /**
     * May stay null until getSettings is called; writeToParcel passes it on as it is.
     */
    MeSettings mSettings;

    public MeUser() {
    }

    /**
     * Read order must match writeToParcel: the SocialUser fields first, then name, email, url, bio,
     * photo path and settings.
     */
    protected MeUser(Parcel in) {
        super(in);
        mTempName = in.readString();
        mTempEmail = in.readString();
        mTempUrl = in.readString();
        mTempBio = in.readString();
        mTempPhotoPath = in.readString();
        mSettings = (MeSettings) in.readSerializable();
    }

    /**
     * Lazily creates default settings, so callers never receive null and later edits land on the
     * stored instance.
     */
    public MeSettings getSettings() {
        if (mSettings == null) {
            mSettings = new MeSettings();
        }
        return mSettings;
    }

    public void setSettings(MeSettings settings) {
        mSettings = settings;
    }

    @Override
	public MeUser setName(String name) {
        // An empty or null name is ignored rather than clearing the stored one; setEmail and
        // setUrl follow the same rule.
        if (!NodeStringUtils.isEmpty(name)) {
            super.setName(name);
        }
        return this;
    }

    @Override
	public MeUser setEmail(String email) {
        if (!NodeStringUtils.isEmpty(email)) {
            super.setEmail(email);
        }
        return this;
    }

    @Override
	public MeUser setUrl(String url) {
        if (!NodeStringUtils.isEmpty(url)) {
            super.setUrl(url);
        }
        return this;
    } 

    @Override
	public MeUser setImageUrl(String imageUrl) {
        super.setImageUrl(imageUrl);
        return this;
    }

    public MeUser setBio(String bio) {
        if (!NodeStringUtils.isEmpty(bio)) {
            // Writes SocialUser's bio field directly, since the parent has no bio setter.
            mBio = bio;
        }
        return this;
    }

	@Override
	public String getName() {
		return NodeStringUtils.isEmpty(mTempName) ? super.getName() :  mTempName;
	}

	@Override
	public String getImageUrl() {
		// Because SocialUser.getLargeImageUrl falls back to getImageUrl, a pending photo path also
		// shows there when no large image URL is stored.
		return NodeStringUtils.isEmpty(mTempPhotoPath) ? super.getImageUrl() : mTempPhotoPath;
	}

	@Override
	public String getEmail() {
		return NodeStringUtils.isEmpty(mTempEmail) ? super.getEmail() :  mTempEmail;
	}

	@Override
	public String getBio() {
		return NodeStringUtils.isEmpty(mTempBio) ? super.getBio() : mTempBio;
	}

	@Override
	public String getUrl() {
		return NodeStringUtils.isEmpty(mTempUrl) ? super.getUrl() : mTempUrl;
	}

	public MeUser setTempName(String tempName) {
        // Unlike the other temp setters, this one ignores empty input, so a pending name can only
        // be dropped through clearTempProfile.
        if (!NodeStringUtils.isEmpty(tempName)) {
            mTempName = tempName;
        }
        return this;
    }

    public MeUser setTempImageUrl(String tempPhotoPath) {
        mTempPhotoPath = tempPhotoPath;
        return this;
    }

    public MeUser setTempBio(String tempBio) {
        mTempBio = tempBio;
        return this;
    }

    public MeUser setTempUrl(String tempUrl) {
        mTempUrl = tempUrl;
        return this;
    }

    public MeUser setTempEmail(String tempEmail) {
        mTempEmail = tempEmail;
        return this;
    }

    public void clearTempProfile() {
        mTempPhotoPath = null;
        mTempName = null;
        mTempBio = null;
        mTempUrl = null;
        mTempEmail = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mTempName);
        dest.writeString(mTempEmail);
        dest.writeString(mTempUrl);
        dest.writeString(mTempBio);
        dest.writeString(mTempPhotoPath);
        dest.writeSerializable(mSettings);
    }
}
