package com.seldalin.view;

/**
 * Interface to define the toast iconId and textId
 */
public interface CommonToastType {
	/**
	 * Method for retrieving the resource id of the icon shown in this toast
	 * @return The R.drawable iconId
 */
	int getIconId();

	/**
	 * Method for retrieving the resource id of the string describing this toast message
	 * @return The R.string textId, or 0 for no text
 */
	int getTextId();
}
