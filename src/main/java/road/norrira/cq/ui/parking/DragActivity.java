/*
 * Shows the stored parking areas in a drag-to-reorder list. onCreate opens the database adapter,
 * loads the parking areas, wraps each name in a MyMessage and hands the list to a DragListView
 * through MyAdapter. Each time a row is bound, the adapter passes that row's position and name to
 * updateParking, and it greys the row being dragged. Tapping a row's text opens ParkingNewInfo
 * with that name. The options menu offers about and exit.
 */
package road.norrira.cq.ui.parking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.temobi.drag.DragAdapter;
import com.temobi.drag.DragListView;
import com.temobi.drag.DragMessage;

import java.util.ArrayList;

import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.ParkingAreaInfo;
import road.norrira.bus.db.RoadDbAdapter;

public class DragActivity extends Activity {

	private RoadDbAdapter roaddapter;
	 
	private DragListView mListView;
	private ArrayList<DragMessage> mlist = new ArrayList<DragMessage>();	
	private ArrayList<ParkingAreaInfo> parkingList = new ArrayList<ParkingAreaInfo>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so both calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		requestWindowFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
		// Layouts and ids are looked up by name at run time through MyUtil.getResourceId, here and
		// throughout the class.
		int drag_list_activity = MyUtil.getResourceId(this, "layout", "cq_traffic_drag_list_activity");
		setContentView(drag_list_activity);
		
		System.out.println("开始获取数据。。。");
		roaddapter = new RoadDbAdapter(this);
		roaddapter.open();
		parkingList = roaddapter.getParkingArea();
		
		// Fills mlist from parkingList before the list is given to the adapter.
		initDate();
		int drag_list = MyUtil.getResourceId(this, "id", "drag_list");
		mListView = (DragListView) findViewById(drag_list);
		myAdapter = new MyAdapter(this, mlist);	
		this.mListView.setAdapter(myAdapter);		
		
		int drag_list_item_image = MyUtil.getResourceId(this, "id", "drag_list_item_image");
		mListView.setDragImageId(drag_list_item_image);// 设置可移动DragImageView的ID
		
	}
	

	private MyAdapter myAdapter;
	
	private void initDate() {
		for (int i = 0; i < parkingList.size(); i++) {
			MyMessage msg = new MyMessage();
			String str = parkingList.get(i).getName();
			msg.msg = str;
			mlist.add(msg);
		}
	}
	@Override
	protected void onPause() {
		// Closing here means getView must reopen the adapter before writing, which it does on
		// every bind.
		if(roaddapter!=null)roaddapter.close();
		super.onPause();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");		
		inflater.inflate(main_menu, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(this, "id", "about");	
		int exit = MyUtil.getResourceId(this, "id", "exit");
		// About shows the managed dialog with id 3; exit calls SysUtil.exitAll.
		if (item.getItemId() == about) {
			showDialog(3);
		}else if(item.getItemId() == exit){	
			SysUtil sys = new SysUtil(this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	protected void onDestroy() {
		roaddapter.close();
		super.onDestroy();
	}

    class MyAdapter extends DragAdapter {
    	/**
    	 * Saved from the first view bound and restored on any row not being dragged.
    	 */
    	Drawable background;//被拖动项原背景
    	
        public MyAdapter(Context mContext, ArrayList<DragMessage> mlist) {
			super(mContext, mlist);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
            View view = convertView;
            ViewHolder holder;
            // A recycled convertView already holds a ViewHolder in its tag, so the TextView lookup
            // runs only when a new row is inflated.
            if (view == null) {
                int drag_list_item = MyUtil.getResourceId(DragActivity.this, "layout", "cq_traffic_drag_list_item");     
                view = LayoutInflater.from(mContext).inflate(drag_list_item, null);
                holder = new ViewHolder();
                int drag_list_item_text = MyUtil.getResourceId(DragActivity.this, "id", "drag_list_item_text");     
                holder.tv = (TextView)view.findViewById(drag_list_item_text);
                view.setTag(holder);   
            } else {
                holder = (ViewHolder) view.getTag();
            }
            
            String temp = ((MyMessage)getItem(position)).msg;
            // The first field is the row index as text, so the name shown in row 2 is saved with
            // "2".
            ParkingAreaInfo info = new ParkingAreaInfo(position+"",temp); 
            // Reopened on every bind because onPause may have closed the adapter.
            roaddapter.open();
            roaddapter.updateParking(info);
            holder.tv.setText(temp);
            final int tempposition = position;
            
            int drag_list_item_text = MyUtil.getResourceId(DragActivity.this, "id", "drag_list_item_text");  
            view.findViewById(drag_list_item_text).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The name is read again at click time, from whatever item now sits at the
					// position the row was bound with.
					String tempName = ((MyMessage)getItem(tempposition)).msg;
					System.out.println("你点击了：" + tempposition+";值是："+tempName);
					Intent intent2 = new Intent(DragActivity.this, ParkingNewInfo.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("pName", tempName);
					intent2.putExtras(mBundle);
					startActivity(intent2);
				}});
            
            if(background==null)
            	background = view.getBackground();
            // A flag of 1 marks the item currently lifted by a drag.
            if(getItem(position).flag == 1)//拖动的时候，显示分离出来的项。
            {
            	//不显示任何东西时的背景
            	view.setBackgroundColor(Color.GRAY);
            }else
            {
            	// Resetting the saved background is needed because a recycled view may still be
            	// grey from an earlier drag.
            	view.setBackgroundDrawable(background);
            }

            return view;
        }
        
    }
    
    private class ViewHolder {
        TextView tv;
    }
	
}
