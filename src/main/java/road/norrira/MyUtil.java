/*
 * Static helpers used across the app: date parsing and formatting, URL encoding, charset
 * re-decoding, stream and bitmap loading, a marker file on external storage, screen size, file
 * creation and resource lookup by reflection. The methods are independent except writeTag and
 * isWaring, which share roadview.txt in the external storage root, so a successful writeTag makes
 * later isWaring calls return false. Many helpers swallow failures and return null, an empty
 * string or 0 instead of throwing.
 */
package road.norrira;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MyUtil {

	// 字符转日期
	public static Calendar convertToCalendar(String strDate, String pattern) {
		// A null or empty string returns null, but a non-empty string that fails to parse throws,
		// so "no date" and "bad date" come back differently.
		Calendar cal = null;
		if (strDate != null && strDate.length() > 0) {
			// The formatter uses the default locale and time zone, so the same text can map to
			// different instants on devices with different settings.
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			Date date = null;
			try {
				date = formatter.parse(strDate);

			} catch (ParseException e) {
			}
			// The parse error is swallowed above and shows up here as a null date, which becomes
			// the RuntimeException.
			if (date == null) {
				throw new RuntimeException(
						"Could not parse string into a Calendar: " + strDate);
			}
			cal = Calendar.getInstance();
			cal.setTime(date);
		}
		return cal;
	}

	public static Date getYYYYMMDD(String inDate) {

		// Expects year, month and day as digits with no separators; returns null instead of
		// throwing when parsing fails.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			date = formatter.parse(inDate);

		} catch (ParseException e) {
		}
		return date;
	}

	// 编码
	public static String encode(String src, String inCode) {
		// The input comes back unchanged when the charset name is null, empty or unsupported.
		String dest = src;
		if (src != null && inCode != null && inCode.length() > 0) {
			try {
				dest = URLEncoder.encode(src, inCode);
			} catch (UnsupportedEncodingException e) {
			}
		}
		return dest;
	}

	// MD5编码
	public static String encodeMD5(String src) {
		// Null passes straight through; any other string goes to MD5.compile.
		if (src == null)
			return src;
		return MD5.compile(src);
	}

	// 对字节数组进行Md5加密
	private static byte[] encrypt(byte[] btb) {
		// Returns null if no MD5 digest is available, otherwise the 16-byte digest of btb.
		byte[] bytes = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(btb);
			bytes = md5.digest();
		} catch (Exception e) {
		}
		return bytes;
	}

	public static String convertStreamToString(InputStream is)
			throws IOException {

		// A null stream yields an empty string rather than an exception.
		String retString = "";
		if (is != null) {
			StringBuilder sb = new StringBuilder();
			try {
				// Decodes as UTF-8 line by line; readLine strips \n, \r or \r\n and the loop
				// appends \n, so "a\r\nb" becomes "a\nb\n", with a trailing newline added.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
			} finally {
				// Closes the caller's stream even when reading fails; the IOException still
				// propagates.
				is.close();
			}
			retString = sb.toString();
		}
		return retString;
	}

	/**
	 * 判断是否为数字(包括整数)
	 * 
	 * @param str
	 * @return true or false
	 */
	public static boolean isNumeric(String str) {
		// The whole string must be one or more ASCII digits: "123" is true, while "" and "-1" are
		// false. str must not be null.
		Pattern pattern = Pattern.compile("[0-9]+");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 将ISO-8859-1字符转换成为GBK
	 * 
	 * @param source
	 *            输入ISO-8859-1字符串
	 * @return 转换后的GBK字符串
	 */
	public static String isoToGb(String source) {
		String target = "";
		if (source != null) {
			try {
				// Takes the ISO8859-1 bytes of source and decodes them as GBK; null input gives an
				// empty string.
				target = new String(source.getBytes("ISO8859-1"), "GBK");
			} catch (UnsupportedEncodingException ex) {
			}
		}
		return target;
	}

	/**
	 * 将uft-8字符转换成为GBK
	 * 
	 * @param source
	 *            输入字符串
	 * @return 转换后的GBK字符串
	 */
	public static String uftToGb(String source) {
		String target = "";
		if (source != null) {
			try {
				// Reinterprets the UTF-8 bytes as GBK rather than transcoding: ASCII is unchanged,
				// and other characters are read as GBK byte pairs.
				target = new String(source.getBytes("utf-8"), "GBK");
			} catch (UnsupportedEncodingException ex) {
			}
		}
		return target;
	}

	/**
	 * iso到utf转换
	 * 
	 * @param s
	 * @return
	 */
	public static String isoToUtf(String s) {
		if (s == null || s.length() < 0) {
			return "";
		} else {
			String str = "";
			try {
				// Decodes the string's ISO8859-1 bytes as UTF-8; null input returns "".
				str = new String(s.getBytes("ISO8859-1"), "UTF-8");
			} catch (java.io.UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return str;
		}
	}

	/**
	 * UTF到iso转换
	 * 
	 * @param s
	 * @return
	 */
	public static String utfToIso(String s) {
		if (s == null || s.length() < 0) {
			return "";
		} else {
			String str = "";
			try {
				// Decodes the UTF-8 bytes as ISO8859-1, so each non-ASCII character becomes two to
				// four single-byte characters.
				str = new String(s.getBytes("UTF-8"), "ISO8859-1");
			} catch (java.io.UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return str;
		}
	}

	/**
	 * 将GBK字符转换成为ISO-8859-1
	 * 
	 * @param source
	 *            输入GBK字符串
	 * @return 转换后的ISO-8859-1字符
	 */
	public static String gbToIso(String source) {
		String target = "";
		if (source != null) {
			try {
				target = new String(source.getBytes("GBK"), "ISO8859-1");
			} catch (UnsupportedEncodingException ex) {
			}
		}
		return target;
	}

	/**
	 * 将GBK字符转换成为UTF-8
	 * 
	 * @param source
	 *            输入GBK字符串
	 * @return 转换后的UTF-8字符
	 */
	public static String gbToUtf(String source) {
		String target = "";
		if (source != null) {
			try {
				target = new String(source.getBytes("GBK"), "utf-8");
			} catch (UnsupportedEncodingException ex) {
			}
		}
		return target;
	}

	/**
	 * 清空Collection等复杂变量
	 * 
	 * @param objects
	 */
	public static void clearCollection(Object... objects) {
		// Clears each Map or Collection argument in place; nulls and other types are skipped.
		if (objects != null) {
			for (Object object : objects) {
				if (object != null) {
					if (object instanceof java.util.Map) {
						java.util.Map map = (java.util.Map) object;
						map.clear();
					} else if (object instanceof java.util.Collection) {
						java.util.Collection col = (java.util.Collection) object;
						col.clear();
					}
				}
			}
		}
	}

	/**
	 * The error code of a refused request as a number; a null or non-numeric code counts as a
	 * parse failure (-12).
	 */
	public static int parseErrorCode(String errorcode) {
		try {
			return Integer.parseInt(errorcode);
		} catch (NumberFormatException e) {
			return -12;
		}
	}

	/**
	 * 根据字符串代码从二维数组中取得相应的汉字
	 * 
	 * @param str2Ds
	 * @param stringKey
	 * @return
	 */
	public static String getDisplayStringFromStringKey(String[][] str2Ds,
			String stringKey) {
		// Defaults to column 1 as the value column.
		return getDisplayStringFromStringKey(str2Ds, stringKey, 1);
	}

	public static String getDisplayStringFromStringKey(String[][] str2Ds,
			String stringKey, int valueColumn) {
		// A null key gives ""; from here on the key itself is the fallback result.
		String result = "";
		if (stringKey == null) {

			return result;
		}
		result = stringKey;
		// Only the first row's length is checked, so str2Ds needs at least one row; a column out
		// of range logs and returns the key unchanged.
		if (valueColumn >= str2Ds[0].length) {
			Log.e("aray", "数组下标越界错误，请检查！");
			return result;
		}

		// The trimmed key is compared with column 0 and the loop never breaks, so the last
		// matching row wins. Example: rows {"1","Yes"} and {"2","No"} with key " 2 " give "No";
		// key "3" returns "3".
		String str = stringKey.trim();
		for (int i = 0; i < str2Ds.length; i++) {
			if (str.equals(str2Ds[i][0])) {
				result = str2Ds[i][valueColumn];
			}
		}
		return result;
	}

	/**
	 * 功能:根据增加减少日期参数得到(yyyy-MM-dd)格式的日期
	 * 
	 * @param flg
	 *            Y:年 M:月 D:日
	 * @param diff
	 *            增加减少日期的参数(＋1,＋2,…，－1，－2，…)
	 * @return
	 */
	public static String getDateStr(char flg, int diff) {
		// Starts from now; a flg other than Y, M or D leaves the current date unchanged.
		Calendar cur_date = Calendar.getInstance();
		String date_str = "";
		if (flg == 'Y' || flg == 'y') {
			cur_date.add(Calendar.YEAR, diff);
		} else if (flg == 'M' || flg == 'm') {
			cur_date.add(Calendar.MONTH, diff);
		} else if (flg == 'D' || flg == 'd') {
			cur_date.add(Calendar.DAY_OF_MONTH, diff);
		}
		int yyyy = cur_date.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence + 1; a single-digit month or day gets a leading
		// zero, so month 3 and day 7 format as "-03-07".
		int mm = cur_date.get(Calendar.MONTH) + 1;
		int dd = cur_date.get(Calendar.DAY_OF_MONTH);
		date_str = String.valueOf(yyyy)
				+ "-"
				+ ((mm < 10) ? "0" : "")
				+ String.valueOf(mm)
				+ "-"
				+ ((dd < 10) ? "0" : "")
				+ String.valueOf(dd);
		return date_str;
	}

	/**
	 * 从服务器取得图片
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap returnBitMap(String url) {
		// Returns null for a malformed URL, an I/O failure or content BitmapFactory cannot decode.
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {

			e.printStackTrace();
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			// Blocking network call; the bitmap is decoded straight from the connection's input
			// stream.
			conn.connect();
			InputStream is = conn.getInputStream();

			bitmap = BitmapFactory.decodeStream(is);

			// The bitmap is assigned before close, so if close throws, the decoded bitmap is still
			// returned.
			is.close();

		} catch (IOException e) {

			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 从本地取得图片
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			// The stream is closed after decoding. A missing file returns null.
			try {
				// Content that is not an image also yields null.
				return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}

		} catch (FileNotFoundException e) {

			e.printStackTrace();
			return null;
		}
	}

	public static String writeTag() {
		// The result defaults to "Y", so unmounted external storage also reports "Y"; only an
		// exception while writing gives "N".
		String flag = "Y";
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			try {
				File sdFile = android.os.Environment
						.getExternalStorageDirectory();
				// Same path that isWaring checks, so creating it here turns later isWaring results
				// to false.
				File myFile = new File(sdFile.getAbsolutePath()
						+ File.separator + "roadview.txt");

				if (!myFile.exists()) {

					myFile.createNewFile();

				}

				String szOutText = "Y";
				// Replaces any previous content with the single byte "Y".
				FileOutputStream outputStream = new FileOutputStream(myFile);
				outputStream.write(szOutText.getBytes());
				outputStream.close();

				flag = "Y";
			} catch (Exception e) {
				flag = "N";
			}
		}
		return flag;
	}

	public static boolean isWaring() {
		// True only when external storage is mounted and roadview.txt is absent; unmounted storage
		// or any exception gives false.
		boolean flag = false;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			try {
				File sdFile = android.os.Environment
						.getExternalStorageDirectory();
				File myFile = new File(sdFile.getAbsolutePath()
						+ File.separator + "roadview.txt");

				if (!myFile.exists()) {

					flag = true;

				} else {
					flag = false;

				}
			} catch (Exception e) {
				flag = false;
			}
		}

		return flag;
	}

	public static int getWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// The new DisplayMetrics is replaced by the application resources' metrics; the width is
		// in raw pixels.
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		return w_screen;
	}

	public static int getHeith(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// Height in raw pixels from the same application-level metrics as getWidth.
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		int h_screen = dm.heightPixels;
		return h_screen;
	}

	/**
	 * 创建文件
	 * 
	 * @param filePath
	 * @param overwrite
	 * @return
	 */
	public static File createFile(String filePath, boolean overwrite) {
		File file;
		try {
			file = new File(filePath);
			// A missing file gets its parent directories first; if either the directories or the
			// file cannot be created, null is returned.
			if (!file.exists()) {

				File parent = file.getAbsoluteFile().getParentFile();
				if ((!parent.exists() && !parent.mkdirs())
						|| !file.createNewFile()) {
					file = null;
				}
			} else {
				// An existing file is deleted and recreated empty when overwrite is set, otherwise
				// returned as is.
				if (overwrite) {
					file.delete();
					file.createNewFile();
				}
			}

		} catch (IOException e) {
			file = null;
		}
		return file;
	}

	public static int getResourceId(Context context, String resourceName,
			String idName) {
		int id = 0;
		try {
			// Loads the generated R inner class by name: package "a.b", resourceName "drawable"
			// and idName "icon" read the field a.b.R$drawable.icon, so R must live in the package
			// that getPackageName reports.
			Class<?> drawable = Class.forName(context.getPackageName() + ".R$"
					+ resourceName);
			Field field = drawable.getField(idName);
			// For a static field the argument to get is ignored; the value goes through toString
			// and is parsed back to int.
			id = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
			Log.i("MobclickAgent", "reflect resource error");
			e.printStackTrace();
			// Any failure, such as a missing class or field, returns 0, which Android never
			// assigns as a resource id.
			id = 0;
		}

		return id;
	}

}
