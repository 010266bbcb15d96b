/*
 * Keeps the ApkInfo table in step with downloads. Before and after a download it looks up a record
 * by the entity's key. If a record exists, it updates the dir, success flag, support, length and
 * name; otherwise it inserts a full record built by toApkInfo. Both callbacks run the same upsert.
 */
package cn.welravia.wisdom.download;

import android.content.Context;

import cn.welravia.download.DownloadBaseEntity;
import cn.welravia.download.DownloadDataListener;
import cn.welravia.wisdom.sqlite.model.ApkInfo;
import cn.welravia.wisdom.sqlite.service.ApkInfoService;

public class ApkProgressListener implements DownloadDataListener {

	private Context mContext;

	public ApkProgressListener(Context context) {
		mContext = context;
	}

	@Override
	public void onDataPre(DownloadBaseEntity bean) {
		if (bean != null) {
			// The cast requires every entity given to this listener to be an ApkEntity; any other
			// subclass throws ClassCastException.
			ApkEntity apkBean = (ApkEntity) bean;
			// 修改数据库中的值
			ApkInfo info = ApkInfoService.getInstance(mContext).findByKey(
					bean.getKey());
			if (info != null) {
				// 有数据，更新下载信息
				info.setDir(apkBean.getDir());
				info.setDownloadSuccess(apkBean.getDownloadSuccess());
				info.setSupport(apkBean.getSupport());
				info.setFileLength(apkBean.getFileLength());
				info.setApkName(apkBean.getApkName());
				ApkInfoService.getInstance(mContext).update(info);
			} else {
				// 无数据新增进数据库
				ApkInfo apkInfo = apkBean.toApkInfo();
				ApkInfoService.getInstance(mContext).add(apkInfo);
			}
		}
	}

	/**
	 * 下载完成后更新数据库
	 */
	@Override
	public void onDataPost(DownloadBaseEntity bean) {
		if (bean != null) {
			ApkEntity apkBean = (ApkEntity) bean;
			// 修改数据库中的值
			ApkInfo info = ApkInfoService.getInstance(mContext).findByKey(
					bean.getKey());
			if (info != null) {
				// 有数据，更新下载信息
				info.setDir(apkBean.getDir());
				info.setDownloadSuccess(apkBean.getDownloadSuccess());
				info.setSupport(apkBean.getSupport());
				info.setFileLength(apkBean.getFileLength());
				info.setApkName(apkBean.getApkName());
				ApkInfoService.getInstance(mContext).update(info);
			} else {
				// 无数据新增进数据库
				ApkInfo apkInfo = apkBean.toApkInfo();
				ApkInfoService.getInstance(mContext).add(apkInfo);
			}
		}
	}

}
