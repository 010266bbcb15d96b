/*
 * Lists designated-driver companies fetched from the server and opens CoInfo with the tapped
 * company's description, fees and phone. onCreate starts getHelpCompanylist, which shows a
 * progress dialog and queries and parses the list on a worker thread, then downloads each logo
 * there. The worker swaps in the new infos and logos and posts mUpdateResults through cwjHandler,
 * which rebuilds mylist on the UI thread. Result is shared between the worker and the progress
 * dialog's dismiss listener, which turns a non-zero code into a toast. The options menu and the
 * about dialog match CoInfo's.
 */
package road.norrira.cq.ui.drivehelp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.HelpdrivingInfo;
import road.norrira.bus.HelpdrivingXmlParser;
import road.norrira.cq.ui.CommonUI;

public class Helpdriving extends Activity {
	ListView listView;
	SimpleAdapter mSchedule;
	ImageView drivingicon;
	ArrayList<HashMap<String, Object>> mylist;
	ProgressDialog dialog = null;
	/**
	 * Outcome code of the last fetch: 0 for success, -11 for no response, -12 for request or parse
	 * failure, -13 for an empty list, otherwise the server's error code.
	 */
	protected int Result;
	ArrayList<HelpdrivingInfo> infos = new ArrayList<HelpdrivingInfo>();
	/** Logos matching infos by index, downloaded by the worker thread. */
	Bitmap[] logos = new Bitmap[0];
	/**
	 * Created while the activity is built on the main thread, so runnables posted to it run on the
	 * UI thread.
	 */
	final Handler cwjHandler = new Handler();

