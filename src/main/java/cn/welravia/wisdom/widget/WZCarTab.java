/*
 * Runs the traffic-violation lookup tab: a form for plate prefix, last-4 code and vehicle type,
 * and a history view of cars saved in the local database. A search click or a plate chosen in the
 * history spinner sends a query through WzCarInfoBo, which receives this tab, an
 * HttpCallBack<QueryWzCarResp>; call() then handles the response. mCurrentWzCarEntry is the shared
 * state: the type dialog, the search button, the plate spinner and successful responses all
 * overwrite it. mCarEntry, reloaded by loadCarLocal, must stay in the same order as the plate
 * spinner's adapter, because spinner positions index it directly. An attached OnWzCarListener can
 * take over query results and handles the add-car and look-more clicks.
 */
package cn.welravia.wisdom.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.notify.WzCarEntity;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.WzCarInfoBo;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.WzCarTypeEntry;
import cn.welravia.wisdom.resp.QueryWzCarResp;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;
import cn.welravia.wisdom.sqlite.service.WzCarInfoService;
import cn.welravia.wisdom.utils.XmlParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通违章查询--车牌列表查询
 */
public class WZCarTab extends TabWidget implements View.OnClickListener,
        HttpCallBack<QueryWzCarResp> {

    // 违章查询详细列表实体 对应每个不同的车牌号
    private WzCarEntity mCurrentWzCarEntry = new WzCarEntity();
    // 车辆类型 e.g 02小型车
    private List<WzCarTypeEntry> mCarTypeList = new ArrayList<WzCarTypeEntry>();
    // 本地存储的车辆信息列表
    private List<WzCarInfo> mCarEntry = new ArrayList<WzCarInfo>();

    // BO
    WzCarInfoBo mWzCarInfoBo;
    // 抖动动画
    final Animation shake;

    // 没有历史的layout
    private LinearLayout mNoHistoryLayout;
    // 有历史的layout
    private LinearLayout mHaveHistoryLayout;

    // 车辆牌照前缀edittext 鲁A
    private EditText mCarNumber;
    /**
     * Holds the last-4 code typed by the user; the search stores it in the current entity through
     * setCarWZInfoCount.
     */
    private EditText mCarLast4;
    // 车辆类型选择spinner
    private Button mCarTypeSpinner;

    private Button mBtnSearch;
    /**
     * Shown when a search is sent and hidden again at the start of call().
     */
    private ProgressBar mBtnSearchStatusProgress;

    /**
     * Its click forwards to OnWzCarListener.lookmore().
     */
    private LinearLayout mLookMore;
    /**
     * Its click forwards to OnWzCarListener.addCar().
     */
    private TextView mCarAddNew;
    /**
     * Shows the first violation time of the displayed car, or a no-violation text.
     */
    private TextView mCarStatDesc;

    /**
     * Lists saved plates in mCarEntry order; while its listener is attached, selecting a plate
     * queries that car again.
     */
    private Spinner mCarNumberSpinner;

    /**
     * Optional; when null, query results get the default handling and the add and look-more clicks
     * do nothing.
     */
    private OnWzCarListener mListener;

    // 车辆类型列表
    private String[] carTypeNames;
    /**
     * Parallel to carTypeNames: index i of both arrays comes from the same WzCarTypeEntry.
     */
    private String[] carTypeCodes;

    /**
     * 构造函数.
     * 
     * @param context
     *            the context
     * @param cityCode
     */
    public WZCarTab(Activity context, String cityCode) {
        super(context);
        // The Bo is given this tab, which implements HttpCallBack<QueryWzCarResp>, so its query
        // results can come back to call().
        mWzCarInfoBo = new WzCarInfoBo(context, this);

        // 加载动画
        shake = AnimationUtils.loadAnimation(context, R.anim.shake);

        mNoHistoryLayout = (LinearLayout) this
                .findViewById(R.id.car_no_history);
        mHaveHistoryLayout = (LinearLayout) this
                .findViewById(R.id.car_have_history);

        mCarNumber = (EditText) this.findViewById(R.id.car_number);
        // Prefills the plate field with the prefix XmlParser gives for the city code kept by
        // MenuMgr; clear() empties it again.
        String citycode = MenuMgr.getInstance().getCityCode(mContext);
        mCarNumber.setText(XmlParser.getCarTypeByCitycode(mContext, citycode));
        mCarLast4 = (EditText) this.findViewById(R.id.car_last_4);

        // A Button serves as the type selector; its click reaches onClick below, which opens the
        // type dialog.
        mCarTypeSpinner = (Button) this.findViewById(R.id.car_type_spinner);
        mCarTypeSpinner.setOnClickListener(this);
        mBtnSearch = (Button) this.findViewById(R.id.car_btn_search);
        mBtnSearchStatusProgress = (ProgressBar) this
                .findViewById(R.id.car_search_status);

        mLookMore = (LinearLayout) this.findViewById(R.id.car_look_more);
        mCarAddNew = (TextView) this.findViewById(R.id.car_add_new);
        mCarStatDesc = (TextView) this.findViewById(R.id.car_status_desc);

        mCarNumberSpinner = (Spinner) this.findViewById(R.id.car_number_spinner);

        // The inner listeners read the view fields looked up above, so they are attached only
        // after every lookup.
        mBtnSearch.setOnClickListener(new OnSearchClickListener());
        mCarAddNew.setOnClickListener(new OnAddCarListener());
        mLookMore.setOnClickListener(new OnLookMoreListener());

        // Must run after mCarTypeSpinner is found, since it writes the default type name into it
        // and the default type code into the current entity.
        initCarTypeSpinner();
    }

    @Override
    public void onClick(View v) {
        // Only the type button routes here; the other views use the inner listener classes.
        switch (v.getId()) {
            case R.id.car_type_spinner:
                if (mCarTypeList != null) {

                    // Dialog item positions match carTypeNames indexes, so which also picks the
                    // code at the same index of carTypeCodes.
                    new AlertDialog.Builder(mContext)
                            .setTitle("选择车辆类型")
                            .setItems(carTypeNames,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // The entity keeps the code while the button shows the
                                            // name; e.g. choosing item 1 stores carTypeCodes[1]
                                            // and displays carTypeNames[1].
                                            mCurrentWzCarEntry
                                                    .setCarType(carTypeCodes[which]);
                                            mCarTypeSpinner
                                                    .setText(carTypeNames[which]);
                                        }
                                    }).show();
                }
                break;
        }
    }

    /**
     * 初始化车辆信息
     */
    public void init() {
        // 加载本地存储的车辆信息
        loadCarLocal();
        // With no saved cars nothing changes here, so which layout shows is left to the caller.
        if (mCarEntry != null && mCarEntry.size() > 0) {
            showHaveHistoryLayout();
            // 默认显示第一条数据
            WzCarEntity entry = JsonUtil.toObject(mCarEntry.get(0)
                    .getWzCarInfo(), WzCarEntity.class);
            // The first saved car's JSON becomes the current entity; a null parse keeps the
            // previous entity and skips showCarInfo.
            this.setCurrentCarInfo(entry);
            if (entry != null) {
                this.showCarInfo(entry);
            }

            // Built after showCarInfo, so it resets the selection to position 0 and sets the first
            // saved car's plate on the current entity.
            initCarNumberSpinner();
        }
    }

    /**
     * 删除车辆信息
     * 
     * @param car
     */
    public void deleteCar(WzCarInfo car, HttpCallBack<BaseResp> iCallBack) {
        // 删除车辆信息
        String carNumber = car.getCarNo();
        String carLast4Code = car.getCarLast4Code();
        String carType = car.getCarType();
        // Passes the plate, type and last-4 code from the stored row, plus the row itself, and
        // hands on the caller's callback.
        mWzCarInfoBo.deleteCar(carNumber, carType, carLast4Code, car,
                iCallBack);
    }

    /**
     * 设置当前车牌信息.
     * 
     * @param entry
     *            the new current car info
     */
    private void setCurrentCarInfo(WzCarEntity entry) {
        // Null is ignored, so this method never sets mCurrentWzCarEntry to null.
        if (entry != null) {
            this.mCurrentWzCarEntry = entry;
        }
    }

    /**
     * 加载一次本地车辆信息数据，存放到列表<code>mCarEntry</code>里.
     */
    private void loadCarLocal() {
        Context context = this.mContext.getApplicationContext();
        // Reads every saved car row through the singleton service, using the application context.
        List<WzCarInfo> list = WzCarInfoService.getInstance(context).findAll();
        // A null or empty result leaves the list empty, so deleted cars are not kept.
        mCarEntry.clear();
        if (list != null && list.size() > 0) {
            mCarEntry.addAll(list);
        }
    }

    /**
     * 清除历史数据/车牌号+4位车架号.
     */
    public void clear() {
        // Empties both inputs, including the city prefix the constructor filled in; the chosen
        // vehicle type is kept.
        if (mCarNumber != null) {
            mCarNumber.setText("");
        }
        if (mCarLast4 != null) {
            mCarLast4.setText("");
        }
    }

    /**
     * 初始化车辆号码下拉框数据/初始化/切换 车.
     */
    private void initCarNumberSpinner() {
        // Does nothing on an empty list, leaving any earlier adapter in place.
        if (mCarEntry != null && mCarEntry.size() > 0) {
            int size = mCarEntry.size();
            // Plates are copied in mCarEntry order, so a spinner position is also an index into
            // mCarEntry.
            String[] carNumbers = new String[size];
            for (int i = 0; i < size; i++) {
                carNumbers[i] = mCarEntry.get(i).getCarNo();
            }

            mCarNumberSpinner.setAdapter(new ArrayAdapter<String>(this.mContext,
                    android.R.layout.simple_spinner_item, carNumbers));

            // 注册监听器
            mCarNumberSpinner
                    .setOnItemSelectedListener(new CarNumberItemSelectedListener());

            // The listener is attached before this call, so this selection can reach
            // CarNumberItemSelectedListener and send a query for the first car.
            mCarNumberSpinner.setSelection(0, true);

            // 初始化当前实体
            this.mCurrentWzCarEntry.setCarNo(mCarEntry.get(0).getCarNo());
        }
    }

    /**
     * 初始化车辆类型.
     */
    private void initCarTypeSpinner() {
        // Types are loaded only while the list is still empty.
        loadCarType();
        int size = mCarTypeList.size();
        // At least one type must be loaded, since index 0 is read below without a check.
        carTypeNames = new String[size];
        carTypeCodes = new String[size];
        for (int i = 0; i < size; i++) {
            carTypeNames[i] = mCarTypeList.get(i).getTypeName();
            carTypeCodes[i] = mCarTypeList.get(i).getTypeCode();
        }

        // 默认选中第一个，没有上一次选择的
        mCarTypeSpinner.setText(carTypeNames[0]);
        // 默认选中第一个
        mCurrentWzCarEntry.setCarType(carTypeCodes[0]);

    }

    /**
     * 注销 车辆数据 适配器，刷新它.
     */
    public void refreshCarNumberSpinner() {
        // Reloads first so the adapter is rebuilt from the current database rows.
        loadCarLocal();
        initCarNumberSpinner();
    }

    /**
     * 显示车辆信息.
     * 
     * @param info
     *            the info
     */
    private void showCarInfo(WzCarEntity info) {
        List<WzCarEntity.WzCarItem> wzCarItemList = info.getCarWZInfo();
        // Selects the plate's position in mCarEntry, falling back to 0 when the plate is not
        // saved.
        mCarNumberSpinner.setSelection(getCarNumberPosition(info.getCarNo()));

        // Only the first violation item's time is shown; e.g. a list of three items displays the
        // time of item 0.
        if (wzCarItemList == null || wzCarItemList.size() == 0) {
            mCarStatDesc.setText("无违章信息");
        } else {
            WzCarEntity.WzCarItem item = info.getCarWZInfo().get(0);
            mCarStatDesc.setText(item.getWzTime());
        }

    }

    /**
     * 获得车牌号码的标识位置，由他列表里控制.
     * 
     * @param carNumber
     *            the car number
     * @return the car number position
     */
    private int getCarNumberPosition(String carNumber) {
        // Linear search by exact plate text; e.g. saved plates [A, B] with carNumber B gives 1,
        // while an unknown plate gives 0, the same as the first car.
        if (mCarEntry == null || mCarEntry.size() <= 0) {
            return 0;
        }

        for (int i = 0; i < mCarEntry.size(); i++) {
            if (mCarEntry.get(i).getCarNo().equals(carNumber)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Show no history layout.
     */
    public void showNoHistoryLayout() {
        // Exactly one of the two layouts is visible after this call or showHaveHistoryLayout.
        mNoHistoryLayout.setVisibility(View.VISIBLE);
        mHaveHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * Show have history layout.
     */
    public void showHaveHistoryLayout() {
        mNoHistoryLayout.setVisibility(View.GONE);
        mHaveHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示查询的进度条.
     */
    private void showSearchProgress() {
        mBtnSearchStatusProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏查询的进度条.
     */
    private void hideSearchProgress() {
        mBtnSearchStatusProgress.setVisibility(View.GONE);
    }

    /**
     * 加载车辆类型数据.
     */
    private void loadCarType() {
        // Parses the XML data once and keeps the list afterwards; a null parse result leaves the
        // list as it was.
        if (mCarTypeList == null || mCarTypeList.size() <= 0) {
            List<WzCarTypeEntry> list = XmlParser.getWzCarTypeData(mContext);
            if (list != null) {
                mCarTypeList.clear();
                mCarTypeList.addAll(list);
            }
        }
    }

    /**
     * Sets the on wz car listener.
     * 
     * @param listener
     *            the new on wz car listener
     */
    public void setOnWzCarListener(OnWzCarListener listener) {
        // Replaces any previous listener; passing null detaches it.
        this.mListener = listener;
    }

    /**
     * Creates the tab.
     * 
     * @see cn.welravia.wisdom.widget.TabWidget#createTab()
     */
    @Override
    protected View createTab() {
        // Builds the tab header as a plain Button with a fixed id, white text and the tab
        // background.
        Button tab = new Button(mContext);
        tab.setId(10032111);
        tab.setText("违章查询");
        tab.setTextSize(16);
        tab.setBackgroundResource(R.drawable.tab_2_bg);
        tab.setTextColor(Color.WHITE);
        return tab;
    }

    /**
     * Creates the tab content.
     * 
     * @see cn.welravia.wisdom.widget.TabWidget#createTabContent()
     */
    @Override
    protected View createTabContent() {
        // Inflated without a parent, so the root layout params from the XML are not applied here.
        return mInflater.inflate(R.layout.car_search_layout, null);
    }

    /**
     * 违章查询的查询HTTP回调接口.
     * 
     * @param response
     *            the response
     * @see cn.welravia.http.HttpCallBack#call(java.lang.Object)
     */
    @Override
    public void call(QueryWzCarResp response) {
        // Hidden first, so the progress bar stops whether or not the listener takes over.
        this.hideSearchProgress();
        boolean binder = Boolean.FALSE;
        if (mListener != null) {
            // A listener that returns true consumes the response and skips the default display
            // below.
            binder = mListener.queryEnd(response);
        }

        if (binder) {
            return;
        }

        // A failed response, a null entity or an empty plate leaves the display unchanged.
        if (response.isSuccess()) {
            WzCarEntity entry = response.getEntity();
            if (entry != null  && !StringUtil.isEmpty(entry.getCarNo())) {
                // showCarInfo runs before the entity becomes current, but it reads only its
                // argument, so this order does not change what is shown.
                showHaveHistoryLayout();
                showCarInfo(entry);
                setCurrentCarInfo(entry);
                // The saved list is reloaded after the result is shown so the newly queried car
                // appears in the plate spinner; the rebuild reselects position 0 and sets that
                // car's plate as current.
                // Only when a car was added: the reselection queries again, which would rebuild again.
                if (mCarNumberSpinner.getCount() != WzCarInfoService.getInstance(mContext).findAll().size()) {
                    refreshCarNumberSpinner();
                }
            }
        }
    }

    /**
     * 实体的转型.
     * 
     * @param car
     *            the car
     * @return the wz car entity
     */
    public WzCarEntity parseToWzCarEntity(WzCarInfo car) {
        // A null car gives a new empty entity; otherwise the JSON parse result is returned as it
        // is, so callers check it for null as onItemSelected does.
        WzCarEntity entity = new WzCarEntity();
        if (car != null) {
            entity = JsonUtil.toObject(car.getWzCarInfo(), WzCarEntity.class);
        }
        return entity;
    }

    /**
     * 进入预览
     */
    public void onlySearch() {
        // Detaching the listener stops plate selections from sending queries while only the search
        // form is used.
        this.showNoHistoryLayout();
        this.mCarNumberSpinner.setOnItemSelectedListener(null);
    }

    /**
     * 车辆选择下拉框事件监听器.
     */
    class CarNumberItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Instantiates a new car number item selected listener.
         */
        public CarNumberItemSelectedListener() {
        }

        /**
         * 选中某一项事件.
         * 
         * @param parent
         *            the parent
         * @param view
         *            the view
         * @param position
         *            the position
         * @param id
         *            the id
         * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView,
         *      android.view.View, int, long)
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {
            // position indexes mCarEntry directly, which holds only while the adapter was built
            // from the same list.
            if (mCarEntry != null && mCarEntry.size() > 0) {
                WzCarInfo info = mCarEntry.get(position);
                WzCarEntity entity = parseToWzCarEntity(info);
                // A row whose JSON gives no entity leaves the current entity unchanged and sends
                // no query.
                if (entity == null) {
                    return;
                }
                mCurrentWzCarEntry = entity;
                // 重新查询最新违章信息
                String carNo = mCurrentWzCarEntry.getCarNo();
                String carType = mCurrentWzCarEntry.getCarType();
                // The last-4 code travels in the carWZInfoCount field, where OnSearchClickListener
                // stores it.
                String carLastCode = mCurrentWzCarEntry.getCarWZInfoCount();
                // Keeps the text after the first 闽; e.g. 闽A12345 becomes A12345, and without that
                // character indexOf gives -1, so the whole plate is kept.
                carNo = carNo.substring(carNo.indexOf("闽") + 1, carNo.length());
                // No progress bar is shown for this query, though call() still hides it when the
                // response comes back.
                mWzCarInfoBo.getWzCarInfos(carNo, carType, carLastCode);
            }
        }

        /**
         * Nothing selected.
         * 
         * @param parent
         *            the parent
         * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * 车辆类型选择下拉监听器.
     */
    class CarTypeItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Instantiates a new car type item selected listener.
         */
        public CarTypeItemSelectedListener() {

        }

        /**
         * On item selected.
         * 
         * @param parent
         *            the parent
         * @param view
         *            the view
         * @param position
         *            the position
         * @param id
         *            the id
         * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView,
         *      android.view.View, int, long)
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {
            if (mCarTypeList != null && mCarTypeList.size() > 0) {
                // Position follows mCarTypeList order, the same order used to build the type
                // arrays.
                mCurrentWzCarEntry.setCarType(mCarTypeList.get(position)
                        .getTypeCode());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * 手动刷新按钮监听器.
     */
    class OnRefreshListener implements View.OnClickListener {

        /**
         * Instantiates a new on refresh listener.
         */
        public OnRefreshListener() {

        }

        @Override
        public void onClick(View v) {
            // Strips the plate and sends the same arguments as a plate selection, but reuses the
            // current entity instead of a saved row.
            String carNo = mCurrentWzCarEntry.getCarNo();
            carNo = carNo.substring(carNo.indexOf("闽") + 1, carNo.length());
            // 重新查询最新违章信息
            mWzCarInfoBo.getWzCarInfos(carNo,
                    mCurrentWzCarEntry.getCarType(),
                    mCurrentWzCarEntry.getCarWZInfoCount());
        }
    }

    /**
     * 查询按钮监听器.
     */
    class OnSearchClickListener implements View.OnClickListener {

        /**
         * Instantiates a new on search click listener.
         */
        public OnSearchClickListener() {

        }

        @Override
        public void onClick(View v) {
            String carNumber = mCarNumber.getText().toString();
            String carLast4Code = mCarLast4.getText().toString();

            // Stored before validation, so even an empty input overwrites the current entity's
            // plate and last-4 code.
            mCurrentWzCarEntry.setCarNo(carNumber);
            mCurrentWzCarEntry.setCarWZInfoCount(carLast4Code);

            // The type comes from the last dialog choice, or from the default set in
            // initCarTypeSpinner.
            String carType = mCurrentWzCarEntry.getCarType();

            // The plate is checked before the last-4 code, so only the first empty field is
            // flagged and shaken.
            if (StringUtil.isEmpty(carNumber)) {
                CommonUtils.showErrorByEditText(mCarNumber,
                        mContext.getString(R.string.wz_please_input_car_number),
                        shake);
                return;
            }

            if (StringUtil.isEmpty(carLast4Code)) {
                CommonUtils.showErrorByEditText(mCarLast4,
                        mContext.getString(R.string.wz_please_input_last_code),
                        shake);
                return;
            }

            // The full typed plate, prefix included, is sent here, unlike the selection and
            // refresh paths that strip it.
            mWzCarInfoBo.getWzCarInfos(carNumber, carType, carLast4Code);
            // Shown after the request is started; call() hides it again.
            showSearchProgress();
        }
    }

    /**
     * 添加车辆按钮监听.
     */
    class OnAddCarListener implements View.OnClickListener {

        /**
         * Instantiates a new on add car listener.
         */
        public OnAddCarListener() {

        }

        @Override
        public void onClick(View v) {
            // Ignored while no listener is set.
            if (mListener != null) {
                mListener.addCar();
            }
        }

    }

    /**
     * 查看更多按钮点击监听.
     */
    class OnLookMoreListener implements View.OnClickListener {

        /**
         * Instantiates a new on look more listener.
         */
        public OnLookMoreListener() {

        }

        @Override
        public void onClick(View v) {
            // Ignored while no listener is set.
            if (mListener != null) {
                mListener.lookmore();
            }
        }

    }

    /**
     * 违章查询的监听事件.
     */
    public interface OnWzCarListener {

        /**
         * Query end.
         * 
         * @param response
         *            the response
         * @return true, if successful
         */
        boolean queryEnd(QueryWzCarResp response);

        /**
         * Look more.
         */
        void lookmore();

        /**
         * Adds the car.
         */
        void addCar();
    }
}
