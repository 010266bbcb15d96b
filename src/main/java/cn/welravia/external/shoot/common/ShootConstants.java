package cn.welravia.external.shoot.common;

/**
 * 随手拍常量
 */
public class ShootConstants {

	/** 图片存放目录，接在SD卡根目录后，前后都带"/" */
	public static final String SNAPSHOT_IMAGE_URL = "/wisdomcity/shoot/";
}
