/*
 * Parses a friends list in which each entry pairs an account, a user and an invited flag, then
 * flattens the entries into plain users. After parsing, each user carries the entry's invited flag
 * and a one-element account list holding its paired account.
 */
package com.cyvatec.response;

import com.cyvatec.node.user.SocialAccount;
import com.cyvatec.node.user.SocialUser;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderFriendsResponse extends BaseResponse {
	@SerializedName("total_count")
	int mCount;

	@SerializedName("friends")
	List<ProviderFriend> mProviderFriend;
	/**
	 * Has no serialized name and is rebuilt by doAfterParsing, so it is empty after parsing when
	 * there are no entries.
	 */
	List<SocialUser> mFriends;

	public ProviderFriendsResponse() {
	}

	public int getCount() {
		return mCount;
	}

	public List<SocialUser> getFriends() {
		return mFriends;
	}

	@Override
	public void doAfterParsing(String responseBody) {
		super.doAfterParsing(responseBody);
		mFriends = NodeCollectionUtils.newArrayList();
		if (!NodeCollectionUtils.isEmpty(mProviderFriend)) {
			for (ProviderFriend pFriend : mProviderFriend) {
				SocialUser user = pFriend.mSocialUser;
				// Requires each entry to carry a user; the user's account list is replaced, not
				// merged.
				user.setInvited(pFriend.mInvited);
				user.setAccounts(NodeCollectionUtils.newArrayList(new SocialAccount[]{pFriend.mSocialAccount}));
				mFriends.add(user);
			}
		}
	}

	/**
	 * Wire shape of one friend entry, read only inside doAfterParsing.
	 */
	private static class ProviderFriend {
		@SerializedName("account")
		SocialAccount mSocialAccount;

		@SerializedName("user")
		SocialUser mSocialUser;

		@SerializedName("invited")
		boolean mInvited;
	}
}
