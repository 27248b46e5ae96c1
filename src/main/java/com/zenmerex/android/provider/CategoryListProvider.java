/*
 * Keeps a list of SocialEvent objects in a named preference store, with an in-memory copy that is
 * loaded on the first read and replaced on each write.
 */
package com.zenmerex.android.provider;

import android.content.Context;

import com.seldalin.provider.CommonCacheProvider;
import com.seldalin.util.BaseJson;
import com.seldalin.util.CollectionUtils;
import com.cyvatec.node.event.SocialEvent;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CategoryListProvider extends CommonCacheProvider {

  public static final String PREFS_NAME = "prefs.category.list";
  public static final String PREFS_KEY = "prefs.key.events";

  private List<SocialEvent> mSocialEvents;

  public CategoryListProvider(Context context, BaseJson baseJson) {
    super(context, baseJson, PREFS_NAME);
  }

  /**
   * On the first call the list is read under PREFS_KEY with a Gson TypeToken, so the generic
   * element type survives; when nothing is stored, an empty ArrayList comes back instead of null.
   */
  public List<SocialEvent> getSocialEvents() {
    if (mSocialEvents == null) {
      Type resType = new TypeToken<List<SocialEvent>>() {
      }.getType();
      mSocialEvents = getPref().get(PREFS_KEY, resType, CollectionUtils.<SocialEvent>newArrayList());
    }

    return mSocialEvents;
  }

  public void setSocialEvents(List<SocialEvent> socialEvents) {
    // Memory and store are updated together. Passing null clears the cached copy, so the next get
    // reloads the list from the store.
    mSocialEvents = socialEvents;
    getPref().put(PREFS_KEY, socialEvents);
  }

}
