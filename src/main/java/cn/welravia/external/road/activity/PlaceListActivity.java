/*
 * Shows districts and their places in an expandable list and returns the chosen place's
 * coordinates to the calling screen. The data comes from a CityListEntity passed in the launching
 * intent or, when that holds no city data, from a PlaceTask whose PlaceListCallback fills
 * placeListGroup and rebuilds the list. placeListGroup is shared by the callback, expandListView
 * and the child-click listener, which reads the tapped address and finishes with an intent
 * carrying coordinates, place name and defaultUrl.
 */
package cn.welravia.external.road.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.external.road.adapter.PlaceInfoAdapter;
import cn.welravia.external.road.entity.CityListEntity;
import cn.welravia.external.road.resp.PlaceResp;
import cn.welravia.external.road.task.PlaceTask;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;

import java.util.List;

public class PlaceListActivity extends BaseActivity {

	private ExpandableListView expandableListView;
	private PlaceInfoAdapter myAdapter;
	
	private ProgressDialog mProgress;
	private CityListEntity cityListEntity;
	private CityListEntity.CityEntity cityEntity;
	/**
	 * Group rows of the list; stays null until either the intent entity or the network response
	 * provides it.
	 */
	private List<CityListEntity.PlaceEntity> placeListGroup;
	private ImageButton returnBtn;

	
	/**
	 * Taken from the launching intent and only handed back unchanged in the result intent.
	 */
	private String defaultUrl = "";
	
	private String cityCode = "";
	/**
	 * Overwritten on each successful child click just before being put into the result intent.
	 */
	private double latitude = 0.00;  //纬度
	private double longtitude = 0.00; //经度
	
	private final static String TAG = "PlaceListActivity";

	@Override
	protected void initComponents() {
		
		expandableListView = (ExpandableListView)findViewById(R.id.myExpandableLiseView);
		returnBtn = (ImageButton)findViewById(R.id.returnButton);
	    returnBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
	    	
	    });
		myAdapter = new PlaceInfoAdapter(mContext);
		expandableListView.setAdapter(myAdapter);
		
	}

	@Override
	protected void initData() {
		
		Intent intent1 = getIntent();
		// getSerializableExtra returns null when no entity was passed, which the null check below
		// handles.
		cityListEntity = (CityListEntity)intent1.getSerializableExtra("entity");
		defaultUrl = intent1.getStringExtra("defaultUrl");
		cityCode = intent1.getStringExtra("cityCode");
		// When the passed entity already holds the city data it is used directly; when it holds
		// none, or no entity is passed at all, the list is fetched from the network.
		cityEntity = cityListEntity!=null ? cityListEntity.getList() : null;
		if(cityEntity!=null){
			placeListGroup = cityEntity.getArrondissementNameMap();
		}else{	
			// The dialog stays up until PlaceListCallback dismisses it.
			showProgress();
			PlaceTask task = new PlaceTask(new PlaceListCallback(),getApplicationContext());
			task.setParams(cityCode);
			task.execute();
		}
		//可展开的ExpandableListView里有group和children
		expandListView();
		
		expandableListView.setCacheColorHint(0); /*解决拖动背景变成黑色问题；SetCacheColorHint是指拖动时背景颜色*/
	    expandableListView.setGroupIndicator(new ColorDrawable(0)); //取消默认的箭头，设置为透明色
	    expandableListView.setOnChildClickListener(onExpandChildListener); //设置点击事件
	    
	    
	}
	
	   /**
	    * Returning true on the network check consumes the click; returning false leaves it
	    * unhandled.
	    */
	   private ExpandableListView.OnChildClickListener onExpandChildListener = new ExpandableListView.OnChildClickListener() {
		   
		   @Override
			public boolean onChildClick(ExpandableListView parent, View v,
                         int groupPosition, int childPosition,
                         long id) {
			   
				if(!CommonUtils.isNetConnectionAvailable(mContext)){
					 Toast.makeText(mContext, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
					 return true;
				}

						
			// The group position indexes placeListGroup directly, so it must match the order given
			// to the adapter.
			CityListEntity.PlaceEntity placeEntity = (CityListEntity.PlaceEntity)placeListGroup.get(groupPosition);
			
			if(placeEntity!=null){
				List<CityListEntity.AddressEntity> address = placeEntity.getAddresslist();
				
				if(address!=null){
					CityListEntity.AddressEntity addressEntity = (CityListEntity.AddressEntity)address.get(childPosition);
					
					try{
					// A missing or non-numeric coordinate throws here and the click returns false
					// with no result set.
					latitude  = Double.parseDouble(addressEntity.getLocationLatitude());
					longtitude  = Double.parseDouble(addressEntity.getLocationLongitude());
					
					String placeName = addressEntity.getLocationName();
					
					Intent i = new Intent(PlaceListActivity.this,RoadConditionActivity.class);
					i.putExtra("lat", latitude);
					i.putExtra("lon", longtitude);
					i.putExtra("place",placeName);
					i.putExtra("defaultUrl", defaultUrl);
					// Sets RESULT_OK with the place data and closes the screen, so the caller
					// receives these extras in its result.
					setResult(RESULT_OK, i);
					finish();
					}catch(Exception e){
						Log.d(TAG, "获取经纬度失败");
						return false;
					}
				}
								
			}
						
				return false;
		   }
	   };

	   
	   
		/**
		 * Creates the dialog lazily and reuses it while it exists.
		 */
		private void showProgress(){
			if(mProgress==null){
				mProgress = new ProgressDialog(this);
				mProgress.setMessage(getString(R.string.road_loadmessage));
			}

			mProgress.show();
		}

		private void dismissProgress(){
			if(mProgress!=null){
				mProgress.dismiss();
				// Clearing the reference makes the next showProgress build a new dialog.
				mProgress = null;
			}
		}
		

	/**
	 * Called from initData and again from the callback; in the network case the first call comes
	 * before placeListGroup is filled.
	 */
	public void expandListView() {
		//加入分组数据
		myAdapter.addData(placeListGroup);
		//刷新分组列表
		myAdapter.notifyDataSetChanged();
		    
		
		//展开有子项的分组
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			// Only groups with at least one child are expanded; empty groups stay collapsed.
			if (myAdapter.getChildrenCount(i) > 0) {
				expandableListView.expandGroup(i);
			}
		}
	}
	

	
	@Override
	protected void setCustomTitleTop() {

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.road_place_list;
	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}
	
	   
		/**
		 * Runs when PlaceTask finishes and fills the list from the response.
		 */
		public class PlaceListCallback implements HttpCallBack<PlaceResp> {
			@Override
			public void call(PlaceResp response) {
				// Dismissed first, so the dialog closes whether the response succeeds or fails.
				dismissProgress();
				// A failed response, a null entity and null city data all show the same failure
				// toast and leave the list as it was.
				if(response.isSuccess()){
					cityListEntity = response.getCityListEntity();
					if(cityListEntity!=null){
						cityEntity = cityListEntity.getList();
						if(cityEntity!=null){
							placeListGroup = cityEntity.getArrondissementNameMap();
							expandListView();
						}else{
							Toast.makeText(mContext, getString(R.string.road_place_list_fail),
									Toast.LENGTH_SHORT).show();
							
						}
						
					}else{
						Toast.makeText(mContext, getString(R.string.road_place_list_fail),
								Toast.LENGTH_SHORT).show();	
					}
				}else{
					Toast.makeText(mContext, getString(R.string.road_place_list_fail),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

}
