/*
 * Download entity for an app package that adds icon, name, size, package name and apkMain to the
 * base download fields, and converts to and from the ApkInfo database model. toApkInfo copies
 * twelve fields onto a new ApkInfo. toApkEntity rebuilds an entity from a stored record: it passes
 * the url to the constructor and copies the same eleven other fields through setters. A field
 * added to one direction must be added to the other, or it is lost on a round trip.
 */
package cn.welravia.wisdom.download;

import cn.welravia.download.DownloadBaseEntity;
import cn.welravia.wisdom.sqlite.model.ApkInfo;

public class ApkEntity extends DownloadBaseEntity {
	// 图标url
	private String iconUrl;
	private String apkName;
	private String apkSize;
	private String packageName;
	private String apkMain;

	/**
	 * Only passes the url to the base class; toApkEntity then sets the key and file fields
	 * explicitly.
	 */
	public ApkEntity(String url) {
		super(url);
	}

	public ApkInfo toApkInfo() {
		ApkInfo info = new ApkInfo();
		info.setApkName(this.getApkName());
		info.setApkSize(this.getApkSize());
		info.setDir(this.getDir());
		info.setDownloadSuccess(this.getDownloadSuccess());
		info.setFileLength(this.getFileLength());
		info.setFileName(this.getFileName());
		info.setIconUrl(this.getIconUrl());
		info.setKey(this.getKey());
		info.setSupport(this.getSupport());
		info.setUrl(this.getUrl());
		info.setPackageName(this.getPackageName());
		info.setApkMain(this.getApkMain());
		return info;
	}

	public static ApkEntity toApkEntity(ApkInfo info) {
		if (info == null) {
			// A null record maps to null, so callers must check the result.
			return null;
		} else {
			// The url goes in through the constructor because the base class takes it there.
			ApkEntity apkEntity = new ApkEntity(info.getUrl());
			apkEntity.setKey(info.getKey());
			apkEntity.setApkName(info.getApkName());
			apkEntity.setApkSize(info.getApkSize());
			apkEntity.setDir(info.getDir());
			apkEntity.setFileName(info.getFileName());
			apkEntity.setFileLength(info.getFileLength());
			apkEntity.setIconUrl(info.getIconUrl());
			apkEntity.setSupport(info.getSupport());
			apkEntity.setDownloadSuccess(info.getDownloadSuccess());
			apkEntity.setPackageName(info.getPackageName());
			apkEntity.setApkMain(info.getApkMain());
			return apkEntity;
		}
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getApkSize() {
		return apkSize;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getApkMain() {
		return apkMain;
	}

	public void setApkMain(String apkMain) {
		this.apkMain = apkMain;
	}

}
