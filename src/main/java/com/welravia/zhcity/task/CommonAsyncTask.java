/*
 * Base for the app's network tasks. The constructor stores the listener, the context and the type
 * id, then builds the RestClient that subclasses call in doInBackground. Around that work,
 * onPreExecute can show a cancelable progress dialog. onPostExecute hands the result to the
 * listener and then closes the dialog.
 */
package com.welravia.zhcity.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.welravia.config.Server;

import com.welravia.android.api.FFCSClient;
import com.welravia.android.api.RestClient;
import com.welravia.zhcity.R;

public abstract class CommonAsyncTask extends AsyncTask<Object,Integer,Integer>{
	public static final  String FAIL_STRING = "0";
	public static final  String SUCCESS_STRING = "1";
	public static final int FAIL = 0;
	public static final int SUCCESS = 1;
	public static final int CANCEL = 2;
	/**
	 * Static and replaced by every constructor, so all tasks share the most recently built client.
	 */
	public static FFCSClient client;
	private static String url;
	private int asyncUpdateType = 0;
	protected AsyncUpdate asyncUpdate;
	protected Context context;
	private static String appkey ;
	private static String appSecret ;
	private boolean isShowProgressDialog = false;
	/**
	 * String resource shown in the dialog; set it before execute, since onPreExecute reads it.
	 */
	private int progressMessage = R.string.loading;
	public int getProgressMessage() {
		return progressMessage;
	}
	public void setProgressMessage(int progressMessage) {
		this.progressMessage = progressMessage;
	}
	
	public CommonAsyncTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		this.asyncUpdate = asyncUpdate;
		this.context = context;
		this.asyncUpdateType = asyncUpdateType;
		appkey = "YOUR_APP_KEY";
		appSecret = "YOUR_APP_SECRET";
		url = Server.url(this.context.getString(R.string.surfing_url));
		client = new RestClient(url,appkey,appSecret,context);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if(asyncUpdate != null){
			// The listener runs before the dialog is dismissed, so its UI updates happen while the
			// dialog may still be showing.
			asyncUpdate.updateViews(asyncUpdateType,result);
		}
		if (mDialog!=null && mDialog.isShowing())
			mDialog.dismiss();
		super.onPostExecute(result);
	}
	private ProgressDialog mDialog;
	@Override
	protected void onPreExecute() {
		// Only when setShowProgressDialog(true) was called before execute; otherwise mDialog stays
		// null and onPostExecute skips it.
		if(isShowProgressDialog){
			mDialog = new ProgressDialog(context);
	    	mDialog.setMessage(context.getText(progressMessage));
	    	mDialog.setCancelable(true);
	    	mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog cancels the task. AsyncTask then calls onCancelled
					// instead of onPostExecute, so the listener gets no updateViews call.
					CommonAsyncTask.this.cancel(true);
				}
			});
	    	mDialog.show();
		}
		super.onPreExecute();
	}
	
	public boolean isShowProgressDialog() {
		return isShowProgressDialog;
	}
	public void setShowProgressDialog(boolean isShowProgressDialog) {
		this.isShowProgressDialog = isShowProgressDialog;
	}

}
