package cn.welravia.wisdom.datamgr;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cn.welravia.config.Constants;
import cn.welravia.tools.StreamUtil;

/**
 * 皮肤数据管理
 * 
 */
public class SkinMgr {

	/**
	 * 皮肤列表地址
	 */
	public static String URL_SKIN = Constants.UrlConfig.GET_SERVER_ROOT_URL()
			+ "exter.shtml?serviceType=1032";

	/**
	 * 下载皮肤包（zip，内为以资源名命名的 png）并解压到应用目录，返回解压目录；在后台线程调用
	 */
	public static File download(Context context, String url, String name) throws IOException {
		// One directory per skin name under the app files directory. Files already there with the
		// same names are overwritten.
		File dir = new File(context.getFilesDir(), "skins/" + name);
		dir.mkdirs();
		ZipInputStream zip = new ZipInputStream(new URL(url).openStream());
		try {
			byte[] buffer = new byte[4096];
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (entry.isDirectory()) {
					continue;
				}
				// Only the last path segment of the entry name is kept, so every file lands
				// directly in dir. Entries with the same base name in different folders overwrite
				// each other.
				OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()));
				try {
					for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
						out.write(buffer, 0, n);
					}
				} finally {
					StreamUtil.closeSilently(out);
				}
			}
		} finally {
			// Closing the zip also closes the URL stream. A failure part-way leaves the files
			// already written in dir.
			StreamUtil.closeSilently(zip);
		}
		return dir;
	}
}
