package road.norrira.cq.ui.mapbaidu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import road.norrira.bus.VideoNameListInfo;
import road.norrira.bus.db.RoadDbAdapter;

/**
 * 从道路数据库读出有经纬度的路口摄像头，交给 handler（msg.obj 为列表）
 */
public class VideoInit implements Runnable {

	private Activity mActivity;
	private Handler mHandler;

	public VideoInit(ArrayList<VideoNameListInfo> vlist, Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public void run() {
		// The database is opened, read and closed before posting, so the handler only receives a
		// finished list.
		RoadDbAdapter roaddapter = new RoadDbAdapter(mActivity);
		roaddapter.open();
		ArrayList<VideoNameListInfo> list = roaddapter.getRoadListMap();
		roaddapter.close();
		// obtainMessage binds the message to mHandler, and the list arrives on that handler's
		// thread.
		Message msg = mHandler.obtainMessage();
		msg.obj = list;
		mHandler.sendMessage(msg);
	}
}
