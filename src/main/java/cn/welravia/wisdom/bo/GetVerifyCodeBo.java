/*
 * Requests a verification code for a mobile number: getVerifyCode shows a progress dialog and runs
 * GetVerifyCodeTask with this object as callback, and call hides the dialog and toasts either
 * success or the failure reason.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.task.GetVerifyCodeTask;

/**
 * 获取验证码业务处理类
 * 
 */
public class GetVerifyCodeBo implements HttpCallBack<BaseResp> {
    
    private Activity mActivity;
    
    private ProgressDialog mProgress;
    
    public GetVerifyCodeBo(Activity activity) {
    	this.mActivity = activity;
    }
    
    /**
     * 获取验证码
     * 
     * @param mobile
     */
    public void getVerifyCode(String mobile) {
    	
    	showProgress();
    	GetVerifyCodeTask task = new GetVerifyCodeTask(mActivity, this, mobile);
		task.execute();
    }
    
	@Override
	public void call(BaseResp t) {
		
		dismissProgress();

		// 显示获取验证码结果
		if (t.isSuccess()) {
			Toast.makeText(mActivity, mActivity.getString(R.string.register_get_verify_code_success), Toast.LENGTH_LONG)
				 .show();
		} else {
			// The server's description says why, such as an already registered number; without
			// one a general failure message is shown.
			String desc = t.getDesc();
			Toast.makeText(mActivity, StringUtil.isEmpty(desc) ? "获取验证码失败" : desc, Toast.LENGTH_LONG)
			     .show();
		}
	}

    /**
     * 显示进度框
     */
    private void showProgress() {
    	
    	// Created on first use only; later requests show the same dialog again.
    	if(mProgress == null) {
    		mProgress = new ProgressDialog(mActivity);
    		mProgress.setMessage(mActivity.getString(R.string.register_get_verify_running));
    	}
    	
    	mProgress.show();
    }
    
    /**
     * 取消进度框
     */
    private void dismissProgress() {
    	
    	if(mProgress != null) {
    		// Unlike the login and password flows, the field is kept here, so the dialog built
    		// once is reused for every later request.
    		mProgress.dismiss();
    	}
    }
}
