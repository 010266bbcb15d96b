package cn.welravia.wisdom.city;

import cn.welravia.wisdom.bo.SkinBo;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 皮肤管理：可下载的皮肤列表
 */
public class SkinManagerActivity extends WisdomActivity {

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
	}

	@Override
	protected void initData() {
		new SkinBo(this).querySkinList();
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.skin);
	}
}
