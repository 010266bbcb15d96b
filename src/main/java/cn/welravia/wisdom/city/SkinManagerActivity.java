package cn.welravia.wisdom.city;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;

import cn.welravia.skin.SkinManager;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.bo.SkinBo;
import cn.welravia.wisdom.datamgr.SkinMgr;
import cn.welravia.wisdom.entity.SkinInfo;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 皮肤管理：可下载的皮肤列表，点一款即下载并换用
 */
public class SkinManagerActivity extends WisdomActivity implements AdapterView.OnItemClickListener {

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_skin_manager;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		((ListView) findViewById(R.id.skin_listview)).setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		new SkinBo(this).querySkinList();
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.skin);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items must be SkinInfo, taken from the list SkinBo fills.
		final SkinInfo skin = (SkinInfo) parent.getItemAtPosition(position);
		showProgressBar();
		new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... params) {
				try {
					return SkinMgr.download(mContext, skin.getDownloadUrl(), skin.getName());
				} catch (Exception e) {
					// Any download failure is logged and turned into null, which the UI reports as
					// a failed download.
					Log.e(e.toString());
					return null;
				}
			}

			@Override
			protected void onPostExecute(File dir) {
				hideProgressBar();
				if (dir != null) {
					// The skin is applied only when a directory came back. The toast is shown
					// either way.
					SkinManager.setSkin(mContext, dir);
				}
				Toast.makeText(mContext, dir != null ? R.string.skin_changed : R.string.skin_download_failed,
						Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}
}
