/*
 * Shows the user's saved cars in an expandable list and lets the user add or remove one. Cars are
 * read from WzCarInfoService into wzCarInfoList, which is refilled in place so the adapter built
 * on it only needs notifyDataSetChanged. A long press on a group row saves its index in
 * SharedPreferences. The context menu and its selection read that index back to name the car and
 * delete it, first through a WZCarTab request and then from the local store. The add form is a
 * WZCarTab built on first use, placed in mAddNewCarLayout and toggled by the add button.
 */
package cn.welravia.wisdom.city;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.notify.WzCarEntity;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.adapter.WzCarExpandListAdapter;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.resp.QueryWzCarResp;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;
import cn.welravia.wisdom.sqlite.service.WzCarInfoService;
import cn.welravia.wisdom.utils.TopUtil;
import cn.welravia.wisdom.widget.WZCarTab;

import java.util.ArrayList;
import java.util.List;

public class BreakRulesActivity extends WisdomActivity implements
        ExpandableListView.OnGroupClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Intent extra key; its presence alone, whatever its value, opens the add form on launch.
     */
    public static final String ADD_NEW_CAR = "ADD_NEW_CAR";

    /**
     * SharedPreferences key holding the long-pressed group position as a decimal string.
     */
    private static final String K_WZCAR_ENTRY = "k_wzcar_entry";

    private Button mAddCarBtn;
    private RelativeLayout mAddNewCarLayout;
    private TextView mCarNumber;

    private ExpandableListView mExpandListView;
    private WzCarExpandListAdapter mExpandListAdapter;

    private List<WzCarInfo> wzCarInfoList = new ArrayList<WzCarInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliverData();
    }

    @Override
    protected void initComponents() {
        mAddCarBtn = (Button) findViewById(R.id.btn_jt_add);
        mAddCarBtn.setOnClickListener(this);

        mCarNumber = (TextView) findViewById(R.id.car_numbers);

        mExpandListView = (ExpandableListView) findViewById(R.id.wz_expandlistview);
        mExpandListView.setOnGroupClickListener(this);
        // A transparent drawable hides the default expand indicator on group rows.
        mExpandListView.setGroupIndicator(new ColorDrawable(0));
        mExpandListView.setOnItemLongClickListener(this);
        // Routes context menu creation for the list to this activity's onCreateContextMenu.
        mExpandListView.setOnCreateContextMenuListener(this);

        mAddNewCarLayout = (RelativeLayout) findViewById(R.id.add_new_car);
    }

    @Override
    protected void initData() {
        // Refilled rather than replaced, because the adapter holds this same list instance.
        wzCarInfoList.clear();
        wzCarInfoList.addAll(getAllWzCarInfoList());

        String addedCarNumber = getString(R.string.wz_car_number, wzCarInfoList.size());
        mCarNumber.setText(addedCarNumber);

        refreshExpandListView();
    }

    /**
     * Needs mAddCarBtn to be bound already; the simulated click builds and shows the add form just
     * as a tap would.
     */
    private void deliverData() {
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey(ADD_NEW_CAR)) {
            // 模拟点击添加车牌
            mAddCarBtn.performClick();
        }
    }

    private List<WzCarInfo> getAllWzCarInfoList() {
        WzCarInfoService service = WzCarInfoService.getInstance(mContext);
        return service.findAll();
    }

    private void refreshExpandListView() {
        if (mExpandListAdapter == null) {
            mExpandListAdapter = new WzCarExpandListAdapter(mContext, wzCarInfoList);
            mExpandListView.setAdapter(mExpandListAdapter);
        } else {
            mExpandListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int pos,
                                   long id) {
        if (v.getTag(R.layout.widget_break_rules_child_layout) == null) {
            // Group rows carry an Integer under this tag; a missing tag fails when unboxed.
            int parentPos = (Integer) v.getTag(R.layout.widget_break_rules_parent_layout);
            Log.d("parent pos : " + parentPos);
            // The index reaches the context-menu callbacks through preferences; for example, a tag
            // of 2 is stored as "2".
            SharedPreferencesUtil.setValue(mContext, K_WZCAR_ENTRY, String.valueOf(parentPos));
            mExpandListView.showContextMenu();
        }
        // Returning true consumes the press for every row, including child rows that open no menu.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        String pos = SharedPreferencesUtil.getValue(mContext, K_WZCAR_ENTRY);
        if (!StringUtil.isEmpty(pos)) {
            // The stored string is parsed back into an index into wzCarInfoList; a blank value
            // builds no menu.
            WzCarInfo wzCar = wzCarInfoList.get(Integer.parseInt(pos));

            menu.setHeaderTitle(wzCar.getCarNo());
            menu.add(0, 0, 0, getString(R.string.wz_car_remove));
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String pos = SharedPreferencesUtil.getValue(mContext, K_WZCAR_ENTRY);
        if (!StringUtil.isEmpty(pos)) {
            // The item id is not checked, so choosing any entry, here the single remove entry,
            // deletes the car at the stored index.
            wzCar = wzCarInfoList.get(Integer.parseInt(pos));

            String cityCode = MenuMgr.getInstance().getCityCode(mContext);
            // A separate tab is used for the delete, so the add form's tab is left untouched.
            WZCarTab deleteTab = new WZCarTab(mContext, cityCode);
            // Local removal and the reload happen only inside this callback, after the remote
            // delete answers.
            deleteTab.deleteCar(wzCar, new HttpCallBack<BaseResp>() {

                @Override
                public void call(BaseResp response) {
                    WzCarInfoService service = WzCarInfoService.getInstance(mContext);
                    service.remove(wzCar);
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    // Recomputes the car list and the count text from the store.
                    initData(); // 刷新页面
                }
            });
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Add form, created on the first add-button click and reused after that.
     */
    WZCarTab mWZCarTab;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning false leaves the default expand and collapse behaviour in place.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_jt_add) {
            // The tab content is attached only once; later clicks just toggle its visibility.
            if (mWZCarTab == null) {
                initWzTab();

                mWZCarTab.onlySearch();
                mAddNewCarLayout.addView(mWZCarTab.getTabContent());
            }

            int visibility = mAddNewCarLayout.getVisibility();
            // VISIBLE becomes GONE, and any other state, GONE or INVISIBLE, becomes VISIBLE.
            visibility = visibility == View.VISIBLE ? View.GONE
                    : View.VISIBLE;
            mAddNewCarLayout.setVisibility(visibility);
        }
    }

    /**
     * Car picked for deletion, kept in a field so the HttpCallBack can read it when the response
     * arrives.
     */
    private WzCarInfo wzCar;

    private void initWzTab() {
        String cityCode = MenuMgr.getInstance().getCityCode(mContext);
        mWZCarTab = new WZCarTab(mContext, cityCode);
        mWZCarTab.setOnWzCarListener(new WZCarTab.OnWzCarListener() {

            @Override
            public void lookmore() {
            }

            @Override
            public void addCar() {
            }

            @Override
            public boolean queryEnd(QueryWzCarResp resp) {
                CommonUtils.hideKeyboard(mContext);
                // A success carrying a car number reloads the list from the store and closes the
                // form. A success without a number shows the entity's message, and a failed
                // response shows nothing here.
                if (resp.isSuccess()) {
                    WzCarEntity entry = resp.getEntity();
                    if (entry != null && !StringUtil.isEmpty(entry.getCarNo())) {
                        initData(); // 刷新页面

                        mAddNewCarLayout.setVisibility(View.GONE); // 隐藏布局
                    } else if (entry != null) {
                        Toast.makeText(mContext, entry.getMSG(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                // True is returned for every response.
                return true;
            }

        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_break_rules;
    }

    @Override
    protected Class<?> getResouceClass() {
        return R.class;
    }

    @Override
    protected void setCustomTitleTop() {
        TopUtil.updateTitle(mContext, R.id.top_title, R.string.wz_title);
    }

}
