/*
 * Adds one APK download named by intent extras and lists all stored downloads once the download
 * connection is reported through onDownloadConnected. That callback runs three steps in a fixed
 * order. First, an empty local database triggers DownloadUtil.deleteAll. Second, a URL not yet
 * recorded is written through ApkInfoService and started as a download. Third, every stored entry
 * is read back into mApkListView. The list widget receives this activity through setActivity in
 * initComponents.
 */
package cn.welravia.wisdom.city;

import cn.welravia.download.Contral;
import cn.welravia.download.DownloadUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.download.ApkEntity;
import cn.welravia.wisdom.download.ApkProgressListener;
import cn.welravia.wisdom.sqlite.model.ApkInfo;
import cn.welravia.wisdom.sqlite.service.ApkInfoService;
import cn.welravia.wisdom.utils.TopUtil;
import cn.welravia.wisdom.widget.ApkListViewLayout;

import java.util.List;

public class ApkManagerActivity extends DownloadBaseActivity {

    private ApkListViewLayout mApkListView;

    @Override
    protected void initComponents() {
        mApkListView = (ApkListViewLayout) findViewById(R.id.apk_listview);
        mApkListView.setActivity(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Order matters: the empty check runs before the new row is added, so a fresh request does not
     * suppress the cleanup. The query runs last, so the list includes that new row.
     */
    @Override
    protected void onDownloadConnected() {
        clearLocalCache(); // 清除本地缓存的数据
        requestDownload(); // 添加下载任务
        querySqlite(); // 查询下载数据
    }

    /**
     * 清除本地缓存的数据
     */
    public void clearLocalCache() {
        List<ApkEntity> list = ApkInfoService.getInstance(getApplication())
                .query();
        // Only a null or empty result triggers the clear; any recorded entry skips the call.
        if (list == null || list.size() <= 0) {
            DownloadUtil.deleteAll();
        }
    }

    /**
     * 添加下载任务
     */
    private void requestDownload() {
        String url = getIntent().getStringExtra("apk_url");
        String name = getIntent().getStringExtra("apk_name");
        String apkSize = getIntent().getStringExtra("apk_size");
        String iconUrl = getIntent().getStringExtra("apk_icon_url");
        String packageName = getIntent().getStringExtra("package_name");
        String apkMain = getIntent().getStringExtra("apk_main");
        // Without an apk_url extra, the activity only shows what is already stored.
        if (!StringUtil.isEmpty(url)) {
            // 通过URL,获取对应的key
            String key = DownloadUtil.getDownloadKey(url);

            // 判断这个URL是否存在
            ApkInfo info = ApkInfoService.getInstance(getApplication()).findByKey(key);
            ApkEntity entity = new ApkEntity(url);
            // A URL whose key already has a row is not downloaded again. For example, opening the
            // screen twice with the same apk_url starts one download.
            if (info == null) { // URL 不存在，进行下载
                entity.setUrl(url);
                entity.setKey(DownloadUtil.getDownloadKey(url)); // 设置Key
                entity.setApkName(name); // 应用名称
                entity.setIconUrl(iconUrl); // 应用图标URL
                entity.setApkSize(apkSize); // 应用大小
                entity.setPackageName(packageName); // 应用包名
                entity.setApkMain(apkMain); // 应用打开路径
                entity.setDownloadSuccess(1);

                // 添加到数据库
                ApkInfoService.getInstance(getApplication()).add(entity.toApkInfo());

                // 添加下载任务
                Contral contral = newDownload(entity);
                contral.setDataListener(new ApkProgressListener(mContext));
                contral.start();// 启动下载
            }
        }
    }

    /**
     * 查询下载数据
     */
    private void querySqlite() {
        List<ApkEntity> list = ApkInfoService.getInstance(getApplication())
                .query();
        mApkListView.refreshData(list);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_apk_manager;
    }

    @Override
    protected Class<?> getResouceClass() {
        return R.class;
    }

    @Override
    protected void setCustomTitleTop() {
        TopUtil.updateTitle(mContext, R.id.top_title, R.string.download_manager);
    }

}
