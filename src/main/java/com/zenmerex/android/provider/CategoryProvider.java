/*
 * Holds the category the user picked, shared app-wide through one lazily created instance. When no
 * category has been set, it falls back to values from the app's resources.
 */
package com.zenmerex.android.provider;

import android.content.Context;

import com.seldalin.util.StringUtils;
import com.cyvatec.node.event.EventCategory;
import com.zenmerex.android.PULApplication;
import com.zenmerex.android.R;

public class CategoryProvider {

  private static CategoryProvider sCategoryProvider;
  private String mCategoryId;
  private String mCategoryName;

  CategoryProvider() {
    // Empty
  }

  /**
   * Stores only the id and the name; a null category throws NullPointerException.
   */
  public void setCategory(EventCategory eventCategory) {
    setCategoryId(eventCategory.getId());
    setCategoryName(eventCategory.getName());
  }

  private void setCategoryName(String categoryName) {
    mCategoryName = categoryName;
  }

  private void setCategoryId(String categoryId) {
    mCategoryId = categoryId;
  }

  public String getCategoryId() {
    Context context = PULApplication.getContext();
    // The resource is looked up by name at runtime. getIdentifier returns 0 when the app has no
    // such string, which leaves the default as null.
    int attrResId = context.getResources().getIdentifier("app_category_id", "string", context.getPackageName());
    String defaultId = null;
    if (attrResId != 0) {
      defaultId = context.getString(attrResId);
    }
    // A set, non-empty id wins over the resource default.
    if (!StringUtils.isEmpty(mCategoryId)) {
      return mCategoryId;
    }

    return defaultId;
  }

  public String getCategoryName() {
    Context context = PULApplication.getContext();
    // Unlike the id, the default name comes from a compiled resource id, so this string must exist
    // at build time.
    String defaultName = context.getString(R.string.app_category_name);
    if (!StringUtils.isEmpty(mCategoryName)) {
      return mCategoryName;
    }
    return defaultName;
  }

  public static CategoryProvider get() {
    if (sCategoryProvider == null) {
      sCategoryProvider = new CategoryProvider();
    }
    return sCategoryProvider;
  }
}
