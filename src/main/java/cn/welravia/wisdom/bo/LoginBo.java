/*
 * Logs a user in: login shows a progress dialog and starts LoginTask with the credentials, and
 * call hides the dialog. It then either stores the returned account and closes the activity, or
 * toasts a message chosen by the status code.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.resp.LoginResp;
import cn.welravia.wisdom.task.LoginTask;

/**
 * 登陆业务处理对象
 *
 */
public class LoginBo implements HttpCallBack<LoginResp> {
    
    private Activity mActivity;
    
    private ProgressDialog mProgress;
    
    public LoginBo(Activity activity) {
    	this.mActivity = activity;
    }
    
    /**
     * 开始登陆操作
     * 
     * @param account
     * @param password
     */
    public void login(String account, String password) {
    	
    	showProgress();
    	
		LoginTask task = new LoginTask(this, mActivity);
		task.setParams(account, password);
		task.execute();
    }
    
	@Override
	public void call(LoginResp t) {
		
		dismissProgress();

		// 显示登陆结果
		if (t.isSuccess()) {
			// 保存账号信息
			Account account = t.getAccount();
			// The account is stored in AccountMgr before the toast and finish, so it is in place
			// by the time the activity closes.
			AccountMgr.getInstance().refresh(mActivity, account);
			
			Toast.makeText(mActivity, mActivity.getString(R.string.login_success), Toast.LENGTH_SHORT)
				 .show();
			mActivity.finish();
		} else {
			// 账号登陆错误，在终端统一处理
			String returnCode = t.getStatus();
			// Status codes 1004, 1012, 1013 and 1000 map to string resources, and "-1" maps to a
			// fixed message; any other status leaves the text empty, and the toast is still shown
			// with no text.
			String returnDesc = "";
			if("1004".equals(returnCode)){
				returnDesc = mActivity.getString(R.string.login_no_account);
			} else if("1012".equals(returnCode)){
				returnDesc = mActivity.getString(R.string.login_login_failed);
			} else if("1013".equals(returnCode)){
				returnDesc = mActivity.getString(R.string.login_os_wrong);
			} else if("1000".equals(returnCode)){
				returnDesc = mActivity.getString(R.string.login_mobile_error);
			} else if("-1".equals(returnCode)){
				returnDesc = "登陆出现异常，请稍后再试！";
			}
	
			Toast.makeText(mActivity, returnDesc, Toast.LENGTH_SHORT)
				 .show();
		}
	}

    /**
     * 显示进度框
     */
    private void showProgress() {
    	
    	if(mProgress == null) {
    		mProgress = new ProgressDialog(mActivity);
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
    		// Clearing the field means each login builds a new progress dialog.
    		mProgress = null;
    	}
    }
}