	/**
	 * Only id 3, the about box, is handled here, and other ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog =null;
		switch (id) {

		case 3:
			dialog = buildDialog3(this);
			break;
		}
		return dialog;
	}
	
	private Dialog buildDialog3(Context context) {

		int lulutong_shuoming = MyUtil.getResourceId(Helpdriving.this , "layout" , "cq_traffic_lulutong_shuoming");
		final View Layout = getInflater().inflate(lulutong_shuoming, null); 
		
		int tip1 = MyUtil.getResourceId(Helpdriving.this , "id" , "tip");
		TextView tip = (TextView) Layout.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(Layout);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		return builder.create();
	}
	private LayoutInflater getInflater() {
		LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return mInflater;
}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		int helpdrive = MyUtil.getResourceId(Helpdriving.this , "layout" , "cq_traffic_helpdrive");
		setContentView(helpdrive);
		
		int ListView021 = MyUtil.getResourceId(Helpdriving.this , "id" , "ListView02");
		listView = (ListView) findViewById(ListView021);
		int dricon1  = MyUtil.getResourceId(Helpdriving.this , "id" , "dricon");
		drivingicon = (ImageView) findViewById(dricon1);
		listView.setLongClickable(true);
		
		// Returns right after starting the worker, so the rows built below come from whatever
		// infos holds at this moment. The worker fills the list later through mUpdateResults.
		getHelpCompanylist();
		
		mylist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < infos.size(); i++) {
			
			HashMap<String, Object> map = new HashMap<String, Object>();

			// getBitmap makes a network request on the calling thread, once for each company
			// present here.
			map.put("ItemImage", this.getBitmap(infos.get(i).getLogo()));
			map.put("ItemTitle", infos.get(i).getName());

			mylist.add(map);
			
		}

		// 生成适配器的ImageItem 与动态数组的元素相对应
		
		int help_info_list = MyUtil.getResourceId(Helpdriving.this , "layout" , "cq_traffic_help_info_list");
		int dricon2 = MyUtil.getResourceId(Helpdriving.this , "id" , "dricon");
		int ItemTitle1 = MyUtil.getResourceId(Helpdriving.this , "id" , "ItemTitle");
		mSchedule = new SimpleAdapter(this, mylist, 
				help_info_list ,
				// listview的布局文件
				new String[] { "ItemImage", "ItemTitle" },// 动态数组中元素的表示与id
				new int[] {dricon2,ItemTitle1 });// id为布局文件中的控件与动态数组中的信息对应起来

		// Only an ImageView paired with a Bitmap is bound here. Returning false lets SimpleAdapter
		// apply its own binding, such as setting text on the title TextView.
		mSchedule.setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {

				boolean bind = false;
				if (view instanceof ImageView && data instanceof Bitmap) {
					ImageView iv = (ImageView) view;
					iv.setImageBitmap((Bitmap) data);
					bind = true;
				}
				return bind;
			}
		});

		listView.setAdapter(mSchedule);

		// The position indexes infos, which matches the rows because mUpdateResults builds mylist
		// in infos order. CoInfo reads the "companytext", "cost" and "phone" extras.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3){

				System.out.println("infos.get(position).getCompanyid()==" + infos.get(position).getCompanyid());
				System.out.println("infos.get(position).getPhone()==" + infos.get(position).getPhone());
				System.out.println("infos.get(position).getLogo() ==" + infos.get(position).getLogo());
				System.out.println("infos.get(position).getLogtime() ==" + infos.get(position).getLogtime());
				System.out.println("infos.get(position).getCost() ==" + infos.get(position).getCost());
				System.out.println("infos.get(position).getMemo() ==" + infos.get(position).getMemo());
				System.out.println("infos.get(position).getName() ==" + infos.get(position).getName());
				
				
				Intent i = new Intent(Helpdriving.this,CoInfo.class) ;
				Bundle bundle = new Bundle() ;
				bundle.putString("companytext", infos.get(position).getCompanytext()) ;
				bundle.putString("cost", infos.get(position).getCost()) ;
				bundle.putString("phone", infos.get(position).getPhone()) ;
				bundle.putString("memo", infos.get(position).getMemo()) ;
				i.putExtras(bundle) ;
				startActivity(i) ;
				

			}
		});

		int ll = MyUtil.getResourceId(Helpdriving.this , "id" , "ll");
		LinearLayout ll_menu = (LinearLayout)findViewById(ll);
		ll_menu.setLongClickable(true);
	}

	/**
	 * Runs on the UI thread through cwjHandler; rebuilds rows from infos and the logos the worker
	 * thread has already downloaded.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			mylist.clear();
			System.out.println("正在刷新页面~！");
			for (int i = 0; i < infos.size(); i++) {

				HashMap<String, Object> map = new HashMap<String, Object>();

				map.put("ItemImage", logos[i]);
				map.put("ItemTitle", infos.get(i).getName());

				mylist.add(map);
				
			}
			mSchedule.notifyDataSetChanged();
			listView.setAdapter(mSchedule);

		}

	};
	
	/**
	 * Resets Result to 0 before showing the progress dialog. Every path in the worker ends with
	 * dismiss, so the dismiss listener sees the Result set by that path. Cancelling the dialog
	 * also fires that listener, with whatever Result holds at that time.
	 */
	public void getHelpCompanylist() {
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				// A code with no case of its own, including -13 and server codes, is looked up as
				// a string key in Environment.ERRORCODE_Key_Value for the toast text.
				switch (Result) {
			
				case -12:
					CommonUI.showToast(Helpdriving.this, "解析数据失败");
					break;
				case -11:
					CommonUI.showToast(Helpdriving.this, "服务器忙,请稍候再查询");
					break;
				case 0:
					break;
				default:
					CommonUI.showToast(
							Helpdriving.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(Result)));
					break;
				}

			}
		});
		dialog.show();
		new Thread() {
			public void run() {
				// The type=1 parameter is sent as the POST form pair. The parser returns {state,
				// errorcode, HelpdrivingInfo[]}.
				Object[] obj=null;
				try {
					InputStream iss=CommonBus.httpRequestPost(Environment.roadview_get_helpcomlist,
							  new String[][]{
							{"type","1"}
					        }
						   	);
					
					if(iss==null)
					  {
						Result = -11;
						dialog.dismiss();
						return;
					  }
					 // An exception from the request or from the parser sets -12 and leaves infos
					 // unchanged.
					 obj= new HelpdrivingXmlParser(iss).doInBackground();
				} catch (Exception ex) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				
				String state=(String)obj[0];
				String errorcode=(String)obj[1];
				HelpdrivingInfo[] drivelistinfos=(HelpdrivingInfo[])obj[2];
				Log.i("state_errorcode", (state+"_"+errorcode));
				
				 // On "N" a server error code that is not an integer is reported as a parse
				 // failure (-12).
				 if ("N".equals(state))  {
				      Result = MyUtil.parseErrorCode(errorcode);
						dialog.dismiss();
						return;
				  }
				  // A missing or empty company array is reported as -13, and the earlier list
				  // stays on screen.
				  if (drivelistinfos == null || drivelistinfos.length < 1) {
					Result=-13;
					dialog.dismiss();
					return;
				  }
				  
					ArrayList<HelpdrivingInfo> list = new ArrayList<HelpdrivingInfo>();
					if (infos!= null) {
						
						for (HelpdrivingInfo info : drivelistinfos) {
							list.add(info);
						}
					}
					// Logos are downloaded here on the worker and indexed like list, so logos[i]
					// belongs to infos.get(i). A logo that fails to load stays null.
					Bitmap[] bitmaps = new Bitmap[list.size()];
					for (int i = 0; i < list.size(); i++) {
						bitmaps[i] = getBitmap(list.get(i).getLogo());
					}
					// Both references are replaced with new objects rather than changed in place,
					// and only then is the UI refresh posted, so mUpdateResults reads a matching
					// pair.
					logos = bitmaps;
					infos = list;
				    cwjHandler.post(mUpdateResults);
					dialog.dismiss();
				

			}
		}.start();
	}
	

	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(Helpdriving.this , "menu" , "cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(Helpdriving.this , "id" , "about");
		int exit = MyUtil.getResourceId(Helpdriving.this , "id" , "exit");
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(Helpdriving.this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}
	/**
	 * Fetches and decodes an image from the given URL on the calling thread. It returns null on a
	 * malformed URL or an I/O error, and it also returns null when the stream does not decode to a
	 * bitmap.
	 */
	public Bitmap getBitmap(String imageUrl)//这个函数用来加载图片  

    {
		 Bitmap mBitmap=null;
		 URL url;

		 try {
		  url = new URL(imageUrl);
		  HttpURLConnection conn=(HttpURLConnection) url.openConnection();        
		  
		  InputStream is = conn.getInputStream();
		        mBitmap = BitmapFactory.decodeStream(is);
		 } catch (MalformedURLException e) {
		  e.printStackTrace();
		 } catch (IOException e) {
		  e.printStackTrace();
		 }
		   
     
       
		 return mBitmap;  

    }

}
