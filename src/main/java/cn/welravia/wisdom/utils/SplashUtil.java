/*
 * Keeps one downloadable splash image per city on external storage. The image URL for a city is
 * stored in shared preferences under "<cityCode>_splash_bg", and the cached file is named by the
 * MD5 of that URL inside a fixed splash directory. downloadSplashBg records the URL and starts an
 * ImageGetter when the file is missing or empty. setSplashImage resolves the current city's URL to
 * the same path and shows that file, or falls back to R.drawable.splash. A custom splash therefore
 * appears only after a download has finished writing the file.
 */
package cn.welravia.wisdom.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.welravia.http.ImageGetter;
import cn.welravia.tools.Log;
import cn.welravia.tools.MD5;
import cn.welravia.tools.SdCardTool;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;

import java.io.File;

public class SplashUtil {
	public static String getSplashImagePath(Context context, String cityCode) {
		// The path is the directory plus the MD5 name of the URL stored for the city. A changed
		// URL therefore points to a different file, and the old image is simply no longer looked
		// up.
		return new StringBuffer(getSplashImageDir()).append(getSplashImageName(context, cityCode)).toString();
	}
	public static String getSplashImageDir() {
		// For an sdcard directory D, this yields D + separator + "/wisdomcity/splash" + separator.
		// With the '/' separator, that means a doubled slash after D.
		return new StringBuffer(SdCardTool.getSdcardDir()).append(File.separator).append("/wisdomcity/").append("splash").append(File.separator).toString();
	}
	public static String getSplashImageKey(String cityCode){
		// For example, cityCode "A01" gives the preferences key "A01_splash_bg".
		return new StringBuffer(cityCode).append("_").append("splash_bg").toString();//城市_Key
	}
	public static String getSplashImageName(Context context, String cityCode) {
		String url = getSplashImageUrl(context, cityCode);
		return getSplashImageNameMD5(url);
	}
	public static String getSplashImageNameMD5(String url){
		return MD5.getMD5Str(url);
	}
	public static String getSplashImageUrl(Context context, String cityCode) {
		String key = getSplashImageKey(cityCode);
		return SharedPreferencesUtil.getValue(context, key, "wisdomcity_splash_config");
	}
	public static void setSplashImageUrl(Context context, String cityCode, String url) {
		String key = getSplashImageKey(cityCode);
		SharedPreferencesUtil.setValue(context, key, url, "wisdomcity_splash_config");
	}
	public static void downloadSplashBg(Context context, String url, String cityCode){
		if(!SdCardTool.exists()){
			Log.w("sdcard unmounted. download splash_bg_"+cityCode+" exit.");
			return;
		}
		if(StringUtil.isEmpty(url)) return;
	
		// This builds the same path that getSplashImagePath will return once the URL is saved on
		// the next line.
		String path = new StringBuilder(getSplashImageDir()).append(getSplashImageNameMD5(url)).toString();
		
		// The URL is saved before the download begins. While the file is still absent,
		// setSplashImage sees a length of 0 and shows the default splash.
		setSplashImageUrl(context, cityCode, url);
		
		File file = new File(path);
		// File.length() is 0 for a missing file as well as an empty one, so both cases lead to a
		// fresh download. Any zero-length leftover is deleted first.
		if (!file.exists() || file.length() <= 0) {
			if(file.length()==0){
				file.delete();
			}
			String dir = getSplashImageDir();
			String fileName = getSplashImageNameMD5(url);
			File path2 = new File(dir);
			// The directory is created so that ImageGetter has somewhere to write the file.
			if (!path2.exists()) {
				path2.mkdirs();
			}
			ImageGetter loadImage=new ImageGetter(dir,fileName,false);
			loadImage.execute(url);
		}
	}
	public static void setSplashImage(Context context, ImageView image) {
		if(image==null){
			Log.w("splash imageview is null.");
			return;
		}
		if(!SdCardTool.exists()){
			Log.w("Sdcard unmounted, set default splash.");
			image.setBackgroundResource(R.drawable.splash);
			return;
		}
		
		String cityCode = MenuUtil.getCityCode(context);
		String path = getSplashImagePath(context, cityCode);
		File file = new File(path);
		// This check covers both a missing file and an empty one, since both report length 0; in
		// either case the default splash is used.
		if(file.length()<=0){
			file.delete();
			image.setBackgroundResource(R.drawable.splash);
			return;
		}
		
		Log.d("splash path:"+path);
		
		Drawable drawable = BitmapDrawable.createFromPath(path);

		// If decoding fails, the ImageView keeps whatever background it already had, and the
		// default is not applied here.
		if (drawable != null) {
			image.setBackgroundDrawable(drawable);
		}
	}
}
