package cn.welravia.road.notice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 路况公告列表（一页）
 */
public class NoticeRoadEntity {

	private List<NoticeInfo> list;

	public List<NoticeInfo> getList() {
		return list;
	}

	/**
	 * 一条路况公告
	 */
	public static class NoticeInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		/** 标题 */
		private String roadInfoTitle;
		/** 发生时间，yyyy-MM-dd HH:mm:ss */
		private String happenTime;
		/** 内容（HTML） */
		private String roadInfoMsg;
		/** 图片文件名，接在图片根地址后 */
		private String iconFileName;

		public String getRoadInfoTitle() {
			return roadInfoTitle;
		}

		public String getHappenTime() {
			return happenTime;
		}

		public String getRoadInfoMsg() {
			return roadInfoMsg;
		}

		public String getIconFileName() {
			return iconFileName;
		}
	}
}
