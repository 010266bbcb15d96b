/*
 * Lets the user confirm the community attached to an account through a dialog built on an inflated
 * layout with three spinners. The constructor seeds myOrgCode and myOrgName from the account, and
 * showCommunityDialog fills mCommunity and shows the dialog. The dialog's confirm button writes
 * those two fields into the account, refreshes the shared account in AccountMgr, updates the
 * on-screen community text and sends the values to the server on a background thread. Cancelling
 * leaves the account untouched.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.entity.CommunityInfoEntity;

//###########################################################################
// 文件名称: CommunityBo.java
// 内容摘要: 设置本人所在组织
// 其他说明:
//    函数createCommunityDialog 实现弹出输入组织框，并选择组织后封装到个人信息
//############################################################################

public class CommunityBo {
	
	private Activity mActivity;
	//A-mgr 的Account 的信息
	private Account mAccount;
	private AlertDialog mDialog;
	private CommunityInfoEntity mCommunity;
	
	private View mCommunityView;
	// 社区选择对话框中的下拉框
	private Spinner spinner1;
	private Spinner spinner2;
	private Spinner spinner3;

	private String myOrgCode = "";
	private String myOrgName = "";
	
	public CommunityBo(Activity activity, Account account) {
		this.mActivity = activity;
		this.mAccount = account;
		// The layout is inflated once here, and the same view is handed to every dialog that
		// createCommunityDialog builds.
		this.mCommunityView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_community, null);
		
		this.spinner1 = (Spinner) mCommunityView.findViewById(R.id.spinner1);
		this.spinner2 = (Spinner) mCommunityView.findViewById(R.id.spinner2);
		this.spinner3 = (Spinner) mCommunityView.findViewById(R.id.spinner3);
		// 没有重新选择时保留账号原有的社区
		if (!StringUtil.isEmpty(account.getCommunityCode())) {
			// Only a non-empty code replaces the empty defaults, so an account without a community
			// saves empty strings on confirm.
			this.myOrgCode = account.getCommunityCode();
			this.myOrgName = account.getCommunityName();
		}
	}
	
	public void showCommunityDialog() {
		// 先查询所在社区，查不到时从账号中的社区编码解析
		mCommunity = queryCommunity(this.mAccount.getMobile());
		if(mCommunity==null){
			// queryCommunity returns null, so mCommunity comes from parsing the account's code,
			// and it stays null when that code is empty.
			mCommunity = parseCommunity(mAccount.getCommunityCode());
		}
		
		createCommunityDialog().show();
	}
	
	/**
	 * 解析所在小区
	 * 
	 * @param communityCode
	 * @return
	 */
	private CommunityInfoEntity parseCommunity(String communityCode) {
		if (StringUtil.isEmpty(communityCode)) {
			return null;
		}
		
		CommunityInfoEntity community = new CommunityInfoEntity();
		try {
			// Characters 4-5, 6-7 and 8-9 of the code become region, street and community; for
			// example "abcd112233" gives "11", "22" and "33". A code shorter than 10 characters
			// throws StringIndexOutOfBoundsException, which is logged, and the entity is returned
			// with only the fields set before the throw.
			community.setRegion(communityCode.substring(4, 6));
			community.setStreet(communityCode.substring(6, 8));
			community.setCommunity(communityCode.substring(8, 10));
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
		}
		
		return community;
	}

	/**
	 * 查询所在社区
	 * 
	 * @param mobile
	 * @return
	 */
	private CommunityInfoEntity queryCommunity(String mobile) {
		return null;
	}
	
	/**
	 * 显示社区设置窗口
	 */
	public AlertDialog.Builder createCommunityDialog() {
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("请选择所属社区");
		dialog.setView(mCommunityView);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 更新所在社区信息
				saveCommunity(mCommunity);

				// The account takes myOrgCode and myOrgName, which hold the account's own community
				// (empty when it has none), since the spinners offer no choices to read.
				mAccount.setCommunityCode(myOrgCode);
				mAccount.setCommunityName(myOrgName);
				
				// The local account is refreshed before the upload starts, so it already holds the
				// new values whatever the upload's outcome.
				AccountMgr.getInstance().refresh(mActivity, mAccount);
				((TextView) mActivity.findViewById(R.id.my_community)).setText(myOrgName);
				
				// 更新到后台
				uploadAccountInfo(mAccount);
			}
		});
		
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		return dialog;
	}

	/**
	 * 保存所在小区
	 * 
	 * @param community
	 */
	private void saveCommunity(CommunityInfoEntity community) {

	}
	
	/**
	 * 上传用户信息到后台
	 * 
	 * @param account
	 */
	private void uploadAccountInfo(final Account account) {
		// The request runs on its own thread so the network call stays off the UI thread; the
		// caller does not wait for it and gets no result back.
		new Thread() {
			public void run() {
				String url = new StringBuilder(Constants.UrlConfig.URL_COMMUNITY_SETTING)
						.append("&mobile=").append(account.getMobile())
						.append("&imsi=").append(account.getImsi())
						.append("&community_code=").append(account.getCommunityCode())
						.append("&community_name=").append(account.getCommunityName())
						.toString();
				
				HttpRequest request = new HttpRequest(BaseResp.class);
				try {
					request.execute(url);
				} catch(Exception e) {
					// 上传失败时忽略
				} finally {
					// Release sits in finally so the request is freed whether execute returns or
					// throws.
					request.release();
				}
			};
		}.start();
	}

}
