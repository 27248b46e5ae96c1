/*
 * Parses event categories and links them: after parsing, categories are indexed by id and each
 * category's ancestor ids are resolved to the matching category objects. Subclasses then call
 * assignEventConfigurableCategories on their events, which reads the same index, so that method
 * depends on this class's doAfterParsing having run first.
 */
package com.cyvatec.response.alert;

import com.cyvatec.node.alert.CategoryAlert;
import com.cyvatec.node.event.SocialEvent;
import com.cyvatec.response.BaseResponse;
import com.cyvatec.util.NodeCollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BaseAlertResponse extends BaseResponse {
	@SerializedName("event_categories")
	protected List<CategoryAlert> mCategoryAlerts;

	/**
	 * Built by doAfterParsing and null before it runs.
	 */
	private Map<String, CategoryAlert> mCategoryAlertMap;

	@Override
	public void doAfterParsing(String responseBody) {
		super.doAfterParsing(responseBody);

		// index categories by id
		mCategoryAlertMap = NodeCollectionUtils.addToMap(new NodeCollectionUtils.Function<CategoryAlert, String>() {
			@Override
			public String apply(CategoryAlert categoryAlert) {
				return categoryAlert.getId();
			}
		}, mCategoryAlerts);

		// resolve each category's ancestor ids to category objects
		if (NodeCollectionUtils.isNotEmpty(mCategoryAlerts)) {
			for (CategoryAlert categoryAlert : mCategoryAlerts) {
				List<CategoryAlert> ancestors = NodeCollectionUtils.newArrayList();
				List<String> ancestorCategoryIds = categoryAlert.getAncestorCategoryIds();

				if (NodeCollectionUtils.isNotEmpty(ancestorCategoryIds)) {
					for (String ancestorId : ancestorCategoryIds) {
						// Ancestors keep the order of the id list and point to the same category
						// objects held in the map.
						NodeCollectionUtils.add(ancestors, mCategoryAlertMap.get(ancestorId));
					}
				}

				// Every category gets a list, empty when it has no ancestor ids.
				categoryAlert.setAncestorCategories(ancestors);
			}
		}
	}


	private CategoryAlert getCategoryAlert(String id) {
		// Returns null when the map is null or empty, so lookups before parsing find nothing.
		return NodeCollectionUtils.isNotEmpty(mCategoryAlertMap) ? mCategoryAlertMap.get(id) : null;
	}

	protected void assignEventConfigurableCategories(SocialEvent event) {
		List<CategoryAlert> configurableCategories = NodeCollectionUtils.newArrayList();
		List<String> configurableCategoryIds = event.getConfigurableCategoryIds();
		if (NodeCollectionUtils.isNotEmpty(configurableCategoryIds)) {

			for (String catId : configurableCategoryIds) {
				CategoryAlert alert = getCategoryAlert(catId);
				NodeCollectionUtils.add(configurableCategories, alert);
			}
		}

		// The event always receives a new list, empty when it has no configurable ids.
		event.setConfigurableCategories(configurableCategories);
	}


}
