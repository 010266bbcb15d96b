/*
 * Lists designated-driving companies fetched from the server and opens SuInfo for the company that
 * was tapped. onCreate sets up the row list and a SimpleAdapter that can bind Bitmaps to each
 * row's ImageView, then calls getHelpCompanylist. That method shows a progress dialog and runs the
 * request, the XML parse and the logo downloads on a background thread. The thread stores its
 * results in infos and logos, then posts mUpdateResults to the main-thread Handler to rebuild the
 * rows. The outcome is kept in Result and turned into a toast when the progress dialog is
 * dismissed, so Result must be set before each dismiss.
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

public class Succor extends Activity{
	ListView listView;
	/**
	 * Row data for the adapter; each map holds ItemTitle, the company name, and ItemImage, the
	 * logo Bitmap or null.
	 */
	ArrayList<HashMap<String, Object>> mylist;
	SimpleAdapter mSchedule;
	ImageView drivingicon;
	/**
	 * Outcome of the last request: 0 means success, -11 no response, -12 a request or parse
	 * failure, -13 an empty list; any other value is the server's error code.
	 */
	protected int Result;
	ProgressDialog dialog = null;// 定义等待指示对话框
	/**
	 * Replaced as a whole by the request thread rather than changed in place; a row's list
	 * position equals its index here, which the item click relies on.
	 */
	ArrayList<HelpdrivingInfo> infos = new ArrayList<HelpdrivingInfo>();
	/**
	 * Logos downloaded on the request thread, in the same order as infos.
	 */
	ArrayList<Bitmap> logos = new ArrayList<Bitmap>();
	
	//UI更新用handler
	final Handler cwjHandler = new Handler();
	
	/**
	 * Runs on the main thread through cwjHandler. It pairs infos.get(i) with logos.get(i), so both
	 * lists must be the same size; the request thread ensures this by building exactly one logo
	 * entry per company.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			
			//更新UI
            mylist.clear();//清空原数据
            System.out.println("正在刷新页面~！");
            for (int i = 0; i < infos.size(); i++) {
    			// 用HashMap存放数据
    			HashMap<String, Object> map = new HashMap<String, Object>();
    			// 填装数据
    			map.put("ItemTitle", infos.get(i).getName());
    			// 获取图片
    			map.put("ItemImage", logos.get(i));
    			mylist.add(map);
    		}
            mSchedule.notifyDataSetChanged();
            listView.setAdapter(mSchedule);
		}
	};

    @Override
	protected Dialog onCreateDialog(int id)  
	{  
	  Dialog dialog = null;  
	  switch(id)  
	  {  
	    // 关于
	    case 3:
			dialog = buildDialog3(this);
			break;	
	    default:  
	      break;  
	  }  
	  return dialog;  
	} 
	
	/**
	 * Same about box as in SuInfo: Environment.ABOUT in the shared layout, with an OK button that
	 * cancels the dialog.
	 */
	private Dialog buildDialog3(Context context) 
	{
		int lulutong_shuoming = MyUtil.getResourceId(Succor.this,
				"layout", "cq_traffic_lulutong_shuoming");
		View view = getInflater().inflate(lulutong_shuoming,
				null);
		int tip1 = MyUtil.getResourceId(Succor.this,
				"id", "tip");
		TextView textView = (TextView) view
				.findViewById(tip1);
		textView.setTextSize(15);

		textView.setText(Environment.ABOUT);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(view);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {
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
	protected void onCreate(Bundle bundle) 
	{
		super.onCreate(bundle);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); //去掉标题栏
        requestWindowFeature(android.view.Window.FEATURE_PROGRESS);
		int helpdrive = MyUtil.getResourceId(Succor.this,
				"layout", "cq_traffic_helpdrive");
		setContentView(helpdrive);
		int ListView02 = MyUtil.getResourceId(Succor.this,
				"id", "ListView02");
		listView = (ListView) findViewById(ListView02);
		int dricon = MyUtil.getResourceId(Succor.this,
				"id", "dricon");
		drivingicon = (ImageView) findViewById(dricon);
		listView.setLongClickable(true);
		//带进度框的请求
		getHelpCompanylist();
		
		//初始化mylist
		   mylist = new ArrayList<HashMap<String, Object>>();
			// Rows come from whatever infos holds right now. The fetched list arrives later
			// through mUpdateResults, and because a posted Runnable cannot run on the main thread
			// until onCreate returns, mylist and mSchedule always exist by then.
			for (int i = 0; i < infos.size(); i++) {
    			// 用HashMap存放数据
    			HashMap<String, Object> map = new HashMap<String, Object>();
    			// 填装数据
    			map.put("ItemTitle", infos.get(i).getName());
    			// 获取图片
    			map.put("ItemImage", getBitmap(infos.get(i).getLogo()));
    			mylist.add(map);
    		}

		int help_info_list = MyUtil.getResourceId(Succor.this,
				"layout", "cq_traffic_help_info_list");
		int dricon1 = MyUtil.getResourceId(Succor.this,
				"id", "dricon");
		int ItemTitle1 = MyUtil.getResourceId(Succor.this,
				"id", "ItemTitle");
		// ItemTitle is bound to the row's TextView and ItemImage to its ImageView, matched by
		// position in the two arrays.
		mSchedule = new SimpleAdapter(
				this,
				mylist, 										// 数据来源
				help_info_list, 											// ListItem的XML文件
				new String[] { "ItemTitle", "ItemImage" }, 	// 动态数组与ImageItem对应的子项
				new int[] { ItemTitle1, dricon1 }); 										// ListItem的XML文件里面的TextView和ImageView ID
		// 将Bitmap数据绑定到ImageView
		mSchedule.setViewBinder(new SimpleAdapter.ViewBinder() {
			// SimpleAdapter does not bind a Bitmap to an ImageView by default, so Bitmaps are set
			// here; returning false leaves text and other values to the default binding.
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				if ((view instanceof ImageView) && (data instanceof Bitmap)) {
					ImageView iv = (ImageView) view;
					Bitmap bm = (Bitmap) data;
					iv.setImageBitmap(bm);
					return true;
				} else
					return false;
			}
		});
			listView.setAdapter(mSchedule);
			// position indexes infos directly, which matches the rows because mUpdateResults
			// builds them in infos order.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) 
					{
						System.out.println("infos.get(position).getCompanyid()=="+infos.get(position).getCompanyid());	
						System.out.println("infos.get(position).getPhone()==" + infos.get(position).getPhone());
						System.out.println("infos.get(position).getLogo() ==" + infos.get(position).getLogo());
						System.out.println("infos.get(position).getLogtime() ==" + infos.get(position).getLogtime());
						System.out.println("infos.get(position).getCost() ==" + infos.get(position).getCost());
						System.out.println("infos.get(position).getMemo() ==" + infos.get(position).getMemo());
						System.out.println("infos.get(position).getName() ==" + infos.get(position).getName());
						Intent i = new Intent(Succor.this, SuInfo.class);
						// These keys must match the ones SuInfo reads in onCreate: companytext,
						// cost, phone and memo.
						Bundle bundle = new Bundle();
						bundle.putString("companytext", infos.get(position)
								.getCompanytext());
						bundle.putString("cost", infos.get(position).getCost());
						bundle.putString("phone", infos.get(position).getPhone());
						bundle.putString("memo", infos.get(position).getMemo());
						i.putExtras(bundle);
						startActivity(i);
					}
			});
		int ll1 = MyUtil.getResourceId(Succor.this,
				"id", "ll");
		LinearLayout main = (LinearLayout) findViewById(ll1);
		main.setLongClickable(true);
		
		
	}
	public void getHelpCompanylist() 
	{
		Result = 0;// 返回码
		dialog = new ProgressDialog(Succor.this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		// Cancelable, so the user can close it early; the request thread keeps running and still
		// posts its results.
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) 
			{
				// -13 has no case of its own, so an empty list is reported through the error-code
				// table under the key "-13", like any server code.
				switch (Result) {
				case -11:
					CommonUI.showToast(Succor.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Succor.this, "解析数据失败");
					break;
				case 0:// 正常返回
					break;
				default:// 错误码解析
					CommonUI.showToast(Succor.this,
									MyUtil.getDisplayStringFromStringKey(
											Environment.ERRORCODE_Key_Value,
											String.valueOf(Result)));
					break;
				}
			}
		});
		dialog.show();// 显示
		new Thread() {
			public void run() {
				Object retobjs[];
				try {
					// Posts type=2 to the company-list endpoint; a null stream means no usable
					// response and becomes -11.
					InputStream is=CommonBus.httpRequestPost(Environment.roadview_get_helpcomlist,
							new String[][] {{"type", "2"}});
					if (is == null) {
						Result = -11;// 服务器繁忙
						dialog.dismiss();
						return;
					}
					HelpdrivingXmlParser parser = new HelpdrivingXmlParser(is);
					// retobjs holds the state string, the error code and the HelpdrivingInfo
					// array, in that order.
					retobjs = parser.doInBackground();
				} catch (Exception e) {
					Result = -12;// 解析数据失败
					dialog.dismiss();
					return;
				}
				String state = (String) retobjs[0];
				String errorcode = (String) retobjs[1];
				HelpdrivingInfo[] drivelistinfos_ = (HelpdrivingInfo[]) retobjs[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				// Any state other than N, including null, takes the data path below.
				if ("N".equals(state))// 错误码解析
				{
					// On state "N", an errorcode that is not numeric is reported as a parse
					// failure (-12).
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				}
				// Y认真解析.
				else {
					// A null or zero-length array counts as no data and gives -13.
					if (drivelistinfos_ != null && drivelistinfos_.length>=1 )// 有数据类型
					{ 
						ArrayList<HelpdrivingInfo> temp = new ArrayList<HelpdrivingInfo>();
						if (infos != null) {
							for (HelpdrivingInfo tinfo : drivelistinfos_) {
								temp.add(tinfo);
							}
						} 
						// Logos download here, off the main thread, one per company and in the
						// same order; a failed download adds null, so the indexes stay aligned.
						ArrayList<Bitmap> tempLogos = new ArrayList<Bitmap>();
						for (HelpdrivingInfo tinfo : temp) {
							tempLogos.add(getBitmap(tinfo.getLogo()));
						}
						Succor.this.logos = tempLogos;
						//用收到的数据替换infos
						Succor.this.infos = temp; 
						
						//发布UI更新
						cwjHandler.post(mUpdateResults);
						dialog.dismiss();
						
					} else {
						Result = -13;
						dialog.dismiss();
					}
				}
			}
		}.start();
	}

	// menu
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(Succor.this,
				"menu", "cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}

	// 按键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Menu ids are resolved by name on each selection; about opens dialog 3, exit calls
	 * SysUtil.exitAll, and every item still goes to the default handling.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(Succor.this,
				"id", "about");
		int exit = MyUtil.getResourceId(Succor.this,
				"id", "exit");
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}


	 /**
     * 根据图片地址返回一个Bitmap对象
     * @param imageUrl 图片的地址
     * @return 图片，获取失败时为null
     */
    public Bitmap getBitmap(String imageUrl) {
    	Bitmap mBitmap = null;
    	try{
    	// A malformed URL or an I/O error is caught and leaves the result null; decodeStream also
    	// returns null when the bytes are not a decodable image.
    	URL url = new URL(imageUrl);
    	 // 1. 构建HttpURLConnection 对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 2. 获得InputStream
        InputStream is = conn.getInputStream();
		mBitmap = BitmapFactory.decodeStream(is);
    	}catch(MalformedURLException e){
    		e.printStackTrace();
    	}catch(IOException e){
    		e.printStackTrace();
    	}
		return mBitmap;
    }

}
