package cn.welravia.wisdom.entity;

import java.util.List;

/**
 * 意见反馈的回复列表
 */
public class FeedbackEntity {

	private List<FeedbackItem> list;

	public List<FeedbackItem> getList() {
		return list;
	}

	/**
	 * 一条反馈及其回复
	 */
	public static class FeedbackItem {

		// 用户提交的意见
		private String advice;
		// 回复内容，未回复时为空
		private String reply;
		// 反馈时间
		private String date;

		public String getAdvice() {
			return advice;
		}

		/**
		 * Empty while the feedback is unanswered, so check before showing it.
		 */
		public String getReply() {
			return reply;
		}

		public String getDate() {
			return date;
		}
	}
}
