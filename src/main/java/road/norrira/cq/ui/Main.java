/*
 * Runs the home screen of a traffic client. At startup it picks a layout by exact screen size,
 * builds paged menu grids, reads the SIM subscriber ID and requests system parameters on a worker
 * thread; getSystemDate then turns the returned code into either a numbered dialog or the loading
 * of weather and the marquee. Worker threads report back through Handlers created on the UI
 * thread, or through the dismiss listeners of progress dialogs that read a shared result field.
 * Registration runs sendSms, whose sent broadcast starts getIsReg polling, which then calls
 * getSystemDate1 and getSysDatas1 to re-query parameters and rebuild the road database. Dialogs
 * are built lazily by id in onCreateDialog, and much of the switching reads and writes static
 * fields of Environment, which last until the process ends.
 */
package road.norrira.cq.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import cn.welravia.widget.ScrollLayout;
import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.bus.AreaListInfo;
import road.norrira.bus.CityListInfo;
import road.norrira.bus.ClewInfo;
import road.norrira.bus.CommonBus;
import road.norrira.bus.FlowInfo;
import road.norrira.bus.FlowXmlParser;
import road.norrira.bus.ParkingAreaInfo;
import road.norrira.bus.ParkingAreaXmlParser;
import road.norrira.bus.ParkingListInfo;
import road.norrira.bus.RoadListInfo;
import road.norrira.bus.SysDatasXmlParser;
import road.norrira.bus.SysParamXmlParser;
import road.norrira.bus.VideoNameListInfo;
import road.norrira.bus.WeatherListInfo;
import road.norrira.bus.db.RoadDbAdapter;
import road.norrira.cq.ui.drivehelp.Helpdriving;
import road.norrira.cq.ui.drivehelp.Succor;
import road.norrira.cq.ui.guanggao.MyService;
import road.norrira.cq.ui.hotroute.HotRoadArea;
import road.norrira.cq.ui.landscape.LandscapeArea;
import road.norrira.cq.ui.menu.AllRoads;
import road.norrira.cq.ui.menu.Direction;
import road.norrira.cq.ui.menu.Feedback;
import road.norrira.cq.ui.menu.Search;
import road.norrira.cq.ui.myroad.MyRoad;
import road.norrira.cq.ui.myroad.RoadFlowService;
import road.norrira.cq.ui.parking.DragActivity;
import road.norrira.cq.ui.service.NotifyService;
import road.norrira.cq.ui.sms.SMSChargeProcess;
import road.norrira.weather.MyWeather;

/**
 * Holds per-instance state shared between UI callbacks and worker threads; fields such as result,
 * Result and Result1 are written on workers and read later on the UI thread.
 */
public class Main extends Activity {
	/**
	 * Intent for NotifyService, created and started inside the startup handler's single-pass
	 * block.
	 */
	Intent pushService;// 推送信息service
	/**
	 * Guards the startup handler's loop so its body runs once per activity instance; it is only
	 * ever incremented, never reset.
	 */
	int time = 0;// 定时器运行次数
	// 手机IMSI号
	String IMSI = new String();
	// 版本号与版本日期
	public String[] codename = null;
	// 闪屏广告图
	private LinearLayout splash;

	/**
	 * Delay in milliseconds between the repeated messages of splashHandler.
	 */
	private static final long SPLASHTIME = 2000;
	private static final int STOPSPLASH = 0;
	// 短信扣费请求码
	protected static final int REQUEST_ASK = 0;
	String type = "";
	// 进度条
	ProgressDialog sysdialog = null, dialog = null, loaddialog = null,
			sysredialog = null;
	/**
	 * Progress dialog of getSysDatas; its dismiss listener reads Result1 to decide between saving
	 * the data version and showing an error toast.
	 */
	ProgressDialog dialog1 = null;
	ProgressDialog dialog2 = null;
	// 返回码
	protected int Result;
	/**
	 * Outcome code of the road data download in getSysDatas and getSysDatas1: 0 for success, -11
	 * to -16 for local failures, or a code mapped from the server's error code.
	 */
	protected int Result1;
	protected int Result2;
	final Handler cwjHandler = new Handler();
	// 触摸在滚动
	GestureDetector mGestureDetector;
	int countPla = 0;
	// 流量统计值
	double flow = 0, count_flow = 0;
	// 动态布局对话框
	AlertDialog addroad_dialog = null;
	// 天气预报accessor
	List<WeatherListInfo> weatherLlist = new ArrayList<WeatherListInfo>();
	// 滚动公告
	TextView marqueel;
	// 九宫格显示与选中背景
	private ScrollLayout mScrollLayout;
	/**
	 * Opened in onCreate and closed in onDestroy; road, parking, landscape picture and version
	 * data all go through this adapter.
	 */
	private RoadDbAdapter roaddapter;
	List<String> menulist = new ArrayList<String>();
	// 版本号
	float prkingVersion_new;
	// 系统公告
	String placard = "";
	// 全局变量
	String ifSystem = "N", clewType = "";
	String tempType = "";
	boolean updateParkingData = true;
	/**
	 * Measured once in onCreate; used for the layout choice and shown again by dialog 25.
	 */
	int widthscreen = 0, heightscreen = 0;
	/**
	 * Keeps the landscape picture insert on menu position 3 to the first tap; after that it stays
	 * at 1.
	 */
	int countLand = 0;
	// 图片服务
	Intent picService;
	// 系统参数请求结果
	String result;
	/**
	 * Shared by dialogs 4, 17, 18 and 25, each of which points it at the text view of its own
	 * newly inflated layout.
	 */
	public TextView tip;
	public Bitmap videoimg;

