/*
 * Parses the current user and, after parsing, removes from that user's account list each account
 * whose social provider is null.
 */
package com.cyvatec.response;

import com.cyvatec.node.user.MeUser;
import com.cyvatec.node.user.SocialAccount;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class MeResponse extends BaseResponse {
	@SerializedName("user")
	MeUser mMeUser;

	public MeUser getMeUser() {
		return mMeUser;
	}

	@Override
	public void doAfterParsing(String responseBody) {
		super.doAfterParsing(responseBody);

		if (mMeUser != null) {
			// drop accounts whose provider is not known
			List<SocialAccount> accounts = mMeUser.getAccounts();
			// Removing through the iterator lets the list shrink during the loop; getAccounts must
			// return a non-null, modifiable list here.
			for (Iterator<SocialAccount> socialAccountIterator = accounts.iterator(); socialAccountIterator.hasNext(); ) {
				SocialAccount socialAccount = socialAccountIterator.next();
				if (socialAccount.getSocialProvider() == null) {
					socialAccountIterator.remove();
				}
			}
		}
	}

	@Override
	public String toString() {
		// Prints only the user, unlike the base toString, which prints status, exception and
		// errors.
		return "MeResponse{" +
				"mMeUser=" + mMeUser +
				'}';
	}
}
