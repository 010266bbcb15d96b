/*
 * Lets the user pick a new head picture. Tapping the change-head label calls
 * SystemCallUtil.showSelect with a temporary path on external storage. The results return through
 * onActivityResult, which sends a gallery or camera image to a 70 by 70 crop and then shows the
 * cropped Bitmap in headImg.
 */
package cn.welravia.wisdom.city;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.tools.Log;
import cn.welravia.tools.SystemCallUtil;
import cn.welravia.wisdom.utils.TopUtil;

public class ChangeInformationActivity extends WisdomActivity{

	private TextView changeHead;
	private ImageView headImg;
	/**
	 * Temporary path handed to showSelect, computed once when the activity object is constructed.
	 */
	private String filePath =  Environment.getExternalStorageDirectory().getPath()+"/wisdomcity/tmp";
	
	@Override
	protected void initComponents() {
		changeHead = (TextView)findViewById(R.id.change_head);
		
		headImg = (ImageView)findViewById(R.id.head_img);
	}

	@Override
	protected void initData() {
		
		changeHead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SystemCallUtil.showSelect(ChangeInformationActivity.this,filePath);
				
			}
		});
		
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_change_information;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(mContext, R.id.top_title,
				R.string.person_center_change_information);
		TopUtil.updateRight(this, R.id.top_right, R.drawable.save_btn_drawable);
		TopUtil.updateRightTitle(this, R.id.top_right,
				R.string.person_center_save);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception, such as a null data Intent in the gallery or crop branch, is logged and
		// reported with a toast, and the current head image stays unchanged.
		try {
			if (resultCode == Activity.RESULT_OK) {
				// 2001: picked from gallery, 2002: taken by camera, 2003: cropped result
				if (requestCode == 2001) {
					Uri uri = data.getData();
					SystemCallUtil.ImageCut(mContext, uri, 70, 70);
				} else if (requestCode == 2002) {
					// This branch ignores data and crops the image stored at
					// SystemCallUtil.IMAGE_URI instead.
					SystemCallUtil.ImageCut(mContext,
							SystemCallUtil.IMAGE_URI, 70, 70);
				} 
				else if (requestCode == 2003) {
					// The crop result delivers the picture as a Bitmap in the "data" extra.
					Bitmap bitmap = data.getParcelableExtra("data");
					headImg.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show();
			Log.e("Exception" + e);
		}
	}

}
