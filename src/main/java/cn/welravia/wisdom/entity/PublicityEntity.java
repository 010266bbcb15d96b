package cn.welravia.wisdom.entity;

import java.io.Serializable;

/**
 * 启动宣传页
 */
public class PublicityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 一个宣传页：{id, is_show, link}
	 */
	public static class Propaganda implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		// "yes" 表示显示
		private String is_show;
		// 宣传页地址
		private String link;

		public String getId() {
			return id;
		}

		/**
		 * Only "yes" means the page is shown.
		 */
		public String getIs_show() {
			return is_show;
		}

		public String getLink() {
			return link;
		}
	}
}
