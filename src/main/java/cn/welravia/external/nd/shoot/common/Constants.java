package cn.welravia.external.nd.shoot.common;

import cn.welravia.external.nd.shoot.utils.AsyncImageLoader;

/**
 * 随手拍公用对象
 */
public class Constants {

	/**
	 * One loader instance shared by every caller.
	 */
	private static final AsyncImageLoader IMAGE_LOADER = new AsyncImageLoader();

	/**
	 * 图片加载器
	 */
	public static AsyncImageLoader getImageLoader() {
		return IMAGE_LOADER;
	}
}
