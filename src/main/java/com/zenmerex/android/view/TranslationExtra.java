/*
 * Holds one public string constant, DASHBOARD_IMAGE, for use across classes.
 */
package com.zenmerex.android.view;

public class TranslationExtra {
	public static final String DASHBOARD_IMAGE = "trans.dashboard_image";
}
