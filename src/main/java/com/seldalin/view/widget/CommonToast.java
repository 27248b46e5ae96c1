package com.seldalin.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.seldalin.view.CommonToastType;

/**
 * A helper class to make displaying a Toast a little easier. Default behavior
 * is a centered {@link android.widget.Toast#LENGTH_LONG} toast.
 *
 * Override methods to change the display properties of the toast.
 *
 * The icon and text resource identifiers are supplied by the {@link CommonToastType} passed in.
 *
 */
public abstract class CommonToast extends Toast {

	/**
	 * Constructor which uses resource ids for the text and icon.
	 *
	 * @param context The context of the application.
	 * @param toastType CommonToastType object containing information about the toast message to be displayed
	 */
	public CommonToast(Context context, CommonToastType toastType) {
		super(context);
		init(context, toastType);
	}

	/**
	 * This runs from the constructor, before subclass fields are set, so the abstract getters
	 * should return constants.
	 */
	private void init(Context context, CommonToastType toastType) {
		// Inflate the view
		View view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
		setView(view);
		// Set the text displayed if present
		int textViewId = getTextViewId();
		// A view id of 0 skips the text. A text id of 0 keeps the view's space but hides it.
		if (textViewId != 0) {
			int stringId = toastType.getTextId();

			final TextView textView = ButterKnife.findById(view, textViewId);
			if (stringId != 0) {
				textView.setText(stringId);
			}
			textView.setVisibility(stringId != 0 ? View.VISIBLE : View.INVISIBLE);
		}

		// Set the icon displayed
		int iconViewId = getIconViewId();
		// A view id of 0 skips the icon. Otherwise the icon id is applied as given.
		if (iconViewId != 0) {
			int iconId = toastType.getIconId();
			ImageView imageView = ButterKnife.findById(view, iconViewId);
			imageView.setImageResource(iconId);
		}

		// Set the display properties of the toast
		setDuration(getToastDuration());
		setGravity(getToastGravity(), 0, 0);
	}

	/**
	 * Get the layout resource making up the CustomToast
	 */
	public abstract int getLayoutId();

	/**
	 * Get the view id for the icon (ImageView)
	 */
	protected abstract int getIconViewId();

	/**
	 * Get the view id for the text (TextView)
	 */
	protected abstract int getTextViewId();

	/**
	 * Get the desired duration of the toast (Toast.LENGTH_LONG or Toast.LENGTH_SHORT)
	 */
	protected int getToastDuration() {
		return Toast.LENGTH_LONG;
	}

	/**
	 * Get the desired gravity for the toast. Position and other things.
	 */
	protected int getToastGravity() {
		return Gravity.CENTER;
	}

}
