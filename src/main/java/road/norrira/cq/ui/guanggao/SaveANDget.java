/*
 * Downloads each listed image, decodes it as a Bitmap and rewrites it as JPEG at quality 50. Ads
 * go under /sdcard/guanggao/ and landscape pictures under /sdcard/landscape/. Each written path is
 * appended to Environment.piclist or Environment.LandScapePicList, and entries whose file name
 * resolves outside the target directory are skipped.
 */
package road.norrira.cq.ui.guanggao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import road.norrira.Environment;
import road.norrira.bus.GuangGaoListInfo;
import road.norrira.bus.LandScapePicListInfo;

/*
 * 获取广告的URL到文件，并将文件写入到内存卡中
 * 
 * */
public class SaveANDget {
	int other = 0;
	int temp = 0;
	String fileurl = "";

	public void download(List<GuangGaoListInfo> list) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			if (!isInsideDir("/sdcard/guanggao/", "/sdcard/guanggao/" + list.get(i).getFileName())) {
				continue;
			}
			URL iconUrl = new URL(list.get(i).getFileUrl());
			URLConnection con = iconUrl.openConnection();

			InputStream in = con.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);

			fileurl = "/sdcard/guanggao/" + list.get(i).getFileName(); // 此为写入到文件中的路径和filename
			MyUtil.createFile(fileurl, false);
			// The path is recorded before the image is written, so it is listed even if
			// compression then fails.
			Environment.piclist.add(fileurl);
			File file1 = new File(fileurl);
			FileOutputStream out = new FileOutputStream(file1);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
				out.flush();
				out.close();
			}
		}
	}

	/*
	 * 获取全景图的图片
	 */

	public void downloadPic(List<LandScapePicListInfo> list) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			if (!isInsideDir("/sdcard/landscape/", "/sdcard/landscape/" + list.get(i).getFileName())) {
				continue;
			}
			URL iconUrl = new URL(list.get(i).getFileUrl());//路径和URL
			URLConnection con = iconUrl.openConnection();

			InputStream in = con.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);//路径和bitmap

			fileurl = "/sdcard/landscape/" + list.get(i).getFileName(); // 此为写入到文件中的路径和filename
			MyUtil.createFile(fileurl, false);
			Environment.LandScapePicList.add(fileurl);

			File file1 = new File(fileurl);
			FileOutputStream out = new FileOutputStream(file1);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
				out.flush();
				out.close();
			}
		}
		System.out.println("广告图片的长度是             " + list.size());
	}

	/**
	 * Compares canonical paths, so ".." parts are resolved: "/sdcard/guanggao/../x.jpg" becomes
	 * "/sdcard/x.jpg", which lacks the "/sdcard/guanggao/" prefix and is rejected. The appended
	 * separator keeps a sibling such as "/sdcard/guanggao2/a" from matching, and it also makes the
	 * directory itself fail.
	 */
	private static boolean isInsideDir(String dir, String path) throws IOException {
		String base = new File(dir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		return target.startsWith(base + File.separator);
	}
}
