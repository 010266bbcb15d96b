/*
 * Loads images by URL through three tiers, all keyed by the MD5 string of the URL: a memory cache
 * in BitmapCacheMgr, files in an sd-card cache directory, and an ImageGetter download. The core
 * loadBitmap returns a cached bitmap at once, or starts a download and returns null while the
 * listener receives the bitmap later. The view overloads first store the view's context in the
 * static field, then hand either result to setImageView. That method puts the bitmap into an
 * ImageView or a ViewGroup background, optionally with rounded corners, or else shows a failure
 * image or hides the view. The other helpers decode files at reduced size and prune the disk
 * cache.
 */
package cn.welravia.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.welravia.R;
import cn.welravia.datamgr.BitmapCacheMgr;
import cn.welravia.http.ImageGetter;
import cn.welravia.http.ProgressListener;
import cn.welravia.http.entity.BitmapProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {

    // sdcard存放图片
    public static final String SDCARD_IMAGE_CACHE_DIR = SdCardTool.getSdcardDir() + "/wisdomcity/cache/";

    // 图片文件存放15天
    public static final long FIFTEEN_DAYS = 15L * 24 * 60 * 60 * 1000;

    /**
     * Set by every view-taking loader before its lookup and read by the core loadBitmap for its
     * network check, so a direct call to the three-argument loadBitmap uses whichever context was
     * stored last.
     */
    private static Context context;

    // 圆角弧度
    private static final float ROUNDPX = 10;

    /**
     * The MD5 string is both the memory-cache key and the file name in the cache directory, so one
     * URL always maps to the same entries.
     */
    public static String getFileNameMD5(String link) {
        return MD5.getMD5Str(link);
    }

    /**
     * The directory constant ends in a slash, so the path is the directory followed directly by
     * the key, the same path getBitmapFromSdCard builds.
     */
    public static String getFilePath(String url) {
        return SDCARD_IMAGE_CACHE_DIR + getFileNameMD5(url);
    }

    /**
     * 加载图片
     * 
     * @param url：图片地址
     * @param listener：回调监听
     */
    public static Bitmap loadBitmap(String url, ProgressListener<BitmapProgress> listener, boolean ys) {
        // Only the memory and disk tiers can produce a bitmap here; when a download is started the
        // method returns null and the listener gets the bitmap once it arrives.
        String key = getFileNameMD5(url);
        // 到内存缓存中找
        Bitmap bitMap = BitmapCacheMgr.getInstance().getBitmap(key);
        if (bitMap == null) {
            // 到sdcard缓存中找
            bitMap = getBitmapFromSdCard(key, ys);
            // A disk hit is promoted into the memory cache, so the next request for the same URL
            // skips decoding the file.
            if (bitMap != null) {
                BitmapCacheMgr.getInstance().saveBitmap(key, bitMap);
            }else {
				
            // Without a connection no download starts and the listener is never called; callers
            // see only the null return.
            if (!CommonUtils.isNetConnectionAvailable(context)) {
                Log.e("网络异常，请检查网络连接！");
                return null;
            }
                // 到网络中找
                getBitmapFromUrl(url, key, listener, ys);
            }
        }
        return bitMap;
    }

    /**
     * 加载图片,无加载圈
     * 
     * @param link
     * @param view
     */
    public static void loadBitmap(String link, View view) {
        // Shows the default failure image when nothing loads, without rounding or a custom
        // fallback.
        loadBitmap(link, view, true, false, null);
    }

    /**
     * 加载图片
     * 
     * @param url
     * @param view
     * @param isShow
     *            ：是否显示下载失败图
     * @param isRounded
     *            ：是否圆角
     * @param img
     *            ：下载失败的背景
     */
    public static void loadBitmap(String url, final View view, final boolean isShow, final boolean isRounded,
            final Drawable img, boolean ys) {
        // On a cache hit the view is filled synchronously below; otherwise the anonymous listener
        // fills it when the download ends. Progress updates are ignored.
        context = view.getContext();

        Bitmap bitMap = loadBitmap(url, new ProgressListener<BitmapProgress>() {

            public void onProgressUpdate(BitmapProgress values) {

            }

            public void onPostExecute(BitmapProgress result) {
                setImageView(view, result.getBitmap(), isShow, isRounded, img);
            }

        }, ys);

        if (bitMap != null) {
            setImageView(view, bitMap, isShow, isRounded, img);
        }
    }

    /**
     * 加载图片
     * 
     * @param url
     * @param view
     * @param isShow
     *            ：是否显示下载失败图
     * @param isRounded
     *            ：是否圆角
     * @param img
     *            ：下载失败的背景图
     */
    public static void loadBitmap(String url, final View view, final boolean isShow, final boolean isRounded,
            final Drawable img) {
        // Same flow as the six-argument version with ys false, so a disk hit is decoded at full
        // size.
        context = view.getContext();

        Bitmap bitMap = loadBitmap(url, new ProgressListener<BitmapProgress>() {

            public void onProgressUpdate(BitmapProgress values) {

            }

            public void onPostExecute(BitmapProgress result) {
                setImageView(view, result.getBitmap(), isShow, isRounded, img);
            }

        }, false);

        if (bitMap != null) {
            setImageView(view, bitMap, isShow, isRounded, img);
        }
    }

    /**
     * 加载图片
     * 
     * @param url
     * @param view
     * @param isShow
     *            ：是否显示下载失败图
     * @param isRounded
     *            ：是否圆角
     */
    public static void loadBitmap(String url, final View view, final boolean isShow, final boolean isRounded) {
        // Uses the four-argument setImageView, whose fallback is always the default failure
        // drawable.
        context = view.getContext();

        Bitmap bitMap = loadBitmap(url, new ProgressListener<BitmapProgress>() {

            public void onProgressUpdate(BitmapProgress values) {

            }

            public void onPostExecute(BitmapProgress result) {
                setImageView(view, result.getBitmap(), isShow, isRounded);
            }

        }, false);

        if (bitMap != null) {
            setImageView(view, bitMap, isShow, isRounded);
        }
    }

    /**
     * 加载图片
     * 
     * @param url
     * @param view
     * @param isShow
     *            ：是否显示下载失败图
     * @param isRounded
     *            ：是否圆角
     */
    public static void loadBitmap(String url, final View view, final boolean isShow, final boolean isRounded, boolean ys) {
        // Same as the version above, except that ys is passed through to the disk decode and the
        // download.
        context = view.getContext();

        Bitmap bitMap = loadBitmap(url, new ProgressListener<BitmapProgress>() {

            public void onProgressUpdate(BitmapProgress values) {

            }

            public void onPostExecute(BitmapProgress result) {
                setImageView(view, result.getBitmap(), isShow, isRounded);
            }

        }, ys);

        if (bitMap != null) {
            setImageView(view, bitMap, isShow, isRounded);
        }
    }

    /**
     * 加载广告图片
     * 
     * @param link
     * @param view
     * @return
     */
    public static Bitmap loadAdBitmap(String link, View view) {
        // The listener ignores the download, so a miss only fills the caches; the caller gets a
        // bitmap only on a memory or disk hit and gets the downloaded one from a later call.
        context = view.getContext();

        Bitmap bitMap = loadBitmap(link, new ProgressListener<BitmapProgress>() {

            public void onProgressUpdate(BitmapProgress values) {

            }

            public void onPostExecute(BitmapProgress result) {

            }
        }, false);
        return bitMap;
    }

    /**
     * 加载圆角图片
     * 
     * @param link
     * @param view
     * @param isShow
     */
    public static void loadRoundCornerBitmap(String link, View view, boolean isShow) {
        // A null fallback means the default failure drawable; the rounding itself is done in
        // setImageView.
        loadBitmap(link, view, isShow, true, null);
    }

    /**
     * 获取圆角图片
     * 
     * @return
     */
    private static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // Builds a transparent ARGB_8888 output the size of the source. For example, a 200x100
        // source with roundPx 10 gives a 200x100 result whose corners are cut with a 10 px radius.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // The rounded rectangle must be drawn before SRC_IN is set: SRC_IN keeps source pixels
        // only where that opaque mask already lies, so the corners stay transparent and the grey
        // paint color never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * 设置view图片
     * 
     * @param view
     * @param result
     * @param isShow
     * @param isRounded
     */
    protected static void setImageView(Object view, Bitmap result, boolean isShow, boolean isRounded, Drawable img) {

        // 圆角图片
        if (isRounded && result != null) {
            // Rounding makes a new bitmap on every call; a null result skips it so the fallback
            // branches below still run.
            result = getRoundedCornerBitmap(result, ROUNDPX);
        }

        // An ImageView gets the bitmap as its content, a ViewGroup gets it as its background, and
        // any other object is only logged.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (result != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(result);
            } else if (isShow) {
                imageView.setVisibility(View.VISIBLE);
                if (img == null) {
                    imageView.setImageResource(R.drawable.base_download_fail);
                } else {
                    imageView.setImageDrawable(img);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (result != null) {
                BitmapDrawable bd = new BitmapDrawable(result);
                viewGroup.setBackgroundDrawable(bd);
            } else if (isShow) {
                viewGroup.setVisibility(View.VISIBLE);
                if (img == null) {
                    viewGroup.setBackgroundResource(R.drawable.base_download_fail);
                } else {
                    viewGroup.setBackgroundDrawable(img);
                }
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        } else {
            Log.d("unknow view for bitmap!");
        }
    }

    /**
     * 设置view图片
     * 
     * @param view
     * @param result
     * @param isShow
     * @param isRounded
     */
    protected static void setImageView(Object view, Bitmap result, boolean isShow, boolean isRounded) {

        // 圆角图片
        if (isRounded && result != null) {
            // Identical to the five-argument version, except that the failure image is always the
            // default drawable.
            result = getRoundedCornerBitmap(result, ROUNDPX);
        }

        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (result != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(result);
            } else if (isShow) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.base_download_fail);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (result != null) {
                BitmapDrawable bd = new BitmapDrawable(result);
                viewGroup.setBackgroundDrawable(bd);
            } else if (isShow) {
                viewGroup.setVisibility(View.VISIBLE);
                viewGroup.setBackgroundResource(R.drawable.base_download_fail);
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        } else {
            Log.d("unknow view for bitmap!");
        }
    }

    /**
     * 从sdcard中得到bitmap
     * 
     * @param fileName
     * 
     * @return
     */
    public static Bitmap getBitmapFromSdCard(String fileName, boolean ys) {
        // Uses the shared cache directory, so fileName is expected to be the MD5 key from
        // getFileNameMD5.
        return getBitmapFromSdCard(SDCARD_IMAGE_CACHE_DIR, fileName, ys);
    }

    public static Bitmap getBitmapFromSdCard(String dir, String fileName, boolean ys) {
        // An empty directory or file name returns null without touching storage.
        Bitmap bitMap = null;
        // 到sdcard缓存中找
        if (StringUtil.isEmpty(dir) || StringUtil.isEmpty(fileName)) {
            return bitMap;
        }

        // When SdCardTool reports no card, the result stays null and loadBitmap falls through to
        // the network.
        if (SdCardTool.exists()) {
            String filePath = dir + fileName;
            // When ys is true the file goes through compressBitmap, so a 1200 px wide file comes
            // back with sample size 4.
            bitMap = ys?compressBitmap(filePath):BitmapFactory.decodeFile(filePath);
        }
        return bitMap;
    }

    /**
     * 从网络中获取图片
     * 
     * @param url
     * @param key
     *            ：缓存key
     */
    public static void getBitmapFromUrl(String url, final String key, final ProgressListener<BitmapProgress> listener,
            boolean ys) {

        // An empty URL starts nothing, and the listener is never called.
        if (!StringUtil.isEmpty(url)) {

            Log.d("download bitmap, url: " + url);
            // With a card, ImageGetter is given the cache directory and the same key
            // getBitmapFromSdCard reads; without one, the other constructor gets no directory.
            if (SdCardTool.exists()) {
                // 开启异步下载线程
                ImageGetter imageGetter = new ImageGetter(SDCARD_IMAGE_CACHE_DIR, key, ys);
                imageGetter.setProgressListener(new ProgressListener<BitmapProgress>() {

                    public void onProgressUpdate(BitmapProgress values) {
                        listener.onProgressUpdate(values);
                    }

                    // The caller's listener runs first; a non-null bitmap is then stored in memory
                    // under the key, in both branches.
                    public void onPostExecute(BitmapProgress result) {
                        listener.onPostExecute(result);

                        // 存入内存key
                        if (result.getBitmap() != null) {
                            BitmapCacheMgr.getInstance().saveBitmap(key, result.getBitmap());
                        }

                    }
                });
                imageGetter.execute(url);
            } else {
                Log.w("sdcard unmounted.");
                ImageGetter imageGetter = new ImageGetter(ys, key);
                imageGetter.setProgressListener(new ProgressListener<BitmapProgress>() {

                    public void onProgressUpdate(BitmapProgress values) {
                        listener.onProgressUpdate(values);
                    }

                    public void onPostExecute(BitmapProgress result) {
                        listener.onPostExecute(result);

                        // 存入内存key
                        if (result.getBitmap() != null) {
                            BitmapCacheMgr.getInstance().saveBitmap(key, result.getBitmap());
                        }
                    }
                });

                imageGetter.execute(url);
            }
        }
    }

    /**
     * 读取图片，按采样率缩放
     * 
     * @param filePath
     *            : 文件路径
     * @param quality
     *            ： 采样率（1为原图,数字越大,图片越小）
     */
    public static Bitmap decodeFile(String filePath, int quality) {
        // quality is used as inSampleSize; 1 takes the plain decode. For example, 2 on an 800x600
        // file gives about 400x600 halved to 400x300. OutOfMemoryError and other exceptions are
        // logged and null is returned.
        Bitmap bitMap = null;
        try {
            if (quality == 1) {
                bitMap = BitmapFactory.decodeFile(filePath);
            } else {
                BitmapFactory.Options ops = new BitmapFactory.Options();
                ops.inSampleSize = quality;
                bitMap = BitmapFactory.decodeFile(filePath, ops);
            }
        } catch (OutOfMemoryError e) {
            Log.e(e.getMessage(), e);
        } catch (Exception e) {
            Log.e(e.getMessage(), e);
        }
        return bitMap;
    }

    /**
     * 清除过期缓存
     */
    public static void clearOverdue() {
        // 判断sd卡是否存在
        if (!SdCardTool.exists()) {
            // Without a card nothing is deleted.
            Log.w("sdcard unmounted.");
            return;
        }
        File file = new File(SDCARD_IMAGE_CACHE_DIR);
        // Each top-level entry's last-modified time is compared with now. FIFTEEN_DAYS is
        // 1,296,000,000 ms, so a file last written 16 days ago is deleted and one from 14 days ago
        // stays.
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                final File f = files[i];
                long diff = System.currentTimeMillis() - f.lastModified();
                if (diff > FIFTEEN_DAYS) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 清除所有缓存
     */
    public static void clearCache() {
        // 判断sd卡是否存在
        if (!SdCardTool.exists()) {
            Log.w("sdcard unmounted.");
            return;
        }
        // Deletes every entry regardless of age; the memory cache in BitmapCacheMgr is not
        // touched.
        File file = new File(SDCARD_IMAGE_CACHE_DIR);
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                final File f = files[i];
                f.delete();
            }
        }
    }

    public static Bitmap compressBitmap(InputStream input) throws IOException {

        // The whole stream is buffered so the bytes can be decoded twice, once for bounds and once
        // for pixels. Both streams are closed here, so the caller cannot reuse the input.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n = 0;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        output.close();
        input.close();

        byte[] bytes = output.toByteArray();
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth without allocating pixels; the flag is reset before
        // the real decode.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, op);
        op.inJustDecodeBounds = false;
        int w = op.outWidth;
        int size = 0;
        // The sample size is width divided by 300, rounded down, and at least 1: a width of 299
        // gives 1, 650 gives 2, and 1000 gives 3.
        if (w > 300) {
            size = w / 300;
        }
        if (size <= 0) {
            size = 1;
        }
        op.inSampleSize = size;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, op);
    }

    /**
     * Same sampling as the stream version, but it reads the file twice instead of buffering it in
     * memory.
     */
    public static Bitmap compressBitmap(String filePath) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, op);
        op.inJustDecodeBounds = false;
        int w = op.outWidth;
        int size = 0;
        if (w > 300) {
            size = w / 300;
        }
        if (size <= 0) {
            size = 1;
        }
        op.inSampleSize = size;
        return BitmapFactory.decodeFile(filePath, op);
    }

}
