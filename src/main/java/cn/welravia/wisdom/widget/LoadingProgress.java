/*
 * Wraps a transparent-background Dialog that shows the inc_loading_bar layout, whose progress_tip
 * text setMessage changes. hide keeps the dialog for a later show, while dismiss closes it and
 * drops the reference, after which show, hide and dismiss do nothing.
 */
package cn.welravia.wisdom.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;

public class LoadingProgress {

	private Dialog progressDialog = null;

	public LoadingProgress(Context context) {
		progressDialog = new Dialog(context, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.inc_loading_bar);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	public void setMessage(String message) {
		TextView progressTv = (TextView) progressDialog.findViewById(R.id.progress_tip);
		progressTv.setText(message);
	}

	public void show() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	public void hide() {
		if (progressDialog != null) {
			progressDialog.hide();
		}
	}

	public void dismiss() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
