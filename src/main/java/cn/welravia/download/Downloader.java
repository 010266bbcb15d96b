/*
 * Downloads one entity's URL into a file named by its key under its directory, resuming from the
 * entity's saved byte count with an HTTP Range request. start() marks the task RUNNING and
 * executes it; the worker probes the length when it is unknown, streams chunks into a
 * RandomAccessFile and updates the entity as it goes. Pre-start, error and timeout events reach
 * the main-thread callbacks through one shared static handler, while progress and completion
 * travel through AsyncTask's own publishProgress and onPostExecute. The manager entry is removed
 * by remove() on completion, stop, error and timeout.
 */
package cn.welravia.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.Log;
import cn.welravia.tools.StreamUtil;
import cn.welravia.util.Frequency;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("unused")
public class Downloader<T extends DownloadBaseEntity> extends AsyncTask<Void, Integer, Void> implements Contral
{
    /**
     * Message codes that InternalHandler switches on to pick the matching private callback.
     */
    private static final int MESSAGE_POST_PRE = 0x0002;

    private static final int MESSAGE_POST_ERROR = 0x0001;

    private static final int MESSAGE_POST_TIME_OUT = 0x0003;

    /**
     * One handler shared by all instances; each message carries its Downloader inside a
     * DownloadResult so the handler can route the event back to the right task.
     */
    private static final InternalHandler sdHandler = new InternalHandler();

    private int responseCode;

    /**
     * Bytes already on disk; it is both the start of the Range request and the seek offset into
     * the file.
     */
    private int completeSize;

    private String url;

    private String fileName;

    private String dir;

    private Context mContext;

    /**
     * Expected file length; zero or less means unknown and triggers a probe through init().
     */
    private int total = 0;

    private DownloadManager mgr;

    private DownloadProgressListener mListener;

    private DownloadDataListener mDataListener;

    private DownloadBaseEntity entity;

