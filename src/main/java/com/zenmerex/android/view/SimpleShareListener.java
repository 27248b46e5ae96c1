/*
 * Shows a progress dialog when a share starts and dismisses it when the share ends. On success it
 * starts a share intent for the produced file and its MIME type, titled with the share_to string.
 * On failure it shows an error toast. The dialog from onShareBegin is kept in mDialog so the later
 * callback can close it.
 */
package com.zenmerex.android.view;

import android.app.Dialog;
import android.content.Context;

import com.seldalin.util.IntentUtils;
import com.seldalin.util.ShareHelper;
import com.seldalin.util.WidgetUtils;
import com.zenmerex.android.R;
import com.zenmerex.android.util.PULToastUtils;
import com.zenmerex.android.util.ProgressDialogBuilder;

import java.io.File;

public class SimpleShareListener implements ShareHelper.ShareListener {
	
	private Context mContext;
	protected Dialog mDialog;
	
	public SimpleShareListener(Context context) {
		mContext = context;
	}
	
	private Context getContext() {
		return mContext;
	}
	
	@Override
	public void onShareBegin() {
		mDialog = new ProgressDialogBuilder().setMessage(R.string.loading).setColor(R.color.progress_color).show(getContext());
	}
	
	@Override
	public void onShare(File targetFile, String mimeType) {
		WidgetUtils.dismissDialog(mDialog);
		IntentUtils.startShareIntent(getContext(), mimeType, targetFile, "", getContext().getString(R.string.share_to));
	}
	
	@Override
	public void onShareFailed() {
		WidgetUtils.dismissDialog(mDialog);
		PULToastUtils.showErrorToast();
	}
}
