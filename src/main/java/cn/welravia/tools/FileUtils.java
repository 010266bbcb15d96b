package cn.welravia.tools;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象存取：以Java序列化保存在应用私有文件中。
 */
public final class FileUtils {
	
	private FileUtils() {
	}
	
	/**
	 * 读出对象，文件不存在或读取失败时返回空
	 */
	public static Object read(Context context, String name) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(context.openFileInput(name));
			return in.readObject();
		} catch (IOException e) {
			Log.w("read " + name + " failed: " + e);
		} catch (ClassNotFoundException e) {
			Log.e("read " + name + " failed", e);
		} finally {
			StreamUtil.closeSilently(in);
		}
		return null;
	}
	
	public static void write(Context context, String name, Object obj) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			out.writeObject(obj);
		} catch (IOException e) {
			Log.e("write " + name + " failed", e);
		} finally {
			StreamUtil.closeSilently(out);
		}
	}
}