    @Override
    public void setProgressListener(DownloadProgressListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setDataListener(DownloadDataListener listener) {
        this.mDataListener = listener;
    }

    public enum Status
    {
        PENDING, RUNNING, SUCCESS, 
    }

    /**
     * Copies the resume state from the entity; the entity's key becomes the file name.
     */
    public Downloader(Context ctx, T t) {
        this.entity = t;
        this.mContext = ctx;
        this.url = t.getUrl();
        this.fileName = t.getKey();
        this.dir = t.getDir();
        this.total = t.getFileLength();
        this.completeSize = t.getCompleteSize();
    }

    /**
     * Returns the Content-Length of a fresh connection, or 0 when there is no network or the
     * connection throws; the caller treats any value of 0 or less as a timeout.
     */
    private int init() {
        int length = 0;
        boolean ava = CommonUtils.isNetConnectionAvailable(mContext);
        if (ava) {
            HttpURLConnection conn = null;
            try {
                URL u = new URL(url);
                conn = (HttpURLConnection) u.openConnection();
                conn.setConnectTimeout(5 * 1000);
                length = conn.getContentLength();
            } catch (MalformedURLException e) {
                Log.e(e.getMessage(), e);
            } catch (IOException e) {
                Log.e(e.getMessage(), e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return length;
    }

    /**
     * Polled by the worker loop through isRunning(), so leaving RUNNING ends the transfer after
     * the current chunk.
     */
    private Status mStatus = Status.PENDING;

    @Override
    protected Void doInBackground(Void... params) {

        // With an unknown length a probe runs first; if it still yields 0 or less, a timeout is
        // posted and onPostExecute later fires only the data listener.
        if (total <= 0) {
            total = init();
        }
        if (total <= 0) {
            timeOut();
            mStatus = Status.PENDING;
            return null;
        }

        File file = newFile(fileName, dir);
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        InputStream in = null;

        Frequency fr = new Frequency(600);
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(5 * 1000);
            // For example, completeSize 4000 and total 10000 send "bytes=4000-10000".
            conn.setRequestProperty("Range", "bytes=" + completeSize + "-"
                    + total);
            responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Server ignored the range: restart from scratch
                entity.setSupport(1);
                completeSize = 0;
                if (file.exists()) {
                    file.delete();
                }
            } else if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                // A 206 reply keeps the existing file so writing resumes at completeSize; other
                // codes leave the support flag and the offset as they are.
                entity.setSupport(0);
            }
            entity.setFileLength(total);
            // An already-complete file returns before preExcute(), so onPreExecute is skipped but
            // onPostExecute still reports success.
            if (completeSize == total) {
                mStatus = Status.SUCCESS;
                entity.setDownloadSuccess(0);
                return null;
            }
            preExcute();
            // Mode "rwd" writes content synchronously to storage; the seek appends after the bytes
            // kept, or starts at 0 after a restart.
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(completeSize);
            in = conn.getInputStream();
            byte[] buffer = new byte[10240];
            int len = -1;
            // Worked case: total 10000, completeSize 4000 and one read of 6000 bytes bring
            // completeSize to 10000, which sets SUCCESS, so isRunning() turns false and the loop
            // exits.
            while ((len = in.read(buffer)) > 0 && isRunning()) {
                raf.write(buffer, 0, len);
                completeSize += len;
                entity.setCompleteSize(completeSize);
                if (completeSize == total) {
                    mStatus = Status.SUCCESS;
                    entity.setDownloadSuccess(0);
                }
                // The final chunk always publishes, so the listener sees the completed size even
                // when fr.toRun() would skip it.
                if (fr.toRun() || mStatus == Status.SUCCESS) {
                    publishProgress();
                }
            }

        } catch (MalformedURLException e) {
            Log.e(e.getMessage(), e);
            error(e);
        } catch (IOException e) {
            Log.e(e.getMessage(), e);
            error(e);
        } finally {
            StreamUtil.closeSilently(in);
            StreamUtil.closeSilently(raf);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Creates missing parent directories only; the file itself is created when RandomAccessFile
     * opens it.
     */
    private File newFile(String fileName, String fileDir) {
        File file = null;
        File fileP = new File(fileDir);
        if (!fileP.exists()) {
            fileP.mkdirs();
        }

        file = new File(fileDir, fileName);
        return file;
    }

    private void remove() {
        if (mgr != null) {
            mgr.removeThread(entity.getKey());
        }
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        if (mListener != null) {
            mListener.onProgressUpdate(entity);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        remove();
        if (mStatus == Status.SUCCESS) {
            if (mListener != null) {
                mListener.onPostExecute(entity);
            }
        }
        if (mDataListener != null) {
            mDataListener.onDataPost(entity);
        }
    }

    private void onReadyExecute() {
        // Posted from the worker once the transfer is about to start. start() has set RUNNING
        // already; setting it here would undo a SUCCESS reached before this message is handled.
        if (mListener != null) {
            mListener.onPreExecute(entity);
        }
        if (mDataListener != null) {
            mDataListener.onDataPre(entity);
        }
    }

    /**
     * Carries the task and an optional error through a Message to the static handler.
     */
    private static class DownloadResult
    {
        final Downloader loader;
        final Throwable error;

        DownloadResult(Downloader dr, Throwable err) {
            this.loader = dr;
            this.error = err;
        }
    }

    private void preExcute() {
        DownloadResult dr = new DownloadResult(this, null);
        sdHandler.obtainMessage(MESSAGE_POST_PRE, dr).sendToTarget();
    }

    private void error(Throwable error) {

        DownloadResult dr = new DownloadResult(this, error);
        sdHandler.obtainMessage(MESSAGE_POST_ERROR, dr).sendToTarget();
    }

    /**
     * Runs on the handler's thread; resetting to PENDING also stops the worker loop if it is still
     * reading.
     */
    private void onError(Throwable error) {
        remove();
        mStatus = Status.PENDING;
        if (mListener != null) {
            mListener.onError(error);
        }
    }

    private void onTimeOut() {
        remove();
        mStatus = Status.PENDING;
        if (mListener != null) {
            mListener.onTimeOut();
        }
    }

    private void timeOut() {
        DownloadResult dr = new DownloadResult(this, null);
        sdHandler.obtainMessage(MESSAGE_POST_TIME_OUT, dr).sendToTarget();
    }

    private static class InternalHandler extends Handler
    {
        @Override
        @SuppressWarnings({
            "unchecked", "rawtypes"
        })
        public void handleMessage(Message msg) {
            DownloadResult result = (DownloadResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_ERROR:
                    result.loader.onError(result.error);
                    break;
                case MESSAGE_POST_PRE:
                    result.loader.onReadyExecute();
                    break;
                case MESSAGE_POST_TIME_OUT:
                    result.loader.onTimeOut();
                    break;
            }
        }
    }

    @Override
    public void stop() {
        remove();
        mStatus = Status.PENDING;
        if (mListener != null) {
            mListener.onStop();
        }
    }

    @Override
    public void start() {
        mStatus = Status.RUNNING;
        this.execute();
    }

    @Override
    public boolean isRunning() {
        if (Status.RUNNING.equals(mStatus)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public DownloadBaseEntity getDownloadEntity() {
        return this.entity;
    }

}
