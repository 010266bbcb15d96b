/*
 * Shows the areas or roads of a city from a local road database, with a spinner that switches
 * between the area list and a map screen. onCreate loads cities, areas and roads for the first
 * city and restores the saved mode into the spinner. Each spinner selection calls getCityChange,
 * which reloads arealist or roadlist and posts mUpdateResults to rebuild the row maps behind the
 * shared SimpleAdapter. Tapping a row passes its ids to AllRoadsVideo, while SearchVideo fetches
 * one video's details on a worker thread and opens Player. SearchVideo reports failures through a
 * Result code that is read when its progress dialog is dismissed. When the Wi-Fi setting is "Y"
 * and the active network is Wi-Fi, setup stops and a dialog closes the screen.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.AreaListInfo;
import road.norrira.bus.CityListInfo;
import road.norrira.bus.CommonBus;
import road.norrira.bus.RoadListInfo;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.bus.db.RoadDbAdapter;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.MyApp;
import road.norrira.cq.ui.Player;
import road.norrira.cq.ui.mapbaidu.PoiSearchActivity;

public class AllRoads extends Activity {
    private LinearLayout exit;
    private LinearLayout search;
    ListView listView;

    private LinearLayout explain;

    GestureDetector mGestureDetector;
    private ArrayAdapter<String> adapter_city;
    private ArrayAdapter<String> adapter_mode;
    ArrayList<HashMap<String, String>> mylist;
    ArrayList<HashMap<String, String>> mylist2;
    ArrayList<HashMap<String, Object>> mylistfav;
    SimpleAdapter mSchedule;
    SimpleAdapter mSchedule2;
    private LayoutInflater inflater;
    private View layout;
    private PopupWindow pop;


    /**
     * getCityChange replaces these lists wholesale, and mUpdateResults and the item click handler
     * both index into whichever lists are current, so a row position always matches a list
     * position.
     */
    private ArrayList<CityListInfo> citylist;
    private ArrayList<AreaListInfo> arealist = new ArrayList<AreaListInfo>();
    private ArrayList<RoadListInfo> roadlist = new ArrayList<RoadListInfo>();

    /**
     * Progress dialog of the latest SearchVideo call; its dismiss listener turns Result into a
     * message.
     */
    ProgressDialog dialog = null;


    private RoadDbAdapter roaddapter;
    /**
     * Created with the activity, so runnables posted here run on that thread's queue after the
     * current callback returns.
     */
    final Handler cwjHandler = new Handler();
    AlertDialog addroad_dialog = null;
    Dialog alertdialog = null;
    AlertDialog addroad_dialog2 = null;
    ArrayList<VideoListInfo> infos = new ArrayList<VideoListInfo>();
    private int i = 1;
    double flow = 0;
    double count_flow = 0;
    public Spinner textArea;
    public TextView tip;

    /**
     * Rebuilds mylist from roadlist or arealist according to the spinner label, then rebinds the
     * list view; it must run after getCityChange has refreshed the matching list.
     */
    final Runnable mUpdateResults = new Runnable() {

        @Override
        public void run() {

            mylist.clear();
            String type = "";
            // Any label other than the road-mode one, map mode included, falls through to area
            // rows.
            if ("道路模式".equalsIgnoreCase(textArea.getSelectedItem().toString()))
                type = "road";
            else if ("区域模式".equalsIgnoreCase(textArea.getSelectedItem().toString()))
                type = "area";
            else
                type = "area";

            if ("road".equalsIgnoreCase(type)) {
                for (RoadListInfo info : roadlist) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("ItemTitle", info.getName());
                    mylist.add(map);
                }
            } else if ("area".equalsIgnoreCase(type)) {
                for (AreaListInfo info : arealist) {
                    System.out.println("arealist.size()==>" + arealist.size());
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Runs one count query per area row; a non-numeric aid makes parseInt throw
                    // NumberFormatException.
                    int countArea = roaddapter.getCountArea(Integer.parseInt(info.getAid()));
                    // The count is appended to the area name, so an area named A with 5 cameras
                    // shows as A followed by "(…5)" in the same title string.
                    map.put("ItemTitle", info.getName() + Html.fromHtml("<font color=\"#ff0000\" font-size=\"8px\"> (摄像头总数：" + countArea + ")</font>"));
                    mylist.add(map);
                }
            }
            System.out.println("mylist=" + mylist.size());
            // mSchedule holds mylist by reference, so setting the adapter again makes the view
            // redraw from the refilled list.
            listView.setAdapter(mSchedule);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids other than 3, 6 and 24 leave this null, so showDialog with such an id shows nothing.
        Dialog dialog = null;

        switch (id) {
            case 3:
                dialog = buildDialog3(this);
                break;
            case 6:
                dialog = buildDialog6(this);
                break;
            case 24:
                dialog = buildDialog24(this);
                break;
        }
        return dialog;
    }


    /**
     * Dialogs 3 and 6 share one layout and differ only in title and text; their OK button just
     * cancels.
     */
    private Dialog buildDialog3(Context context) {

        int lulutong_shuoming = MyUtil.getResourceId(this, "layout", "cq_traffic_lulutong_shuoming");

        View view = getInflater().inflate(lulutong_shuoming, null);
        int tip1 = MyUtil.getResourceId(this, "id", "tip");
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

    private Dialog buildDialog6(Context context) {
        int lulutong_shuoming = MyUtil.getResourceId(this, "layout", "cq_traffic_lulutong_shuoming");
        View view = getInflater().inflate(lulutong_shuoming, null);
        int tip1 = MyUtil.getResourceId(this, "id", "tip");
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
     * Both OK and a cancel (such as back) end the activity, so on Wi-Fi the screen cannot be used.
     */
    private Dialog buildDialog24(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Environment.CLOSEWIFI1);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                AllRoads.this.finish();
            }


        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                AllRoads.this.finish();
            }
        });
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int allroads = MyUtil.getResourceId(this, "layout", "cq_traffic_allroads");

        setContentView(allroads);

        int ll1 = MyUtil.getResourceId(this, "id", "ll");
        LinearLayout ll = (LinearLayout) findViewById(ll1);
        ll.setLongClickable(true);
        //检测wifi
        if (Environment.DISABLEWIFI != null && "Y".equalsIgnoreCase(Environment.DISABLEWIFI)) {
            String netWorkType = getNetType();
            if ("WIFI".equalsIgnoreCase(netWorkType)) {
                showDialog(24);
                return;
            }
        }
        int TextAreas = MyUtil.getResourceId(this, "id", "TextAreas");
        textArea = (Spinner) findViewById(TextAreas);

        int ListView02 = MyUtil.getResourceId(this, "id", "ListView02");

        listView = (ListView) findViewById(ListView02);
        listView.setLongClickable(true);

        roaddapter = new RoadDbAdapter(this);
        roaddapter.open();
        citylist = roaddapter.getCityList();
        // The first city is the initial one; an empty city table would throw
        // IndexOutOfBoundsException here.
        String cid = citylist.get(0).getCid();

        String[] citys = new String[citylist.size()];
        for (int i = 0; i < citylist.size(); i++) {
            citys[i] = citylist.get(i).getName();
            Log.i("citylist=", citylist.get(i).getName());
        }
        arealist = roaddapter.getAreaList(Integer.parseInt(cid));
        roadlist = roaddapter.getRoadAllList(Integer.parseInt(cid));

        // The spinner offers two labels: index 0 is area mode and index 1 is map mode.
        String[] modes = {"区域模式", "地图模式"};
        adapter_city = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, citys);
        adapter_mode = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, modes);
        int allroads_spinner = MyUtil.getResourceId(this, "layout", "cq_traffic_allroads_spinner");
        adapter_city.setDropDownViewResource(allroads_spinner);
        adapter_mode.setDropDownViewResource(allroads_spinner);

        textArea.setAdapter(adapter_mode);

        // getCityMode returns the saved city id at index 0 and the saved mode at index 1.
        String[] cityarea = roaddapter.getCityMode();
        String _cid = cityarea[0];
        String _mode = cityarea[1];

        Log.i("mode==", "cid=" + _cid + " mode=" + _mode);
        if (_cid != null && !"".equalsIgnoreCase(_cid)) {
            for (int n = 0; n < citylist.size(); n++) {
                String cid_e = citylist.get(n).getCid();
                if (_cid.equalsIgnoreCase(cid_e)) {
                    break;
                }
            }
        }
        // Maps the saved mode to a spinner index: "road" gives 1, while "area", "map", an empty
        // value or an unknown value give 0.
        int m = 0;
        if (_mode != null && !"".equalsIgnoreCase(_mode)) {
            if ("road".equalsIgnoreCase(_mode))
                m = 1;
            if ("area".equalsIgnoreCase(_mode))
                m = 0;
            if ("map".equalsIgnoreCase(_mode))
                m = 0;
        }

        textArea.setSelection(m);

        // Created before the listener is attached, because the refresh that a selection triggers
        // clears and refills this list.
        mylist = new ArrayList<HashMap<String, String>>();
        textArea.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Restyles the selected spinner view each time a label is chosen.
                TextView tv = (TextView) view;
                tv.setTextSize(13);
                tv.setPadding(12, 0, 0, 0);
                tv.setTextColor(Color.WHITE);
                String type = "";
                if ("道路模式".equalsIgnoreCase(textArea.getSelectedItem().toString()))
                    type = "road";
                if ("区域模式".equalsIgnoreCase(textArea.getSelectedItem().toString()))
                    type = "area";
                if ("地图模式".equalsIgnoreCase(textArea.getSelectedItem().toString()))
                    type = "map";
                // A new MyApp is made on each selection; its getCid result goes to getCityChange,
                // which falls back to the first city when that result is null or empty.
                MyApp myapp = new MyApp();
                myapp.setEnd_mode(type);
                System.out.println("*********get_cid=" + myapp.getCid());
                getCityChange(0, myapp.getCid(), type);

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


        int road_info_list = MyUtil.getResourceId(this, "layout", "cq_traffic_road_info_list");
        int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
        int ItemText = MyUtil.getResourceId(this, "id", "ItemText");
        // Each row map's "ItemTitle" value fills the ItemTitle view; mUpdateResults never sets
        // "ItemText", so that view is left without data.
        mSchedule = new SimpleAdapter(this, mylist,//需要绑定的数据
                road_info_list,//每一行的布局
                //动态数组中的数据源的键对应到定义布局的View中
                new String[]{"ItemTitle", "ItemText"},
                new int[]{ItemTitle, ItemText}
        );
        listView.setAdapter(mSchedule);

        // Returning true consumes the long press, so the item click handler below does not also
        // fire.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });

        listView.setOnItemClickListener(//监听事件
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String name = "", type = "", cid = "", aid = "", rid = "";

                        // The position indexes the same list that mUpdateResults used to build the
                        // rows for the current label.
                        if ("道路模式".equalsIgnoreCase(textArea.getSelectedItem().toString())) {
                            type = "road";

                            rid = roadlist.get(position).getRid();
                            cid = roadlist.get(position).getCid();


                            name = roadlist.get(position).getName();
                        } else if ("区域模式".equalsIgnoreCase(textArea.getSelectedItem().toString())) {
                            type = "area";

                            aid = arealist.get(position).getAid();
                            cid = arealist.get(position).getCid();


                            name = arealist.get(position).getName();
                        }
                        Log.i("***", "name=" + name + "type=" + type + "cid=" + cid + " aid=" + aid + "rid=" + rid);
                        // Only one of aid or rid is filled, depending on the type; the other is
                        // sent as an empty string, and cityname is a fixed value.
                        Intent i1 = new Intent(AllRoads.this, AllRoadsVideo.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("cityname", "重庆");
                        mBundle.putString("title", name);
                        mBundle.putString("type", type);
                        mBundle.putString("cid", cid);
                        mBundle.putString("aid", aid);
                        mBundle.putString("rid", rid);
                        i1.putExtras(mBundle);

                        AllRoads.this.startActivity(i1);
                    }
                });
    }


    /**
     * Picks the city id, stores it through MyApp, and then reloads data according to type. "road"
     * and "area" reload from the database and post mUpdateResults, while "map" leaves this screen
     * for the map search.
     */
    private void getCityChange(int position, String cid_, String type) {
        String cid;
        // With a null or empty cid_, the city at position is used; the spinner always passes 0, so
        // this is the first city.
        if (cid_ == null || "".equalsIgnoreCase(cid_))
            cid = citylist.get(position).getCid();
        else
            cid = cid_;

        MyApp myapp = new MyApp();
        myapp.setEnd_cid(cid);

        if ("road".equalsIgnoreCase(type)) {
            Log.i("mode=", "road");
            roadlist = roaddapter.getRoadAllList(Integer.parseInt(cid));
            String aid = arealist.get(0).getCid();
            Log.i("cid,aid=", cid + "," + aid);
            Environment.reflushCidAid(cid, aid);
            cwjHandler.post(mUpdateResults);
        } else if ("area".equalsIgnoreCase(type)) {
            Log.i("mode=", "area");
            System.out.println("cid==>" + cid);
            // Reloads areas for the chosen city, e.g. cid "3" gives getAreaList(3), before the
            // posted refresh reads arealist.
            arealist = roaddapter.getAreaList(Integer.parseInt(cid));
            cwjHandler.post(mUpdateResults);
        } else if ("map".equalsIgnoreCase(type)) {
            Intent intent = new Intent(this, PoiSearchActivity.class);
            // finish only schedules destruction, so the map screen still starts on the next line.
            this.finish();
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        MyApp myapp = new MyApp();
        // Null when onCreate returned early on Wi-Fi, since the adapter is created only after that
        // check.
        if (roaddapter != null)
            roaddapter.close();
        super.onDestroy();

    }

    /**
     * Uses the application context's inflater service for the dialog layouts.
     */
    private LayoutInflater getInflater() {
        LayoutInflater inflater =
                (LayoutInflater) getApplicationContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        return inflater;
    }


    /**
     * Posts one empty name/value pair to the logout address; any failure is logged and not
     * rethrown, so the declared IOException is never raised from here.
     */
    public void write_logout_log() throws IOException {

        try {

            CommonBus.httpPost(Environment.logout, new String[][]{
                    {"", ""}
            });
        } catch (Exception e) {
            Log.i("logout", e.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        int main_menu = MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");
        inflater.inflate(main_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // Menu ids are looked up by name at runtime, as with every layout and view id in this
        // class.
        int about = MyUtil.getResourceId(this, "id", "about");
        int exit = MyUtil.getResourceId(this, "id", "exit");
        if (item.getItemId() == about) {
            showDialog(3);
        } else if (item.getItemId() == exit) {
            SysUtil sys = new SysUtil(this);
            sys.exitAll();

        }

        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Returns the active network's type name, or "unknown" when there is no active network or it
     * is unavailable; onCreate compares the result with "WIFI" ignoring case.
     */
    public String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
        String netWorkType = "unknown";
        if (netWrokInfo != null && netWrokInfo.isAvailable()) {
            netWorkType = netWrokInfo.getTypeName();
        }
        Log.i("***AllRoads.java->***network=", netWorkType);
        return netWorkType;
    }

    /**
     * Codes used here are 0 for success, -11 when no response stream comes back, -12 on an
     * exception, and -13 when no video comes back; other values come from the server error code.
     */
    protected int Result; //返回操作结果
    public void SearchVideo(final String vid) {
        // Reset before each search so that the Player launch below sees 0 unless a failure path
        // has set a code.
        Result = 0;
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载路况视频,请稍候...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        // Every worker path sets Result before dismissing, so this listener reports the outcome of
        // that run; -13 also closes the screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                switch (Result) {
                    case -13:    //被停用
                        CommonUI.showToast(AllRoads.this, "该路口视频不存在或已被停用...");
                        AllRoads.this.finish();
                        break;
                    case -12:    //解析数据失败
                        CommonUI.showToast(AllRoads.this, "解析数据失败");
                        break;
                    case -11:    //网络连接失败
                        CommonUI.showToast(AllRoads.this, "服务器忙,请稍候再查询");
                        break;
                    case 0:        //返回的操作结果

                        break;
                    default:        //其他错误
                        CommonUI.showToast(AllRoads.this, MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value, String.valueOf(Result)));
                }
            }
        });
        dialog.show();
        // The network request and parsing run off the UI thread; the worker only sets Result,
        // dismisses the dialog and starts Player.
        new Thread() {
            public void run() {
                Object[] obj;
                try {
                    int w = MyUtil.getWidth(AllRoads.this);
                    int h = MyUtil.getHeith(AllRoads.this);
                    //获取相关视频查询地址
                    InputStream in = CommonBus.httpRequestPost(Environment.get_videolist, new String[][]{
                            {"aid", "-1"},
                            {"vid", vid},
                            {"width", w + ""},
                            {"height", h + ""}
                    });

                    if (in == null) {
                        Result = -11;
                        dialog.dismiss();
                        return;
                    }

                    VideoListXmlParser parser1 = new VideoListXmlParser(in);
                    obj = parser1.doInBackground();

                } catch (Exception e) {
                    Result = -12;
                    dialog.dismiss();
                    return;
                }
                // The parser result holds the state flag at index 0, the error code at index 1 and
                // a VideoListInfo array at index 2.
                String state = (String) obj[0];
                String errorcode = (String) obj[1];

                VideoListInfo[] videoinfos = (VideoListInfo[]) obj[2];
                Log.i("state_errorcode", state + "_" + errorcode);

                if ("N".equals(state)) { //操作失败
                    // A non-numeric code with state "N" is reported as a parse failure (-12).
                    Result = MyUtil.parseErrorCode(errorcode);
                    dialog.dismiss();
                } else {
                    if (videoinfos == null || videoinfos.length < 1) {
                        Result = -13;
                        dialog.dismiss();
                        return;
                    }

                    ArrayList<VideoListInfo> list = new ArrayList<VideoListInfo>();
                    if (infos != null) {
                        for (VideoListInfo info : videoinfos) {
                            list.add(info);
                        }
                    }

                    // Only the first returned video is used; the rest are ignored.
                    String name = list.get(0).getName();
                    String number = list.get(0).getNumber();
                    String vid = list.get(0).getVid();
                    String vurl = list.get(0).getVurl();
                    String gurl = list.get(0).getGurl();
                    String linkurl = list.get(0).getLinkurl();
                    String ggtype = list.get(0).getGgtype();
                    String url2 = list.get(0).getUrl2();
                    String width = list.get(0).getWidth();
                    String height = list.get(0).getHeight();
                    if (url2 != null && !"".equalsIgnoreCase(url2))
                        vurl += url2;

                    String ggpix = list.get(0).getGgpix();
                    String direction = list.get(0).getDirection();

                    System.out.println("vid=" + vid + " title=" + name + " vurl=" + vurl + " gurl=" + gurl + " linkurl=" + linkurl + " ggtype=" + ggtype + " width=" + width + " height=" + height + " ggpix=" + ggpix + " direction=" + direction);
                    // On this path Result still holds the 0 set at the start, so Player opens
                    // before the dialog is dismissed with no message.
                    if (Result == 0) {
                        Intent intent2 = new Intent(AllRoads.this, Player.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("number", number);
                        mBundle.putString("vid", vid);
                        mBundle.putString("player", "playerok");
                        mBundle.putString("title", name);
                        mBundle.putString("vurl", vurl);
                        mBundle.putString("gurl", gurl);
                        mBundle.putString("linkurl", linkurl);
                        mBundle.putString("ggtype", ggtype);
                        mBundle.putString("width", width);
                        mBundle.putString("height", height);
                        mBundle.putString("ggpix", ggpix);
                        mBundle.putString("direction", direction);
                        intent2.putExtras(mBundle);


                        AllRoads.this.startActivity(intent2);
                    }
                    dialog.dismiss();
                }
            }
        }.start();
    }
}
