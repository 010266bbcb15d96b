/*
 * Runs the forgotten-password request: start shows a progress dialog and launches
 * ForgetPasswordTask with this object as its callback, and call closes the dialog and toasts the
 * outcome.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.task.ForgetPasswordTask;

/**
 * 忘记密码业务处理对象
 *
 */
public class ForgetPasswordBo implements HttpCallBack<BaseResp> {
    
    private Activity mActivity;
    
    private ProgressDialog mProgress;
    
    public ForgetPasswordBo(Activity activity) {
    	this.mActivity = activity;
    }
    
    /**
     * 开始忘记密码业务
     * 
     * @param mobile 手机号
     * @param userName 用户名
     */
    public void start(String mobile, String userName) {
    	
    	showProgress();
    	
		// The device IMSI is sent along with the mobile number and user name.
		String imsi = AppHelper.getMobileIMSI(mActivity);
		ForgetPasswordTask task = new ForgetPasswordTask(this);
		task.setParam(mobile, userName, imsi);
		task.execute();
    }
    
	@Override
	public void call(BaseResp t) {
		
		dismissProgress();
		
		// 显示找回密码结果
		if (t.isSuccess()) {
			Toast.makeText(mActivity, R.string.forget_get_password_success, Toast.LENGTH_LONG).show();
		} else {
			// A non-empty server description is shown as is; otherwise the generic failure string
			// from resources is used.
			String desc = t.getDesc();
			if(!StringUtil.isEmpty(desc))
				Toast.makeText(mActivity, desc, Toast.LENGTH_LONG).show();
			else 
				Toast.makeText(mActivity, R.string.forget_get_password_fail, Toast.LENGTH_LONG).show();
		}
	}

    /**
     * 显示进度框
     */
    private void showProgress() {
    	
    	if(mProgress == null) {
    		mProgress = new ProgressDialog(mActivity);
    		// The dialog is created lazily and reuses the login progress message.
    		mProgress.setMessage(mActivity.getString(R.string.login_process));
    	}
    	
    	mProgress.show();
    }
    
    /**
     * 取消进度框
     */
    private void dismissProgress() {
    	
    	if(mProgress != null) {
    		mProgress.dismiss();
    		// Clearing the field makes the next start build a fresh dialog.
    		mProgress = null;
    	}
    }
}