	/**
	 * Each handled message schedules another what-0 message SPLASHTIME later, so one message
	 * starts a repeating 2000 ms cycle for as long as the handler's looper runs.
	 */
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			sendEmptyMessageDelayed(0, SPLASHTIME);
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds a managed dialog the first time an id is shown; ids 1 to 18, 24 and 25 map to
	 * builders and any other id yields null. Dialog 18 reads clewType and ifSystem here, so
	 * callers set both fields before calling showDialog(18).
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 18:
			dialog = buildDialog18(Main.this, clewType, ifSystem);
			break;
		case 25:
			dialog = buildDialog25(Main.this);
			break;
		case 17:
			dialog = buildDialog17(Main.this);
			break;
		case 24:
			dialog = buildDialog24(Main.this);
			break;
		case 16:
			dialog = buildDialog16(Main.this);
			break;
		case 15:
			dialog = buildDialog15(Main.this);
			break;
		case 14:
			dialog = buildDialog14(Main.this);
			break;
		case 13:
			dialog = buildDialog13(Main.this);
			break;
		case 12:
			dialog = buildDialog12(Main.this);
			break;
		case 11:
			dialog = buildDialog11(Main.this);
			break;
		case 10:
			dialog = buildDialog10(Main.this);
			break;
		case 9:
			dialog = buildDialog9(Main.this);
			break;
		case 8:
			dialog = buildDialog8(Main.this);
			break;
		case 7:
			dialog = buildDialog7(Main.this);
			break;
		case 6:
			dialog = buildDialog6(Main.this);
			break;
		case 5:
			dialog = buildDialog5(Main.this);
			break;
		case 4:
			dialog = buildDialog4(Main.this);
			break;
		case 3:
			dialog = buildDialog3(Main.this);
			break;
		case 2:
			dialog = buildDialog2(Main.this);
			break;
		case 1:
			dialog = buildDialog1(Main.this);
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Runs before each display of a managed dialog; removing ids 4 and 18 drops the cached
	 * instances from the activity's managed set, so the next showDialog for them goes back through
	 * onCreateDialog and fetches the usage figure or reminder text again.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 4:
			removeDialog(4);
		case 18:
			removeDialog(18);
			break;
		default:
			break;
		}
	}

	/**
	 * Service agreement, shown for result "N9" and when ISREG is "N" on version 1.0 or later. Both
	 * registration buttons set Environment.isreg and text "dj" plus the IMSI to one of two
	 * numbers; declining sets Environment.unreg and loads road data without registering, and
	 * cancelling ends the activity.
	 */
	private Dialog buildDialog1(Context context) {
		int waring = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_waring");
		View view = (View) getInflater().inflate(waring, null);
		int tip1 = MyUtil.getResourceId(Main.this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText("\n  1.\t本软件是中国电信开发的重庆天翼看交通客户端，面向电信天翼3G智能机用户开放，移动、联通用户仅能使用部分功能。\n"
				+ "  2.\t本服务首次使用需注册，扣取一条短信的信息费。\n"
				+ "  3.\t软件使用过程中将产生3G流量费，建议订购流量包套餐，具体套餐资费可咨询10000或登录网上营业厅进行查询。\n"
				+ "  4.\t请不要在驾驶途中操作软件，避免发生交通事故。本软件提供的路况视频信息仅供参考，不能作为您行驶的唯一依据，请注意及时更新。\n"
				+ "  5.因违反上述忠告而发生交通事故或其他损失，本软件的开发、生产、销售者不承担任何责任。");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("业务使用协议");
		builder.setView(view);
		System.out.println("Environment.SENDPHONE   " + Environment.SENDPHONE
				+ "   Environment.SENDPHONE2  " + Environment.SENDPHONE2);
		builder.setPositiveButton("重庆电信用户",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Marking isreg before sending makes a later "N1" result skip the
						// network-failure dialog 5 in both routing paths, and makes the startup
						// handler skip its single-pass block.
						Environment.isreg = true;
						sendSms(Environment.SENDPHONE, "dj" + Environment.IMSI);
					}
				});
		builder.setNeutralButton("其他用户",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Environment.isreg = true;
						sendSms(Environment.SENDPHONE2, "dj" + Environment.IMSI);
					}
				});
		builder.setNegativeButton("以后再说",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Environment.unreg = true;
						// Declining still fills the local road database through getSysDatas, so
						// the menu screens have data without registration.
						getSysDatas();
					}
				});
		// Cancelling the agreement is treated as refusal and closes the activity.
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Downloads the upgrade notice XML synchronously on the calling thread and returns the text of
	 * the i-th memo element for each info element, in document order; for example a reply with two
	 * info elements, each holding one memo, gives a two-item list. MalformedURL, IO,
	 * parser-configuration and SAX failures are printed and the list built so far, possibly empty,
	 * is returned.
	 */
	public List<String> getUpgrade() {
		List<String> list = new ArrayList<String>();
		try {
			URL url = new URL(Environment.roadview_get_upgrade);
			URLConnection con = url.openConnection();
			InputStream inputStream = con.getInputStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			NodeList nl = doc.getElementsByTagName("info");
			System.out.println("nl.getLength():" + nl.getLength());
			for (int i = 0; i < nl.getLength(); i++) {
				// Looks up memo by the same index as the info loop, so each info is expected to
				// pair with one memo that has a text child; getFirstChild().getNodeValue() yields
				// that text.
				String upgrade = doc.getElementsByTagName("memo").item(i)
						.getFirstChild().getNodeValue();
				System.out.println("upgrade：" + upgrade);
				list.add(upgrade);
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Optional upgrade prompt, shown when the re-query in getSystemDate1 returns "Y". The message
	 * is the first upgrade memo or "". Accepting ends this activity and opens
	 * Environment.DOWNLOADURL with ACTION_VIEW; declining continues with roadViewRun so road data
	 * can still be refreshed.
	 */
	private Dialog buildDialog2(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int cq_traffic_icon = MyUtil.getResourceId(Main.this, "drawable",
				"cq_traffic_icon");
		builder.setIcon(cq_traffic_icon);
		int down_program_msg = MyUtil.getResourceId(Main.this, "string",
				"down_program_msg");
		builder.setTitle(down_program_msg);
		List<String> upgrades = getUpgrade();
		builder.setMessage(upgrades.isEmpty() ? "" : upgrades.get(0).toString());
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// 退出
				finish();
				// finish() only marks the activity to end after this callback returns, so the view
				// intent below is still started.
				Uri myBlogUri = Uri.parse(Environment.DOWNLOADURL);
				Log.i("downloadurl", Environment.DOWNLOADURL);
				Intent returnIt = new Intent(Intent.ACTION_VIEW, myBlogUri);
				startActivity(returnIt);
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				roadViewRun();
			}
		});
		return builder.create();
	}

	/**
	 * About dialog whose body is Environment.ABOUT shown in the shared explanation layout; OK just
	 * closes it.
	 */
	private Dialog buildDialog3(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = (View) getInflater().inflate(lulutong_shuoming, null);
		int tip1 = MyUtil.getResourceId(Main.this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 * Exit confirmation. While building, it posts to Environment.get_moon_flow and fills tip with
	 * the session usage and the server memo; when the call returns null or throws, the text view
	 * stays as inflated. Because onPrepareDialog removes id 4, the figures are fetched again each
	 * time the dialog is shown.
	 */
	private Dialog buildDialog4(Context context) {
		// 退出时的流量提示
		int flowwaring = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_flowwaring");
		View view = (View) getInflater().inflate(flowwaring, null);
		int flowtip1 = MyUtil.getResourceId(Main.this, "id", "flowtip");
		tip = (TextView) view.findViewById(flowtip1);
		tip.setTextSize(15);
		try {
			InputStream stream = CommonBus.httpRequestPost(
					Environment.get_moon_flow, new String[][] { { "1", "1" } });
			if (stream == null) {
				System.out.println("空");
			} else {
				Object[] obj = null;
				// The flow parser returns an Object array whose element at index 2 is a FlowInfo
				// array; only its first entry is used, so an empty array ends in the catch below.
				FlowInfo finfo = ((FlowInfo[]) (obj = new FlowXmlParser(stream)
						.doInBackground())[2])[0];
				// Session usage in MB for display: Environment.count_flow divided by 1024.0, e.g.
				// 3072 gives 3.0, printed as "3.00".
				flow = Environment.count_flow / 1024.0;
				System.out.println("Environment.count_flow   "
						+ Environment.count_flow);
				int count_flow_temp = 8192;
				// Stores the server-side value divided by 8192 in the count_flow field, e.g. 16384
				// gives 2.0.
				count_flow = new Double(finfo.getFlow()) / count_flow_temp;

				// The pattern groups thousands and keeps two decimals, so 1234.5 prints as
				// "1,234.50" and 0.5 as "0.50".
				DecimalFormat df = new DecimalFormat("###,##0.00");// 格式化小数
				// The text combines a fixed greeting, the MB figure and the server memo, which
				// arrives URL-encoded and is decoded as GBK; a decoding failure is caught below
				// and leaves the text view as inflated.
				tip.setText("尊敬的客户：\n\n 感谢您使用“天翼看交通”业务，\n\n 1、您本次使用流量为："
						+ df.format(flow) + "M;\n （此流量统计仅供您参考，具体以运\n 营商的计费数据为准)。\n\n"
						+ URLDecoder.decode(finfo.getMemo(), "gbk"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("温馨提示");
		builder.setView(view);
		// Exit path: resets the usage counter, posts the logout record, stops RoadFlowService and
		// the picture service if it was started, then finishes and calls System.exit(0), which
		// ends the process and with it every static value in Environment.
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Environment.count_flow = 0;
				try {
					write_logout_log();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Intent intentService = new Intent(Main.this,
						RoadFlowService.class);
				stopService(intentService);
				// picService is only assigned in loadWeatherAndAd, so on paths that never loaded
				// the weather it stays null and is skipped.
				if (picService != null) {
					stopService(picService);
				}
				finish();
				System.exit(0);
			}
		});
		// addroad_dialog holds whichever of dialogs 4 and 16 was built last, so this dismisses
		// that instance as well as cancelling the current one.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				addroad_dialog.dismiss();
			}
		});
		addroad_dialog = builder.create();
		return addroad_dialog;
	}

	/**
	 * Shown for result "N1" when no registration is under way; confirming or cancelling closes the
	 * activity.
	 */
	private Dialog buildDialog5(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接网络失败,或请求服务出错!");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Operating instructions taken from Environment.caozuoshuoming, shown in the shared
	 * explanation layout.
	 */
	private Dialog buildDialog6(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = (View) getInflater().inflate(lulutong_shuoming, null);
		int tip1 = MyUtil.getResourceId(Main.this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.caozuoshuoming);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("操作说明");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 * Registration agreement; agreeing sends the "dj" plus IMSI text to Environment.SENDPHONE,
	 * which leads through the sent broadcast to getIsReg, while refusing or cancelling closes the
	 * activity.
	 */
	private Dialog buildDialog7(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = (View) getInflater().inflate(lulutong_shuoming, null);
		int tip1 = MyUtil.getResourceId(Main.this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText("1."
				+ "本服务暂时仅对天翼用户开放,用户首次使用,可获赠3天的免费体验服务。"
				+ "3天后若想继续使用,请进行注册,注册后将扣取8元/月的功能费,流量费按标准资费收取。\n\n "
				+ "2.软件使用过程中将产生3G流量费,建议订购流量包套餐,本机编辑短4521到10001即可了解并选择订购。\n\n "
				+ "3.请不要在驾驶途中操作软件,避免发生交通事故。本软件提供的路况视频信息仅供参考,不能作为您行驶的唯一依据,请注意及时更新。\n\n "
				+ "4.因违反上述忠告而发生交通事故或其他损失本软件的开发、生产、销售者不承担任何责任。\n"
				+ "【客服咨询热线】 0000-12345678\n"
				+ "【业务介绍网站】http://www.traffic-service.example");

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("用户注册协议");
		builder.setView(view);
		builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				sendSms(Environment.SENDPHONE, "dj" + Environment.IMSI);
			}
		});
		builder.setNegativeButton("不同意",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Shown for result "N3", after a failed charge and for an intent carrying "REG". Agreeing
	 * stores the charge message parameters and opens SMSChargeProcess with request code 0, the
	 * value of REQUEST_ASK, whose outcome comes back to onActivityResult.
	 */
	private Dialog buildDialog8(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int cq_traffic_icon = MyUtil.getResourceId(Main.this, "drawable",
				"cq_traffic_icon");
		builder.setIcon(cq_traffic_icon);
		int waring = MyUtil.getResourceId(Main.this, "string", "waring");
		builder.setTitle(waring);
		int validisfalse = MyUtil.getResourceId(Main.this, "string",
				"validisfalse");
		builder.setMessage(getText(validisfalse));
		builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent i = new Intent(Main.this, SMSChargeProcess.class);
				Environment.reflushSmsSend("cqkjt", "106600800");
				startActivityForResult(i, 0);
			}
		});
		builder.setNegativeButton("不同意",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Warning with a forced-registration option that sends the same text as dialog 1's first
	 * button but does not set Environment.isreg.
	 */
	private Dialog buildDialog9(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int cq_traffic_icon = MyUtil.getResourceId(Main.this, "drawable",
				"cq_traffic_icon");
		builder.setIcon(cq_traffic_icon);
		int waring = MyUtil.getResourceId(Main.this, "string", "waring");
		builder.setTitle(waring);
		int nottelecom = MyUtil.getResourceId(Main.this, "string", "nottelecom");
		builder.setMessage(getText(nottelecom));
		builder.setPositiveButton("强制登记",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						System.out.println("Environment.SENDPHONE:"
								+ Environment.SENDPHONE + ";dj"
								+ Environment.IMSI);
						sendSms(Environment.SENDPHONE, "dj" + Environment.IMSI);
					}
				});
		builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Shown from onActivityResult when Environment.BOOKING is "booking_request"; confirming starts
	 * a second charge activity with "Y" to Environment.SMSPHONE, again under request code 0, and
	 * cancelling closes the activity.
	 */
	private Dialog buildDialog10(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int cq_traffic_icon = MyUtil.getResourceId(Main.this, "drawable",
				"cq_traffic_icon");
		builder.setIcon(cq_traffic_icon);
		int waring = MyUtil.getResourceId(Main.this, "string", "waring");
		builder.setTitle(waring);
		int booking = MyUtil.getResourceId(Main.this, "string", "booking");
		builder.setMessage(getText(booking));
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent i = new Intent(Main.this, SMSChargeProcess.class);
				Environment.reflushSmsSend("Y", Environment.SMSPHONE);
				startActivityForResult(i, 0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Server-busy message for result "N4"; confirming closes the activity.
	 */
	private Dialog buildDialog11(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int cq_traffic_icon = MyUtil.getResourceId(Main.this, "drawable",
				"cq_traffic_icon");
		builder.setIcon(cq_traffic_icon);
		int waring = MyUtil.getResourceId(Main.this, "string", "waring");
		builder.setTitle(waring);
		int server_error = MyUtil.getResourceId(Main.this, "string",
				"server_error");
		builder.setMessage(getText(server_error));
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Required upgrade for result "Y2": both buttons and cancel end the activity, and only "是"
	 * also opens the download address.
	 */
	private Dialog buildDialog12(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int cq_traffic_icon = MyUtil.getResourceId(Main.this, "drawable",
				"cq_traffic_icon");
		builder.setIcon(cq_traffic_icon);
		int down_program_msg = MyUtil.getResourceId(Main.this, "string",
				"down_program_msg");
		builder.setTitle(down_program_msg);
		int downprogram = MyUtil.getResourceId(Main.this, "string",
				"downprogram");
		builder.setMessage(getText(downprogram));
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// 退出
				finish();
				// 升级
				Uri myBlogUri = Uri.parse(Environment.DOWNLOADURL);
				Log.i("downloadurl", Environment.DOWNLOADURL);
				Intent returnIt = new Intent(Intent.ACTION_VIEW, myBlogUri);
				startActivity(returnIt);
			}
		});
		builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Shown from onCreate when no subscriber ID could be read; start-up stops there, so any
	 * response closes the activity.
	 */
	private Dialog buildDialog13(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请插入有效的手机卡!");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * 获取平台公告
	 */
	public List<String> getPlacard() {
		// Same fetch-and-collect pattern as getUpgrade, but against
		// Environment.roadview_get_placard: one memo text per info element, with the four caught
		// failure types returning the partial list.
		List<String> list = new ArrayList<String>();
		try {
			URL url = new URL(Environment.roadview_get_placard);
			System.out.println("公告url:" + url);
			URLConnection con = url.openConnection();
			InputStream inputStream = con.getInputStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			NodeList nl = doc.getElementsByTagName("info");
			System.out.println("nl.getLength():" + nl.getLength());
			for (int i = 0; i < nl.getLength(); i++) {
				String placard = doc.getElementsByTagName("memo").item(i)
						.getFirstChild().getNodeValue();
				System.out.println("placard：" + placard);
				list.add(placard);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Announcement dialog filled from the first placard, also kept in the placard field. Its OK
	 * button chains to the new-version dialog 17 when Environment.OPENVERSION is "Y", so
	 * announcement and version notes appear one after another; the routing code shows 17 directly
	 * only when no announcement is due.
	 */
	private Dialog buildDialog14(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = (View) getInflater().inflate(lulutong_shuoming, null);
		int tip1 = MyUtil.getResourceId(Main.this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(18);
		List<String> placards = getPlacard();
		// An empty list leaves placard as "", so the dialog shows only the padding newlines.
		placard = placards.isEmpty() ? "" : placards.get(0).toString();
		tip.setText("\n       " + placard + "\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("系统公告");
		builder.setView(view);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				if (Environment.OPENVERSION.equalsIgnoreCase("Y")) {
					showDialog(17);
				}
			}
		});
		return builder.create();
	}

	/**
	 * Network notice; confirming or cancelling closes the activity.
	 */
	private Dialog buildDialog15(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("本业务仅支持中国电信3G网络，请检查网络连接是否有误!");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Information-only notice; its button also dismisses addroad_dialog, which this builder sets
	 * to its own instance.
	 */
	private Dialog buildDialog16(Context context) {
		// 准备停止
		int flowwaring = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_flowwaring");
		View view = (View) getInflater().inflate(flowwaring, null);
		int tip1 = MyUtil.getResourceId(Main.this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText("\n\n   由于公安部门正在做数据安全清理，暂不开放系统供用户查询。待清理工作完成后，将再向广大用户开放使用。\n\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setView(view);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				addroad_dialog.dismiss();
			}
		});
		addroad_dialog = builder.create();
		return addroad_dialog;
	}

	/**
	 * 获取版本新功能开通
	 */
	public List<String> getOpenVersion() {
		// Same pattern as getPlacard against Environment.roadview_get_openversion; the caller uses
		// only the first entry.
		List<String> list = new ArrayList<String>();
		try {
			URL url = new URL(Environment.roadview_get_openversion);
			URLConnection con = url.openConnection();
			InputStream inputStream = con.getInputStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			NodeList nl = doc.getElementsByTagName("info");
			System.out.println("nl.getLength():" + nl.getLength());
			for (int i = 0; i < nl.getLength(); i++) {
				String placard = doc.getElementsByTagName("memo").item(i)
						.getFirstChild().getNodeValue();
				System.out.println("placard：" + placard);
				list.add(placard);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * New-version notes, reached from either routing path or after dialog 14. Uses the first
	 * openversion text, or "" when the request failed, and overwrites the placard field with it.
	 */
	private Dialog buildDialog17(Context context) {
		int flowwaring = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_flowwaring");
		View view = (View) getInflater().inflate(flowwaring, null);
		int flowtip = MyUtil.getResourceId(Main.this, "id", "flowtip");
		tip = (TextView) view.findViewById(flowtip);
		tip.setTextSize(18);
		List<String> versions = getOpenVersion();
		placard = versions.isEmpty() ? "" : versions.get(0).toString();
		tip.setText("\n       " + placard + "\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("新版本功能提示");
		builder.setView(view);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 * 获取功能提醒内容
	 */
	public List<ClewInfo> getOpenClew(String type, String ifSystem) {
		// Chooses the system reminder address when ifSystem is "Y" in any case, and the
		// per-feature one otherwise, then appends type directly; for example type "allroad" with
		// ifSystem "Y" requests roadview_get_clewmemo_system followed by "allroad". Each info
		// element yields a ClewInfo from the title and memo at the same index, and the four caught
		// failure types return the partial list.
		List<ClewInfo> list = new ArrayList<ClewInfo>();
		try {
			URL url;
			if (ifSystem.equalsIgnoreCase("Y")) {
				url = new URL(Environment.roadview_get_clewmemo_system + type);
			} else {
				url = new URL(Environment.roadview_get_clewmemo + type);
			}
			System.out.println("获取提醒内容-->url:" + url);
			URLConnection con = url.openConnection();
			InputStream inputStream = con.getInputStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			NodeList nl = doc.getElementsByTagName("info");
			for (int i = 0; i < nl.getLength(); i++) {
				String title = doc.getElementsByTagName("title").item(i)
						.getFirstChild().getNodeValue();
				String memo = doc.getElementsByTagName("memo").item(i)
						.getFirstChild().getNodeValue();
				System.out.println("九大提醒memo：" + memo);
				ClewInfo clewInfo = new ClewInfo(title, memo);
				list.add(clewInfo);
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Feature reminder dialog, titled and filled from the first reminder for stype. Its button
	 * continues the reminder sequence for the current clewType: a system reminder whose hand flag
	 * is also "Y" switches clewType to the hand variant and shows 18 again, otherwise the feature
	 * opens. Trace: all-roads tapped with allRoad and handAllRoad both "Y" gives the system
	 * reminder, then the hand reminder, then AllRoads, leaving both flags "N".
	 */
	private Dialog buildDialog18(Context context, String stype, String ifSystems) {
		// 九大功能提醒
		int flowwaring = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_flowwaring");
		View view = (View) getInflater().inflate(flowwaring, null);
		int flowtip = MyUtil.getResourceId(Main.this, "id", "flowtip");
		tip = (TextView) view.findViewById(flowtip);
		tip.setTextSize(18);
		List<ClewInfo> clews = getOpenClew(stype, ifSystems);
		// With no reminder returned, both title and body are "".
		String title = clews.isEmpty() ? "" : clews.get(0).getTitle()
				.toString();
		String memo = clews.isEmpty() ? "" : clews.get(0).getMemo().toString();
		tip.setText("\n       " + memo + "\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Flags set to "N" in these branches are static in Environment, so each reminder
				// is shown once until its flag is set back to "Y" or the process restarts.
				if (clewType.equalsIgnoreCase("allroad")) {
					if (Environment.handAllRoad.equalsIgnoreCase("Y")) {
						clewType = "handallroad";
						ifSystem = "N";
						// Id 18 was removed from the managed set in onPrepareDialog, so this call
						// builds a fresh dialog that fetches the hand reminder for the new
						// clewType.
						showDialog(18);
					} else {
						Intent i = new Intent(Main.this, AllRoads.class);
						startActivity(i);
					}
					Environment.allRoad = "N";
				} else if (clewType.equalsIgnoreCase("hotroad")) {
					if (Environment.handHotRoad.equalsIgnoreCase("Y")) {
						clewType = "handhotroad";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent hotRoadArea = new Intent(Main.this,
								HotRoadArea.class);
						startActivity(hotRoadArea);
					}
					Environment.hotRoad = "N";
				} else if (clewType.equalsIgnoreCase("landscape")) {
					if (Environment.handLandscape.equalsIgnoreCase("Y")) {
						clewType = "handlandscape";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent landscape = new Intent(Main.this,
								LandscapeArea.class);
						startActivity(landscape);
					}
					Environment.landscape = "N";
				} else if (clewType.equalsIgnoreCase("parking")) {
					if (Environment.handParking.equalsIgnoreCase("Y")) {
						clewType = "handparking";
						ifSystem = "N";
						showDialog(18);
					} else {
						getParkingAreaList();
					}
					Environment.parking = "N";
				} else if (clewType.equalsIgnoreCase("myroad")) {
					Environment.myRoad = "N";
					Intent myRoad = new Intent(Main.this, MyRoad.class);
					startActivity(myRoad);
				} else if (clewType.equalsIgnoreCase("search")) {
					Environment.search = "N";
					Intent road1 = new Intent(Main.this, Search.class);
					startActivity(road1);
				} else if (clewType.equalsIgnoreCase("direction")) {
					Environment.direction = "N";
					Intent dirc = new Intent(Main.this, Direction.class);
					startActivity(dirc);
				} else if (clewType.equalsIgnoreCase("feedback")) {
					Environment.feedback = "N";
					Intent feedBack = new Intent(Main.this, Feedback.class);
					startActivity(feedBack);
				} else if (clewType.equalsIgnoreCase("share")) {
					// Posts the share counter before opening the chooser; if the post throws, the
					// exception is printed and the share sheet is not shown.
					try {
						Environment.share = "N";
						CommonBus
								.httpRequestPost(Environment.share_count_click,
										new String[][] { { "", "" } });
						roadshare();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (clewType.equalsIgnoreCase("handallroad")) {
					Environment.handAllRoad = "N";
					Intent i = new Intent(Main.this, AllRoads.class);
					startActivity(i);
				} else if (clewType.equalsIgnoreCase("handhotroad")) {
					Environment.handHotRoad = "N";
					Intent hotRoadArea = new Intent(Main.this,
							HotRoadArea.class);
					startActivity(hotRoadArea);
				} else if (clewType.equalsIgnoreCase("handlandscape")) {
					Environment.handLandscape = "N";
					Intent landscape = new Intent(Main.this,
							LandscapeArea.class);
					startActivity(landscape);
				} else {
					Environment.handParking = "N";
					getParkingAreaList();
				}
			}
		});
		return builder.create();
	}

	/**
	 * Shown when Environment.DISABLEWIFI is "Y" and the active network is Wi-Fi; the title comes
	 * from Environment.CLOSEWIFI1, and any response closes the activity.
	 */
	private Dialog buildDialog24(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Environment.CLOSEWIFI1);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		});
		builder.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		return builder.create();
	}

	/**
	 * Diagnostic dialog showing the device tag chosen in onCreate together with the measured width
	 * and height.
	 */
	private Dialog buildDialog25(Context context) {
		String temp = "机型：" + Environment.shouJiType + ";宽=" + widthscreen
				+ " 高=" + heightscreen;
		int flowwaring = MyUtil.getResourceId(Main.this, "layout",
				"cq_traffic_flowwaring");
		View view = (View) getInflater().inflate(flowwaring, null);
		int flowtip = MyUtil.getResourceId(Main.this, "id", "flowtip");
		tip = (TextView) view.findViewById(flowtip);
		tip.setTextSize(18);
		tip.setText(temp);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("测试机型与长宽");
		builder.setView(view);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 * Start-up order: window features, database, layout by screen size, menu pages, IMSI check,
	 * then the parameter request on a worker thread whose handler continues in getSystemDate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features are requested right after this and before any setContentView below,
		// because the platform rejects feature requests once content has been set.
		super.onCreate(savedInstanceState);
		// 去掉顶部收集条
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 显示进度条
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// 创建道路数据库
		roaddapter = new RoadDbAdapter(Main.this);
		// 打开道路数据库
		roaddapter.open();
		// 屏幕分辩率
		widthscreen = MyUtil.getWidth(Main.this);
		heightscreen = MyUtil.getHeith(Main.this);
		// Published as static values in Environment; dialog 25 reads the local fields instead.
		Environment.widthscreen = widthscreen;
		Environment.heightscreen = heightscreen;
		// 测试部分机型
		// Basic Info Of Mobile types
		System.out.println("widthscreen:" + widthscreen + "heightscreen:"
				+ heightscreen);
		// Layout choice needs an exact width and height match; eight sizes each set a layout and a
		// device tag in Environment.shouJiType, 240×320 and 320×480 share one layout, and 480×800
		// uses the same layout and tag as the fallback taken by every unmatched size.
		if (widthscreen == 480 && heightscreen == 800) {// I909
			int main_i909 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_i909");
			setContentView(main_i909);
			Environment.shouJiType = "I909";
			System.out.println("I909");
		} else if (widthscreen == 480 && heightscreen == 854) {// xt800
			Environment.shouJiType = "XT800";
			System.out.println("XT800");
			int main_xt800 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_xt800");
			setContentView(main_xt800);
		} else if (widthscreen == 240 && heightscreen == 320) {// C8500
			Environment.shouJiType = "C8500";
			System.out.println("C8500");
			int main_r750 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_r750");
			setContentView(main_r750);
		} else if (widthscreen == 320 && heightscreen == 480) {// R750
			Environment.shouJiType = "R750";
			System.out.println("R750");
			int main_r750 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_r750");
			setContentView(main_r750);
		} else if (widthscreen == 540 && heightscreen == 960) {// xt882
			Environment.shouJiType = "XT882";
			System.out.println("xt882");
			int main_xt882 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_xt882");
			setContentView(main_xt882);
		} else if (widthscreen == 480 && heightscreen == 960) {// 9930
			Environment.shouJiType = "9930";
			System.out.println("9930");
			int main_9930 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_9930");
			setContentView(main_9930);
		} else if (widthscreen == 720 && heightscreen == 1280) {// xt928
			Environment.shouJiType = "XT928";
			System.out.println("XT928");
			int main_xt928 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_xt928");
			setContentView(main_xt928);
		} else if (widthscreen == 800 && heightscreen == 1280) {// i889
			Environment.shouJiType = "I889";
			System.out.println("I889");
			int main_i889 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_i889");
			setContentView(main_i889);
		} else {
			Environment.shouJiType = "I909";
			System.out.println("widthscreen:" + widthscreen + "heightscreen:"
					+ heightscreen);
			System.out.println("其他类型默认I909机型适配");
			int main_i909 = MyUtil.getResourceId(Main.this, "layout",
					"cq_traffic_main_i909");
			setContentView(main_i909);
		}

		// Must follow setContentView, since initViews adds one GridView page per nine menu entries
		// to this ScrollLayout.
		int ScrollLayoutTest = MyUtil.getResourceId(Main.this, "id",
				"ScrollLayoutTest");
		mScrollLayout = (ScrollLayout) findViewById(ScrollLayoutTest);
		int ll1 = MyUtil.getResourceId(Main.this, "id", "ll");
		LinearLayout layout = (LinearLayout) findViewById(ll1);

		initViews();
		// 得到用户手机卡的IMSI号码
		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId may return null without a usable SIM; a null or empty IMSI stops
		// start-up at dialog 13, before any network request.
		if (tm != null) {
			IMSI = tm.getSubscriberId();
			Environment.reflushIMSI(IMSI);
			System.out.println("IMSI   " + IMSI);
		}

		if (IMSI == null || "".equalsIgnoreCase(IMSI)) {
			showDialog(13);
		} else {
			// 获取版本号
			codename = CommonBus.getAppVersionName(this);

			// codename[0] is the version name and codename[1] its date; both routing paths parse
			// codename[0] with Double.parseDouble, so it has to be numeric, such as "1.2".
			Log.i("version,datetime", codename[0] + "," + codename[1]);
			Environment.reflushVersion(codename[0], codename[1]);

			MyApp myapp = new MyApp();
			myapp.setVersion(codename[0]);

			// Not cancelable, so the user waits until the parameter request finishes and
			// syshandler dismisses it.
			sysdialog = new ProgressDialog(Main.this);
			sysdialog.setMessage("正在获取系统数据,请稍候...");
			sysdialog.setIndeterminate(true);
			sysdialog.setCancelable(false);
			sysdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
				}
			});
			sysdialog.show();
			// Created on the UI thread, so handleMessage runs there and may touch views. It hides
			// the splash area, dismisses the progress dialog and routes the code through
			// getSystemDate; then, unless a registration has already begun, its single-pass block
			// refreshes road data when ISREG is "Y" and starts NotifyService.
			final Handler syshandler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					// 更新UI
					result = msg.obj.toString();
					System.out.println("result==>" + result);
					int splashscreen = MyUtil.getResourceId(Main.this, "id",
							"splashscreen");
					splash = (LinearLayout) findViewById(splashscreen);// 去除广告
					splash.setVisibility(View.GONE);
					sysdialog.dismiss();
					getSystemDate();
					if (!Environment.isreg) {
						// Because time is a field that only grows, this loop body executes at most
						// once per activity instance.
						while (time < 1) {

							System.out.println("time是              " + time);
							if (Environment.ISREG != null
									&& "Y".equalsIgnoreCase(Environment.ISREG)) {
								roadViewRun();
							}

							// 接受推送消息的服务;
							pushService = new Intent(Main.this,
									NotifyService.class);
							startService(pushService);

							time++;

						}
					}
					super.handleMessage(msg);
				}
			};
			// Network access and XML parsing run here, off the UI thread; the result goes back
			// through a message from syshandler's pool.
			new Thread(new Runnable() {
				public void run() {
					Message sysmsg = null;
					result = new SysParamXmlParser().doInBackground(codename);
					sysmsg = syshandler.obtainMessage();
					sysmsg.obj = result;
					syshandler.sendMessage(sysmsg);
				}
			}).start();
		}
	}

	/**
	 * 获取系统信息以及版本更新功能
	 */
	private void getSystemDate() {
		// Checks run in order: the Wi-Fi block, then announcement or version notes unless the code
		// is "N1", then one branch per result code. "Y", "N9" and unknown codes load weather and
		// the marquee; "N3", "N4" and "Y2" open dialogs 8, 11 and 12; "N1" opens dialog 5 only
		// when no registration is running; "N5" and unknown codes fall through to the ISREG check
		// at the end.
		System.out.println("result   " + result);
		// 对WIFI进行校验
		if (Environment.DISABLEWIFI != null
				&& "Y".equalsIgnoreCase(Environment.DISABLEWIFI)) {
			// The block needs an active, available network whose type name is "WIFI"; with no
			// active network the type becomes "unknown" and start-up continues.
			ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
			String netWorkType;
			if (netWrokInfo != null && netWrokInfo.isAvailable()) {
				netWorkType = netWrokInfo.getTypeName();
				Log.i("***Main.java->network=", netWrokInfo.getTypeName());
			} else {
				netWorkType = "unknown";
			}

			if ("WIFI".equalsIgnoreCase(netWorkType)) {
				showDialog(24);
				return;
			}
		}

		if (!result.equalsIgnoreCase("N1")) {
			if (Environment.PLACARD.equals("Y")) {// 公告在版本更新前显示
				showDialog(14);
			} else if (Environment.OPENVERSION.equalsIgnoreCase("Y")) {
				showDialog(17);
			}
		}
		// Stops silently when the local IMSI is null or Environment.IMSI equals the fixed literal,
		// before any result-code dialog.
		if (IMSI == null || "310260000000000".equalsIgnoreCase(Environment.IMSI)) {
			return;
		} else if (result == null || "".equalsIgnoreCase(result)) {
			return;
		} else if ("N9".equalsIgnoreCase(result)) {// 非重庆电信手机
			showDialog(1);
			loadWeatherAndAd();
			return;
		} else if ("N3".equalsIgnoreCase(result)) {// 没登记或服务到期
			showDialog(8);
			return;
		} else if ("N4".equalsIgnoreCase(result)) {// 服务器忙
			showDialog(11);
			return;
		} else if ("N5".equalsIgnoreCase(result)) {// 判断以前登录过
			MyApp myapp = new MyApp();
			myapp.setIstawang("Y");
		} else if ("Y".equalsIgnoreCase(result)) {
			loadWeatherAndAd();
			return;
		} else if ("Y2".equalsIgnoreCase(result)) {
			showDialog(12);
			return;
		} else if ("N1".equalsIgnoreCase(result)) {
			if (!Environment.isreg) {
				showDialog(5);
			}
			return;
		} else {
			loadWeatherAndAd();
		}
		System.out.println("Environment.ISREG==>" + Environment.ISREG);
		// Asks for registration when ISREG is "N" and the app version is at least 1.0; for example
		// "1.2" parses to 1.2 and qualifies, while "0.9" does not.
		if (Environment.ISREG != null
				&& "N".equalsIgnoreCase(Environment.ISREG)
				&& Double.parseDouble(codename[0]) >= 1.0) {
			showDialog(1);
		}
	}

	/**
	 * Starts MyService, then fetches the weather for the fixed city on a worker. The handler shows
	 * a short failure toast when arg1 is 1, and otherwise fills the weather views through
	 * parseWeatherInfo and sets the marquee again.
	 */
	private void loadWeatherAndAd() {
		// 接受推送图片的服务
		picService = new Intent(Main.this, MyService.class);
		startService(picService);
		// 天气信息
		final Handler weatherHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				if (msg.arg1 == 1) {// 异常
					// 0 is the value of Toast.LENGTH_SHORT.
					Toast.makeText(Main.this, "获取天气失败", 0).show();
				} else {
					// The worker has already assigned weatherLlist; this assigns it again on the
					// UI thread before parsing.
					weatherLlist = (List<WeatherListInfo>) msg.obj;
					parseWeatherInfo(weatherLlist);

					// 滚动公告

					int marqueel1 = MyUtil.getResourceId(Main.this, "id",
							"marqueel");
					marqueel = (TextView) findViewById(marqueel1);
					marqueel.setText(Environment.marquee);
				}
			}

		};
		// MyWeather.getData runs off the UI thread; any exception becomes a message with arg1 = 1
		// instead of ending the thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message weathermsg = null;
				// 请求天气
				try {
					String sCity = "重庆";
					MyWeather myWeather = new MyWeather();
					weatherLlist = myWeather.getData(sCity);
					weathermsg = weatherHandler.obtainMessage();
					weathermsg.obj = weatherLlist;
					weatherHandler.sendMessage(weathermsg);

				} catch (Exception e) {
					weathermsg = weatherHandler.obtainMessage();
					weathermsg.arg1 = 1;
					weatherHandler.sendMessage(weathermsg);
					e.printStackTrace();
				}
			}
		}).start();

		// 滚动公告

		int marqueel1 = MyUtil.getResourceId(Main.this, "id", "marqueel");
		// The marquee is filled right away here and again once weather arrives, so it has text
		// even when the weather request fails.
		marqueel = (TextView) findViewById(marqueel1);
		marqueel.setText(Environment.marquee);
	}

	/**
	 * 获取系统信息以及版本更新功能
	 */
	private void getSystemDate1() {
		// Re-runs the parameter request after registration succeeds, called with getIsReg result
		// 0. Its handler repeats the Wi-Fi and announcement checks of getSystemDate but reacts
		// differently to some codes: "Y" opens upgrade dialog 2, "N9" only shows dialog 1, and
		// unknown codes go straight to the ISREG check without loading the weather.
		sysredialog = new ProgressDialog(Main.this);
		sysredialog.setMessage("正在处理,请稍候...");
		sysredialog.setIndeterminate(true);
		sysredialog.setCancelable(true);
		System.out.println("getIsReg() 里的Result   " + Result);
		sysredialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
			}
		});

		// Created from isReghandler's callback on the UI thread, so the routing below also runs on
		// the UI thread.
		final Handler sysrehandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("result   " + result);
				// 对WIFI进行校验
				if (Environment.DISABLEWIFI != null
						&& "Y".equalsIgnoreCase(Environment.DISABLEWIFI)) {
					ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
					String netWorkType;
					if (netWrokInfo != null && netWrokInfo.isAvailable()) {
						netWorkType = netWrokInfo.getTypeName();
						Log.i("***Main.java->network=", netWrokInfo.getTypeName());
					} else {
						netWorkType = "unknown";
					}

					if ("WIFI".equalsIgnoreCase(netWorkType)) {
						showDialog(24);
						return;
					}
				}
				if (!result.equalsIgnoreCase("N1")) {
					if (Environment.PLACARD.equals("Y")) {// 公告在版本更新前显示
						showDialog(14);
					} else if (Environment.OPENVERSION.equalsIgnoreCase("Y")) {
						showDialog(17);
					}
				}
				if (IMSI == null
						|| "310260000000000".equalsIgnoreCase(Environment.IMSI)) {
					return;
				} else if (result == null || "".equalsIgnoreCase(result)) {
					return;
				} else if ("N9".equalsIgnoreCase(result)) {// 非重庆电信手机
					showDialog(1);
					return;
				} else if ("N3".equalsIgnoreCase(result)) {// 没登记或服务到期
					showDialog(8);
					return;
				} else if ("N4".equalsIgnoreCase(result)) {// 服务器忙
					showDialog(11);
					return;
				} else if ("N5".equalsIgnoreCase(result)) {// 判断以前登录过
					MyApp myapp = new MyApp();
					myapp.setIstawang("Y");
				} else if ("Y".equalsIgnoreCase(result)) {
					showDialog(2);
					return;

				} else if ("Y2".equalsIgnoreCase(result)) {
					showDialog(12);
					return;
				} else if ("N1".equalsIgnoreCase(result)) {
					if (!Environment.isreg) {
						showDialog(5);
					}
					return;
				}
				if (Environment.ISREG != null
						&& "N".equalsIgnoreCase(Environment.ISREG)
						&& Double.parseDouble(codename[0]) >= 1.0) {
					showDialog(1);
				}
			}

		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Overwrites the shared result field that the handler reads.
				result = new SysParamXmlParser().doInBackground(codename);
				Message sysremsg = null;
				sysremsg = sysrehandler.obtainMessage();
				sysremsg.obj = result;
				sysrehandler.sendMessage(sysremsg);

			}
		}).start();
	}

	/**
	 * 加载道路数据和视频
	 */
	public void roadViewRun() {
		// 当前数据库版本
		float dataversion_old = roaddapter.getEdition("dataVersion");// 本地数据版本号;
		// Downloads road data only when the server's DATAVERSION is strictly higher than the
		// stored dataVersion: stored 3.0 and server "3.5" trigger getSysDatas, while equal values
		// or a null or empty server string, taken as 0, do nothing.
		float dataVersion_new = 0;
		if (Environment.DATAVERSION == null
				|| "".equalsIgnoreCase(Environment.DATAVERSION)) {
			dataVersion_new = 0;
		} else {
			dataVersion_new = Float.parseFloat(Environment.DATAVERSION);// 判断该版本是否新于之前版本
		}
		System.out.println("dataversion_old==>" + dataversion_old);
		System.out.println("dataVersion_new==>" + dataVersion_new);
		// 如果老版本小于最新版本;
		if (dataversion_old < dataVersion_new) {
			getSysDatas();
		}
	}

	/**
	 * 获取全部路口数据
	 */
	public void getSysDatas() {
		// Result1 carries the outcome from the worker to the dismiss listener, so each failure
		// path sets it before dismissing: -11 no response, -12 request or parse exception, -13 to
		// -16 an empty city, area, road or video list, and server state "N" maps its error code
		// through MyUtil.parseErrorCode. Only 0 stores the new dataVersion, so after a failure
		// roadViewRun still sees a higher server version next time.
		Result1 = 0;
		dialog1 = new ProgressDialog(Main.this);
		dialog1.setMessage("正在获取全部路口数据,请稍候...");
		dialog1.setIndeterminate(true);
		// Not cancelable, so the dialog closes only through the worker's dismiss calls.
		dialog1.setCancelable(false);
		dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result1) {
				// On success the server version becomes the stored dataVersion that roadViewRun
				// compares against.
				case 0:
					roaddapter.setEdition(
							Float.parseFloat(Environment.DATAVERSION),
							"dataVersion");// 更新数据版本;
					break;
				case -11:
					CommonUI.showToast(Main.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Main.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(Main.this, "暂无城市数据信息...");
					break;
				case -14:
					CommonUI.showToast(Main.this, "暂无区域数据信息...");
					break;
				case -15:
					CommonUI.showToast(Main.this, "暂无道路数据信息...");
					break;
				case -16:
					CommonUI.showToast(Main.this, "暂无视频数据信息...");
					break;
				// Remaining codes come from MyUtil.parseErrorCode and are turned into text through
				// Environment.ERRORCODE_Key_Value.
				default:
					CommonUI.showToast(
							Main.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(Result1)));
				}
			}
		});
		dialog1.show();
		new Thread() {
			@Override
			public void run() {
				try {
					Object[] obj = null;
					try {
						System.out.println("enviroinment==>"
								+ Environment.roadview_get_sysdatas);
						InputStream stream = CommonBus.httpRequestPost(
								Environment.roadview_get_sysdatas,
								new String[][] { { "", "" } });
						if (stream == null) {
							Result1 = -11;
							dialog1.dismiss();
							return;
						}
						obj = new SysDatasXmlParser(stream).doInBackground();
					} catch (Exception e) {

						Result1 = -12;
						dialog1.dismiss();
						return;
					}

					// 返回码
					String state = (String) obj[0];
					String errorcode = (String) obj[1];

					// Elements [2] to [5] of the parser result are the city, area, road and video
					// arrays; [0] and [1] above are state and error code.
					CityListInfo[] cityinfos = (CityListInfo[]) obj[2];
					AreaListInfo[] areainfos = (AreaListInfo[]) obj[3];
					RoadListInfo[] roadinfos = (RoadListInfo[]) obj[4];
					VideoNameListInfo[] videoinfos = (VideoNameListInfo[]) obj[5];

					Log.i("state_errorcode", state + "_" + errorcode);
					// 判断state是否为N
					if ("N".equals(state)) {
						Result1 = MyUtil.parseErrorCode(errorcode);
						dialog1.dismiss();
						return;
					}
					// 检测数据
					if (cityinfos == null || cityinfos.length < 1) {
						Result1 = -13;
						dialog1.dismiss();
						return;
					}
					if (areainfos == null || areainfos.length < 1) {
						Result1 = -14;
						dialog1.dismiss();
						return;
					}
					if (roadinfos == null || roadinfos.length < 1) {
						Result1 = -15;
						dialog1.dismiss();
						return;
					}
					if (videoinfos == null || videoinfos.length < 1) {
						Result1 = -16;
						dialog1.dismiss();
						return;
					}
					// 初始化
					// 初始化城市
					ArrayList<CityListInfo> list1 = new ArrayList<CityListInfo>();
					ArrayList<AreaListInfo> list2 = new ArrayList<AreaListInfo>();
					ArrayList<RoadListInfo> list3 = new ArrayList<RoadListInfo>();
					ArrayList<VideoNameListInfo> list4 = new ArrayList<VideoNameListInfo>();

					// The arrays are copied into lists in their original order and handed to
					// InitRoadMsg together in one call.
					for (CityListInfo info : cityinfos) {
						list1.add(info);
					}
					// 初始化区域
					for (AreaListInfo info : areainfos) {
						list2.add(info);
					}
					// 初始化道路
					for (RoadListInfo info : roadinfos) {
						list3.add(info);
					}
					// 初始化视频
					for (VideoNameListInfo info : videoinfos) {
						list4.add(info);
					}
					// 初始化数据库
					roaddapter.InitRoadMsg(list1, list2, list3, list4);
				} finally {

					// Runs on every path, including the early returns, so the progress dialog does
					// not stay up after the worker ends.
					dialog1.dismiss();
				}
			}
		}.start();
	}

	/**
	 * 获取城市区域道路视频数据
	 */
	public void getSysDatas1() {
		// Same download and checks as getSysDatas, but the worker reports through SysDatas1handler
		// with the code in arg1, and each branch dismisses loaddialog, the progress dialog opened
		// by sendSms; a code of 0 also stores the version and shows a registration-success toast.
		Result1 = 0;
		// Built on the calling thread, which in this file is the UI thread, through either a
		// broadcast receiver or isReghandler.
		final Handler SysDatas1handler = new Handler() {

			public void handleMessage(Message msg) {
				Result1 = msg.arg1;
				switch (Result1) {
				case 0:
					roaddapter.setEdition(
							Float.parseFloat(Environment.DATAVERSION),
							"dataVersion");// 更新数据版本;
					loaddialog.dismiss();
					Toast.makeText(Main.this, "注册成功", 0).show();
					break;
				case -11:
					loaddialog.dismiss();
					CommonUI.showToast(Main.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					loaddialog.dismiss();
					CommonUI.showToast(Main.this, "解析数据失败");
					break;
				case -13:
					loaddialog.dismiss();
					CommonUI.showToast(Main.this, "暂无城市数据信息...");
					break;
				case -14:
					loaddialog.dismiss();
					CommonUI.showToast(Main.this, "暂无区域数据信息...");
					break;
				case -15:
					loaddialog.dismiss();
					CommonUI.showToast(Main.this, "暂无道路数据信息...");
					break;
				case -16:
					loaddialog.dismiss();
					CommonUI.showToast(Main.this, "暂无视频数据信息...");
					break;
				default:
					loaddialog.dismiss();
					CommonUI.showToast(
							Main.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(Result1)));
				}
			}
		};
		System.out.println("获取城市区域道路摄像头信息");
		new Thread() {
			@Override
			public void run() {
				// One Message serves the whole run; each failure path sends it and returns, and
				// the finally block sends it only for 0, so it goes out once.
				Message sysDatas1Msg = SysDatas1handler.obtainMessage();
				try {
					Object[] obj = null;
					try {
						System.out.println("enviroinment==>"
								+ Environment.roadview_get_sysdatas);
						InputStream stream = CommonBus.httpRequestPost(
								Environment.roadview_get_sysdatas,
								new String[][] { { "", "" } });
						if (stream == null) {
							Result1 = -11;
							sysDatas1Msg.arg1 = Result1;
							SysDatas1handler.sendMessage(sysDatas1Msg);
							return;
						}
						obj = new SysDatasXmlParser(stream).doInBackground();
					} catch (Exception e) {

						Result1 = -12;
						sysDatas1Msg.arg1 = Result1;
						SysDatas1handler.sendMessage(sysDatas1Msg);
						return;
					}

					// 返回码
					String state = (String) obj[0];
					String errorcode = (String) obj[1];

					CityListInfo[] cityinfos = (CityListInfo[]) obj[2];
					AreaListInfo[] areainfos = (AreaListInfo[]) obj[3];
					RoadListInfo[] roadinfos = (RoadListInfo[]) obj[4];
					VideoNameListInfo[] videoinfos = (VideoNameListInfo[]) obj[5];

					Log.i("state_errorcode", state + "_" + errorcode);
					// 判断state是否为N
					if ("N".equals(state)) {
						Result1 = MyUtil.parseErrorCode(errorcode);
						sysDatas1Msg.arg1 = Result1;
						SysDatas1handler.sendMessage(sysDatas1Msg);
						return;
					}
					// 检测数据
					if (cityinfos == null || cityinfos.length < 1) {
						Result1 = -13;
						sysDatas1Msg.arg1 = Result1;
						SysDatas1handler.sendMessage(sysDatas1Msg);
						return;
					}
					if (areainfos == null || areainfos.length < 1) {
						Result1 = -14;
						sysDatas1Msg.arg1 = Result1;
						SysDatas1handler.sendMessage(sysDatas1Msg);
						return;
					}
					if (roadinfos == null || roadinfos.length < 1) {
						Result1 = -15;
						sysDatas1Msg.arg1 = Result1;
						SysDatas1handler.sendMessage(sysDatas1Msg);
						return;
					}
					if (videoinfos == null || videoinfos.length < 1) {
						Result1 = -16;
						sysDatas1Msg.arg1 = Result1;
						SysDatas1handler.sendMessage(sysDatas1Msg);
						return;
					}
					// 初始化
					// 初始化城市
					ArrayList<CityListInfo> list1 = new ArrayList<CityListInfo>();
					ArrayList<AreaListInfo> list2 = new ArrayList<AreaListInfo>();
					ArrayList<RoadListInfo> list3 = new ArrayList<RoadListInfo>();
					ArrayList<VideoNameListInfo> list4 = new ArrayList<VideoNameListInfo>();

					for (CityListInfo info : cityinfos) {
						list1.add(info);
					}
					// 初始化区域
					for (AreaListInfo info : areainfos) {
						list2.add(info);
					}
					// 初始化道路
					for (RoadListInfo info : roadinfos) {
						list3.add(info);
					}
					// 初始化视频
					for (VideoNameListInfo info : videoinfos) {
						list4.add(info);
					}
					// 初始化数据库
					roaddapter.InitRoadMsg(list1, list2, list3, list4);
				} finally {
					// 出错时消息已发送，同一个Message不能再次发送
					if (Result1 == 0) {
						sysDatas1Msg.arg1 = Result1;
						SysDatas1handler.sendMessage(sysDatas1Msg);
					}

				}
			}
		}.start();
	}

	/**
	 * 判断是否注册
	 */
	public void getIsReg() {
		// Polls CommonBus.httpPostIsReg every 2 seconds for up to 60 seconds until the reply
		// starts with "Y"; with these values that is about 30 requests at most. A second character
		// "T" calls setIstawang("Y") on a new MyApp. The handler gets 0 on success, -2 on timeout
		// and -1 if the sleep is interrupted; every case downloads road data through getSysDatas1,
		// and only 0 adds getSystemDate1.
		System.out.println("getIsReg is run");
		Result = 0;
		final Handler isReghandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Result = msg.arg1;
				switch (Result) {
				case 0:
					getSystemDate1();
					getSysDatas1();
					break;
				case -2:
					getSysDatas1();
					CommonUI.showToast(Main.this, "结果回复超时");
					break;
				case -1:
					getSysDatas1();
					CommonUI.showToast(Main.this, "程序异常");
					break;
				default:
					getSysDatas1();
					System.out.println("getisreg异常");
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				Message isregMsg = isReghandler.obtainMessage();
				String firstChar = "";
				String secondChar = "";
				int timeoutMillis = 60000; // 检测60秒，避免检测完，不注册，一直循环；
				long startTime = System.currentTimeMillis();
				while (!"Y".equalsIgnoreCase(firstChar)
						&& (System.currentTimeMillis() - startTime) < timeoutMillis) {
					String response = CommonBus.httpPostIsReg();
					if (response != null && !"".equalsIgnoreCase(response)) {
						// Example: reply "YT" gives firstChar "Y" and secondChar "T"; a null or
						// empty reply keeps the values from the previous round.
						firstChar = response.substring(0, 1);
						secondChar = response.substring(1, 2);
					}
					try {
						Log.i("sleep", "sleep is " + 2000);
						sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						Log.i("error", e.toString());
						Result = -1;
						isregMsg.arg1 = Result;
						isReghandler.sendMessage(isregMsg);
						return;
					}
				}
				if ("Y".equalsIgnoreCase(firstChar)) {
					if (secondChar != null && "T".equalsIgnoreCase(secondChar)) {
						MyApp myapp = new MyApp();
						myapp.setIstawang("Y");
					}

					Result = 0;
					isregMsg.arg1 = Result;
					isReghandler.sendMessage(isregMsg);
				} else {
					Result = -2;
					isregMsg.arg1 = Result;
					isReghandler.sendMessage(isregMsg);
				}
			}
		}.start();
	}

	/**
	 * Uses the application context's inflater for all dialog layouts in this activity.
	 */
	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;
	}

	/**
	 * 用户退出写日志表
	 * 
	 * @throws IOException
	 */
	public void write_logout_log() throws IOException {
		// Sends the IMSI to Environment.logout; every exception is caught and logged here, so the
		// declared IOException does not reach callers.
		try {
			// 写退出日志表
			CommonBus.httpPost(Environment.logout,
					new String[][] { { "imsi", Environment.IMSI } });
		} catch (Exception e) {
			Log.i("logout", e.toString());
		}
	}

	/**
	 * 发送注册短信
	 */
	public void sendSms(final String phoneNumber, final String message) {
		// Shows the non-cancelable loaddialog, registers receivers for the SMS_SENT and
		// SMS_DELIVERED broadcasts and sends the text with matching PendingIntents. A successful
		// send starts getIsReg; any error still downloads road data through getSysDatas1 and shows
		// a failure toast, and an unlisted result code also finishes the activity. loaddialog is
		// later dismissed by getSysDatas1's handler.
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";
		loaddialog = new ProgressDialog(Main.this);
		loaddialog.setMessage("正在发送注册信息,初始化路口数据,请稍候...");
		loaddialog.setIndeterminate(true);
		loaddialog.setCancelable(false);
		loaddialog.show();
		loaddialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {

			}
		});

		// The broadcasts carry only these action strings, so the receivers below match them
		// through IntentFilters on the same actions.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				SENT), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---当短信发送的时候调用---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					getIsReg();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					getSysDatas1();
					CommonUI.showToast(Main.this, "登记失败:一般故障");
					System.out.println("登记失败:一般故障");
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					getSysDatas1();
					CommonUI.showToast(Main.this, "登记失败");
					System.out.println("登记失败2");
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					getSysDatas1();
					CommonUI.showToast(Main.this, "登记失败");
					System.out.println("登记失败1");
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					getSysDatas1();
					CommonUI.showToast(Main.this, "登记失败:手机无网络服务");
					System.out.println("登记失败:手机无网络服务");
					break;
				default:
					getSysDatas1();
					CommonUI.showToast(Main.this, "登记失败");
					System.out.println("登记失败3");
					finish();
					break;
				}
			}
		}, new IntentFilter(SENT));

		// ---当短信递送的时候调用---

		registerReceiver(new BroadcastReceiver() {
			// Delivery reports are received, but both outcomes are left without action.
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					break;
				case Activity.RESULT_CANCELED:
					break;
				}
			}
		}, new IntentFilter(DELIVERED));

		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);

	}

	/**
	 * 分享方法
	 */
	public void roadshare() {
		// Plain-text ACTION_SEND with a fixed subject and the download address appended, offered
		// through a chooser titled with this activity's title.
		Intent returnIt = new Intent(Intent.ACTION_SEND);
		returnIt.putExtra("address", "");
		returnIt.setType("text/plain");
		returnIt.putExtra("android.intent.extra.SUBJECT", "分享");
		returnIt.putExtra("android.intent.extra.TEXT",
				"天翼看交通，出行常相伴，路况实时看，车位随时有。\t"
						+ Environment.DOWNLOADURL);
		startActivity(Intent.createChooser(returnIt, getTitle()));
	}

	/**
	 * Closes the road database opened in onCreate before the activity is torn down.
	 */
	protected void onDestroy() {
		// 关闭道路数据库
		if (roaddapter != null) {
			roaddapter.close();
		}
		super.onDestroy();
	}

	/**
	 * 退出方法
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog and is reported as handled; every other key returns false
		// without calling super.
		boolean result = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			showDialog(4);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu resource is resolved by name at runtime through MyUtil.getResourceId.
		MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(Main.this, "menu",
				"cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}

	/**
	 * Item ids are looked up by name at runtime, so they are compared with if-else instead of
	 * switch constants; "about" shows dialog 3 and "exit" shows dialog 4.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(Main.this, "id", "about");
		int exit = MyUtil.getResourceId(Main.this, "id", "exit");

		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			showDialog(4);
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Receives the result of SMSChargeProcess, started from dialogs 8 and 10 with request code 0.
	 * On RESULT_OK the isSMSSuccess extra and Environment.BOOKING pick the next step:
	 * "booking_request" shows confirmation dialog 10 and clears the booking state,
	 * "booking_success" or "booking_successing" toasts and loads road data, and a failed charge
	 * returns to dialog 8.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == REQUEST_ASK) {
			if (resultCode == Activity.RESULT_CANCELED) {
				// 请求取消
				setTitle("Cancel 短信扣费请求");
			} else if (resultCode == Activity.RESULT_OK) {
				boolean flag = intent.getExtras().getBoolean("isSMSSuccess");
				String booking = Environment.BOOKING;
				if (flag) {
					if ("booking_request".equalsIgnoreCase(booking)) {
						showDialog(10);
						Environment.reflushBooking("", null);
					} else if ("booking_success".equalsIgnoreCase(booking)) {
						CommonUI.showToast(Main.this, "定制成功", Toast.LENGTH_LONG);
						getSysDatas();
					} else if ("booking_successing".equalsIgnoreCase(booking)) {
						CommonUI.showToast(Main.this, "已经定制成功", Toast.LENGTH_LONG);
						getSysDatas();
					}
				} else {
					CommonUI.showToast(Main.this, "扣费不成功,不能继续", Toast.LENGTH_LONG);
					showDialog(8);
				}
			}
		}
	}

	/**
	 * 解析天气实况信息
	 * 
	 * @param list
	 */

	public void parseWeatherInfo(List<WeatherListInfo> list) {
		// Uses only the first weather entry; any exception, for example from an empty list, is
		// printed and leaves the views after the failing step unchanged. The icon is fetched on
		// its own thread from the first entry of the weatherLlist field rather than the parameter,
		// and bitmaphandler, created here on the UI thread, puts it into ivResult.
		try {
			System.out.println("来到天气预报");
			int air1 = MyUtil.getResourceId(Main.this, "id", "air");
			TextView air = (TextView) findViewById(air1);
			air.setText(list.get(0).getAir());
			int temperature1 = MyUtil.getResourceId(Main.this, "id",
					"temperature");
			TextView temperature = (TextView) findViewById(temperature1);
			temperature.setText(list.get(0).getTemperature());
			final Handler bitmaphandler = new Handler() {

				public void handleMessage(Message msg) {
					int ivResult = MyUtil.getResourceId(Main.this, "id",
							"ivResult");
					ImageView iv = (ImageView) findViewById(ivResult);
					Bitmap bmp = (Bitmap) msg.obj;
					iv.setImageBitmap(bmp);
				}
			};
			new Thread(new Runnable() {
				public void run() {
					try {
						URL iconUrl = new URL(weatherLlist.get(0).getIocnurl());
						URLConnection con = iconUrl.openConnection();
						InputStream in = con.getInputStream();
						Bitmap bmp = BitmapFactory.decodeStream(in);
						Message bitmapmsg = bitmaphandler.obtainMessage();
						bitmapmsg.obj = bmp;
						bitmaphandler.sendMessage(bitmapmsg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
			int airmome1 = MyUtil.getResourceId(Main.this, "id", "airmome");
			TextView airmome = (TextView) findViewById(airmome1);
			airmome.setText(list.get(0).getAirmome());
			int temperaturememo1 = MyUtil.getResourceId(Main.this, "id",
					"temperaturememo");
			TextView temperaturememo = (TextView) findViewById(temperaturememo1);
			temperaturememo.setText(list.get(0).getTemp_c());
			int weathermemo1 = MyUtil.getResourceId(Main.this, "id",
					"weathermemo");
			TextView weathermemo = (TextView) findViewById(weathermemo1);
			weathermemo.setText(list.get(0).getCondition());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		// An int extra "flag" of 1 on the launching intent finishes the activity as it starts;
		// super.onStart still runs afterwards, as the platform requires.
		if (getIntent().getIntExtra("flag", 0) == 1) {
			finish();

		}
		super.onStart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// flag is read from getIntent(), which still returns the intent that first started the
		// activity because setIntent is not called, while exitall, index and register come from
		// the new intent. "ALLEXIT" opens the exit dialog and "REG" opens charge prompt 8, and
		// each of the three hides the splash area first.
		int flag = getIntent().getIntExtra("flag", 0);
		String exitall = intent.getStringExtra("exitall");
		String index = intent.getStringExtra("index");
		String register = intent.getStringExtra("register");
		if ("ALLEXIT".equals(exitall)) {
			splash.setVisibility(View.GONE);
			showDialog(4);
		}
		if ("INDEX".equals(index)) {
			splash.setVisibility(View.GONE);
		}
		if ("REG".equals(register)) {
			splash.setVisibility(View.GONE);
			showDialog(8);
		}
		if (flag == 1) {
			finish();
		}
		super.onNewIntent(intent);
	}

	private void TestsendSMS(String telNo, String smsStr) {
		// Sends one text whose sent callback launches Main, shows a toast, then finishes and ends
		// the process with System.exit(0).
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this,
				Main.class), 0);
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(telNo, null, smsStr, pi, null);
		Toast.makeText(this, "恭喜你，短信发送成功！请等待厂家回复！", 5000).show();
		finish();
		System.exit(0);
	}

	/**
	 * 获取停车场
	 */
	public void getParkingAreaList() {
		// Loads parking areas on a worker and passes the outcome to the dismiss listener through
		// Result: -11 no response, -12 request or parse exception, server state "N" through
		// parseErrorCode, and -13 for an empty list, which has no case of its own and goes through
		// the error-code text lookup. On success the areas are stored and prkingVersion_new is
		// saved as parkingVersion. The finally block starts DragActivity on every path, including
		// the failure returns.
		Result = 0;
		dialog = new ProgressDialog(Main.this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {
				case 0:
					break;
				case -11:
					CommonUI.showToast(Main.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Main.this, "解析数据失败");
					break;
				default:
					CommonUI.showToast(
							Main.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(Result)));
				}
			}
		});
		dialog.show();
		new Thread() {
			@Override
			public void run() {

				try {
					Object[] obj = null;
					try {
						InputStream stream = CommonBus.httpRequestPost(
								Environment.get_Parking_Area,
								new String[][] { { "", "" } });
						if (stream == null) {
							Result = -11;
							dialog.dismiss();
							return;
						}
						obj = new ParkingAreaXmlParser(stream)
								.doInBackground();
					} catch (Exception e) {
						Result = -12;
						e.printStackTrace();
						Log.i("Railway.java->", "未知错误!");
						dialog.dismiss();
						return;
					}

					// 返回码
					String state = (String) obj[0];
					String errorcode = (String) obj[1];

					// Element [2] of this parser's result holds the ParkingAreaInfo array.
					ParkingAreaInfo[] videoinfos = (ParkingAreaInfo[]) obj[2];
					Log.i("state_errorcode", state + "_" + errorcode);
					// 判断state是否为N
					if ("N".equals(state)) {
						Result = MyUtil.parseErrorCode(errorcode);
						dialog.dismiss();
						return;
					}
					if (videoinfos == null || videoinfos.length < 1) {
						Result = -13;
						dialog.dismiss();
						return;
					}
					ArrayList<ParkingAreaInfo> list = new ArrayList<ParkingAreaInfo>();
					for (ParkingAreaInfo info : videoinfos) {
						list.add(info);
					}
					// 初始化数据库
					roaddapter.InitParking(list);
					// 更新版本
					roaddapter.setEdition(prkingVersion_new, "parkingVersion");
					dialog.dismiss();
				} finally {

					Intent returnIt_parking = new Intent(Main.this,
							DragActivity.class);
					startActivity(returnIt_parking);

				}

			}
		}.start();
	}

	/**
	 * 初始化动态布局
	 */

	public void initViews() {
		// Copies Environment.menuname into menulist and creates one three-column GridView page per
		// nine entries, each backed by an AppAdapter for its page index; for example 11 names give
		// ceil(11 / 9.0) = 2 pages. Page 0 gets listener and page 1 gets listener1, and any later
		// page has no click handler. menulist is appended to without clearing, so a second call
		// would add the names again.
		getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		for (int k = 0; k < Environment.menuname.length; k++) {
			menulist.add(Environment.menuname[k]);
		}
		int csize = menulist.size();
		// APP_PAGE_SIZE is a float so the division keeps its fraction before Math.ceil; with
		// integer division 11 / 9 would give 1 page and drop the last two entries.
		int PageCount = (int) Math.ceil((float) csize
				/ (float) Main.APP_PAGE_SIZE);
		for (int i = 0; i < PageCount; i++) {
			GridView appPage = new GridView(Main.this);
			appPage.setAdapter(new AppAdapter(Main.this, menulist, i));
			appPage.setNumColumns(3);
			if (i == 0) {
				appPage.setOnItemClickListener(listener);
			} else if (i == 1) {
				appPage.setOnItemClickListener(listener1);
			}
			mScrollLayout.addView(appPage);
		}
	}

	/**
	 * 解析停车场区域和车位信息
	 */
	public void DomParse() {
		// Rebuilds Environment.parkingAreaList and Environment.parkingListInfo from a remote XML
		// file. Both lists are cleared first; each "region" child of the root adds a
		// ParkingAreaInfo from its id and name attributes, and each element inside an "items"
		// child adds a ParkingListInfo from id, name, total, left and status, with "" for the two
		// other arguments. Parser, file and IO failures are printed and keep whatever was added
		// before the failure.
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder dombuilder;
		try {
			Environment.parkingAreaList.clear();
			Environment.parkingListInfo.clear();
			dombuilder = domfac.newDocumentBuilder();
			String urlStr = cn.welravia.config.Server.url("http://203.0.113.12/RoadViewServer_CQ/Ftpdate/Notiactivity.xml");
			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			InputStream is = con.getInputStream();
			Document doc = dombuilder.parse(is);
			Element root = doc.getDocumentElement();
			NodeList books = root.getChildNodes();
			String id, name, status, total, left;
			if (books != null) {
				for (int i = 0; i < books.getLength(); i++) {
					Node book = books.item(i);
					if (book.getNodeName().equals("region")) {
						if (book.getNodeType() == Node.ELEMENT_NODE) {
							id = book.getAttributes().getNamedItem("id")
									.getNodeValue();
							name = book.getAttributes().getNamedItem("name")
									.getNodeValue();
							ParkingAreaInfo p = new ParkingAreaInfo(id, name);
							Environment.parkingAreaList.add(p);
						}
					} else if (book.getNodeName().equals("items")) {
						NodeList nl = book.getChildNodes();
						for (int j = 0; j < nl.getLength(); j++) {
							Node parking = nl.item(j);
							// Whitespace text nodes also appear among the children of items, so
							// only element nodes are read for attributes.
							if (parking.getNodeType() == Node.ELEMENT_NODE) {
								id = parking.getAttributes().getNamedItem("id")
										.getNodeValue();
								name = parking.getAttributes()
										.getNamedItem("name").getNodeValue();
								total = parking.getAttributes()
										.getNamedItem("total").getNodeValue();
								left = parking.getAttributes()
										.getNamedItem("left").getNodeValue();
								status = parking.getAttributes()
										.getNamedItem("status").getNodeValue();
								ParkingListInfo listInfo=new ParkingListInfo(id, name, total, left, "", status, "");
								Environment.parkingListInfo.add(listInfo);
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 每页显示的菜单数
	private static final float APP_PAGE_SIZE = 9.0f;

	/**
	 * Click handler for the second menu page: positions 0 and 1 open Succor and Helpdriving only
	 * when Environment.check9 is not "1", and with "1" they just log. Any other position shows the
	 * coming-soon toast.
	 */
	public AdapterView.OnItemClickListener listener1 = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
			switch (pos) {
			case 0:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
				} else {
					System.out.println("开关关闭2");
					Intent i = new Intent(Main.this, Succor.class);
					startActivity(i);
				}
				break;
			case 1:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
				} else {
					System.out.println("开关关闭2");
					Intent i = new Intent(Main.this, Helpdriving.class);
					startActivity(i);
				}
				break;

			default:
				CommonUI.showToast(Main.this, "精彩正在进行，敬请耐心期待...");
				break;
			}
		}
	};

	// 第一个为0
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		// Click handler for the first menu page, positions 0 to 8. When Environment.check9 is "1",
		// several positions first post a click counter and may show reminder dialog 18 after
		// setting clewType and ifSystem, where "Y" selects the system reminder and "N" the
		// per-feature one; otherwise each position opens its screen or action directly.
		@Override
		public void onItemClick(AdapterView<?> av, View v, final int pos,
				long id) {
			switch (pos) {
			case 0:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
					// 增加全部路口地图按钮点击次数
					try {
						// The counter post runs on the calling thread before the screen opens;
						// IllegalStateException and IOException from it are printed and do not
						// stop the navigation.
						CommonBus.httpRequestPost(
								Environment.allroad_count_click,
								new String[][] { { "", "" } });
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The system reminder flag is checked before the hand flag; dialog 18's button
					// then decides whether the hand reminder follows.
					if (Environment.allRoad.equalsIgnoreCase("Y")) {
						clewType = "allroad";
						ifSystem = "Y";
						showDialog(18);
					} else if (Environment.handAllRoad.equalsIgnoreCase("Y")) {
						clewType = "handallroad";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent i = new Intent(Main.this, AllRoads.class);
						startActivity(i);
					}
				} else {
					System.out.println("开关关闭2");
					Intent i = new Intent(Main.this, AllRoads.class);
					startActivity(i);
				}
				break;
			case 1:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);

					if (Environment.myRoad.equalsIgnoreCase("Y")) {
						clewType = "myroad";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent myRoad = new Intent(Main.this, MyRoad.class);
						startActivity(myRoad);
					}
				} else {
					System.out.println("开关关闭" + pos);
					Intent myRoad = new Intent(Main.this, MyRoad.class);
					startActivity(myRoad);
				}
				break;
			case 2:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);

					// 热门道路点击功能
					if (Environment.hotRoad.equalsIgnoreCase("Y")) {
						clewType = "hotroad";
						ifSystem = "Y";
						showDialog(18);
					} else if (Environment.handHotRoad.equalsIgnoreCase("Y")) {
						clewType = "handhotroad";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent hotRoadArea = new Intent(Main.this,
								HotRoadArea.class);
						startActivity(hotRoadArea);
					}
				} else {
					System.out.println("开关关闭" + pos);
					// 热门道路点击功能
					Intent hotRoadArea = new Intent(Main.this,
							HotRoadArea.class);
					startActivity(hotRoadArea);
				}
				break;
			case 3:
				System.out.println("countLand  " + countLand);
				// countLand keeps the landscape picture insert to the first tap on this position.
				if (countLand == 0) {
					countLand++;
					// 插入风景图片信息
					roaddapter
							.InitLandScapePic(Environment.landscapePicListInfo);
				}
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
					if (Environment.landscape.equalsIgnoreCase("Y")) {
						clewType = "landscape";
						ifSystem = "Y";
						showDialog(18);
					} else if (Environment.handLandscape.equalsIgnoreCase("Y")) {
						clewType = "handlandscape";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent landscape = new Intent(Main.this,
								LandscapeArea.class);
						startActivity(landscape);
					}
				} else {
					System.out.println("开关关闭" + pos);
					Intent landscape = new Intent(Main.this,
							LandscapeArea.class);
					startActivity(landscape);
				}
				break;
			case 4:

				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
					if (Environment.parking.equalsIgnoreCase("Y")) {
						clewType = "parking";
						ifSystem = "Y";
						showDialog(18);
					} else if (Environment.handParking.equalsIgnoreCase("Y")) {
						clewType = "handparking";
						ifSystem = "N";
						showDialog(18);
					} else {
						// Parking opens no screen here directly: getParkingAreaList loads the area
						// data and then starts DragActivity from its finally block.
						getParkingAreaList();
					}
				} else {
					System.out.println("开关关闭" + pos);
					getParkingAreaList();
				}
				break;
			case 5:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
					// 增加搜索按钮点击次数
					try {
						CommonBus.httpRequestPost(
								Environment.search_count_click,
								new String[][] { { "", "" } });
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (Environment.search.equalsIgnoreCase("Y")) {
						clewType = "search";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent road1 = new Intent(Main.this, Search.class);
						startActivity(road1);
					}
				} else {
					System.out.println("开关关闭" + pos);
					Intent road1 = new Intent(Main.this, Search.class);
					startActivity(road1);
				}
				break;
			case 6:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
					// 增加定位按钮点击次数
					try {
						CommonBus.httpRequestPost(
								Environment.direction_count_click,
								new String[][] { { "", "" } });
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (Environment.direction.equalsIgnoreCase("Y")) {
						clewType = "direction";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent dirc = new Intent(Main.this, Direction.class);
						startActivity(dirc);
					}
				} else {
					System.out.println("开关关闭" + pos);
					Intent dirc = new Intent(Main.this, Direction.class);
					startActivity(dirc);
				}
				break;
			case 7:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
					if (Environment.feedback.equalsIgnoreCase("Y")) {
						clewType = "feedback";
						ifSystem = "N";
						showDialog(18);
					} else {
						Intent feedBack = new Intent(Main.this, Feedback.class);
						startActivity(feedBack);
					}
				} else {
					System.out.println("开关关闭" + pos);
					Intent feedBack = new Intent(Main.this, Feedback.class);
					startActivity(feedBack);
				}
				break;
			case 8:
				if (Environment.check9.equalsIgnoreCase("1")) {
					System.out.println("开关打开" + pos);
					// While the share reminder is pending, the counter is posted later from dialog
					// 18's button instead of here.
					if (Environment.share.equalsIgnoreCase("Y")) {
						clewType = "share";
						ifSystem = "N";
						showDialog(18);
					} else {
						// 增加分享按钮点击次数
						try {
							CommonBus.httpRequestPost(
									Environment.share_count_click,
									new String[][] { { "", "" } });
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						roadshare();
					}
				} else {
					System.out.println("开关关闭" + pos);
					// 增加分享按钮点击次数
					try {
						CommonBus.httpRequestPost(
								Environment.share_count_click,
								new String[][] { { "", "" } });
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					roadshare();
				}
				break;

			// Positions beyond 8 on the first page show the coming-soon toast.
			default:
				CommonUI.showToast(Main.this, "精彩正在进行，敬请耐心期待...");
				break;
			}
		}
	};
}
