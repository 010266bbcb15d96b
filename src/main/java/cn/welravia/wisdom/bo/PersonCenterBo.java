/*
 * Gathers personal-centre actions that keep no state of their own. The relevance, sign-in and
 * user-information methods each build a task with the given context and callback, execute it and
 * return at once, so their results arrive only through the callback. getNotice reads stored
 * notifications and returns them directly. The two animation methods set a flip animation pair on
 * a ViewFlipper.
 */
package cn.welravia.wisdom.bo;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import cn.welravia.animation.ThreeDAnimation;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.resp.MyRelevanceResp;
import cn.welravia.wisdom.resp.UserInformationResp;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.task.DeleteRelevanceTask;
import cn.welravia.wisdom.task.GetRelevanceTask;
import cn.welravia.wisdom.task.GetUerInformationsTask;
import cn.welravia.wisdom.task.SignInTask;

import java.util.List;

/**
 * 个人中心数据
 * 
 */
public class PersonCenterBo {
	
	/**
	 * 删除关联账户的函数
	 * @param mContext
	 * @param groupId
	 */
	public void deleteRelevance(Context mContext,HttpCallBack<BaseResp> iCall,String groupId) {
		DeleteRelevanceTask task = new DeleteRelevanceTask(mContext,iCall);
		task.execute(groupId);
	}
	
	/**
	 * 取得关联账号列表的函数
	 * @param mContext
	 */
	public void getRelevance(Context mContext,HttpCallBack<MyRelevanceResp> iCall){
		GetRelevanceTask task = new GetRelevanceTask(mContext,iCall);
		task.execute();
	}
	
	/**
	 * 获得消息类型为4的所有通知的函数（不使用msgType参数）
	 * @return
	 */
	public List<NotificationTable> getNotice(Context mContext,String msgType){
		// The result comes back directly from the local notification store rather than through a
		// callback.
		List<NotificationTable> table=NotificationService.getInstance(mContext).findAllByMsgType(mContext ,"4");
		return table;
	}
	
	/**
	 * 到期提醒签到的函数
	 * @param mContext
	 */
	public void signIn(String id,Context mContext,HttpCallBack<BaseResp> iCall){
		
		SignInTask task = new SignInTask(mContext,iCall);
		task.execute(id);
	}
	
	/**
	 * 获得用户信息的函数
	 * @param mContext
	 */
	public void getUerInformations(String mobile,String imsi,Context mContext, HttpCallBack<UserInformationResp> iCall){
		
		GetUerInformationsTask task = new GetUerInformationsTask(mContext, iCall);
		task.execute(mobile, imsi);
		
	}
	
	/**
	 * 翻转动画的实现函数
	 * @param mContext
	 */
	public void rightAnimation(Context mContext,ViewFlipper viewFlipper){
		// Half the height and half the width are read at call time; before the flipper is laid
		// out, both are 0.
		Animation rotateInAnimation = new ThreeDAnimation(-90, 0,
				viewFlipper.getHeight() / 2, viewFlipper.getWidth() / 2);
		Animation rotateOutAnimation = new ThreeDAnimation(0, 90,
				viewFlipper.getHeight() / 2, viewFlipper.getWidth() / 2);

			// Both animations last 700 ms; the incoming one goes from -90 to 0 while the outgoing
			// one goes from 0 to 90.
			rotateInAnimation.setDuration(700);
			rotateOutAnimation.setDuration(700);

			viewFlipper.setInAnimation(rotateInAnimation);
			viewFlipper.setOutAnimation(rotateOutAnimation);
	}

	public void leftAnimation(Context mContext,ViewFlipper viewFlipper){
		// Mirror of rightAnimation: the incoming animation starts at 90 and the outgoing one ends
		// at -90.
		Animation rotateInAnimation = new ThreeDAnimation(90, 0,
				viewFlipper.getHeight() / 2, viewFlipper.getWidth() / 2);
		Animation rotateOutAnimation = new ThreeDAnimation(0, -90,
				viewFlipper.getHeight() / 2, viewFlipper.getWidth() / 2);

		rotateInAnimation.setDuration(700);
		rotateOutAnimation.setDuration(700);

		viewFlipper.setInAnimation(rotateInAnimation);
		viewFlipper.setOutAnimation(rotateOutAnimation);
	}
}
