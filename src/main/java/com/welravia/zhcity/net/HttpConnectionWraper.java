/*
 * Wraps HTTP GET requests for the app. getConnection builds a configured HttpURLConnection and
 * routes it through the device proxy on a non-WiFi WAP link. getContent, getPicture and getByte
 * each open one such connection, read the body only on a 200 response, then close the stream and
 * disconnect. getPicture2 and getDefaultHttpClient use the Apache HttpClient instead. getHtmlCodes
 * is static and rewrites the URL itself to reach a WAP gateway, then decodes the page as gb2312.
 * The instance methods need the url passed to the two-argument constructor.
 */
package com.welravia.zhcity.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @Description:由带url参数的请求获取HttpURLConnection
 */
public class HttpConnectionWraper {
    private Context mContext;
    private String url;
    /**
     * Connect timeout in milliseconds, which is 30 seconds.
     */
    private static final int TIME_OUT = 30 * 1000;

    public HttpConnectionWraper(){
    }
    /**
     * 初始化该类
     * @param cxt 上下文
     * @param url 链接URL
     */
    public HttpConnectionWraper(Context cxt, String url) {
    	this.url = url;
        mContext = cxt;
    }
    /**
     * 是否wap连接
     * @return
     */
    private boolean isWap(){
        // Any default proxy host counts as a WAP link, whatever the network type.
        String host = android.net.Proxy.getDefaultHost();
        if(host!=null){
            return true;
        }
        return false;
    }

    /**
     * 获取HttpURLConnection
     * @return 连接对象,出错时为null
     */
    public HttpURLConnection getConnection() {
        HttpURLConnection conn = null;
        try {
            // A null or empty url skips everything and returns null. The method also returns null
            // when any exception occurs while opening or configuring the connection.
            if (url != null&&!"".equals(url)) {
                /**
                 *如果是wap，使用代理链接
                 */
                URL mUrl = new URL(url);
                // The proxy is used only on WAP while WiFi is not active. On WiFi the direct
                // connection is opened even when a proxy host is set.
                if (isWap() && !NetworkHttpManager.isWiFiActive(mContext)) {
                    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                            new InetSocketAddress(
                                    android.net.Proxy.getHost(mContext),
                                    android.net.Proxy.getPort(mContext)));
                conn = (HttpURLConnection) new URL(url)
                                    .openConnection(proxy);
                } else {
                    conn = (HttpURLConnection) mUrl.openConnection();
                    Log.d("URL:",url);
                }
                conn.setDoInput(true);

                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                // Only the connect timeout is set; reads keep the connection's default.
                conn.setConnectTimeout(TIME_OUT);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "getConnection error:", e);
            conn = null;
        }
        return conn;
    }

    /**
     * 获取HttpURLConnection的输入流并转成string
     * @return
     */
    public String getContent(){
    	// Stays null unless a 200 response is read in full. Any exception is logged, and null is
    	// returned.
    	String content = null;
    	HttpURLConnection connection = null;
    	InputStream is = null;
    	try{
    		connection = this.getConnection();
    		if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
    			is = connection.getInputStream();
        		// The body is read until end of stream before decoding.
        		byte[] data = readAll(is);
        		// Decoding after readAll keeps multi-byte UTF-8 characters from being split across
        		// 1024-byte chunks.
        		content = new String(data,"UTF-8");
    		}
    	}catch(Exception e){
    		Log.e(this.getClass().getName(), e.getMessage());
    	}finally{
    		// Cleanup runs on every path. Close errors are ignored so that disconnect still
    		// happens.
    		if(is != null){
    	    	try {
					is.close();
				} catch (IOException e) {
				}
    		}
    		if(connection!=null){
    			connection.disconnect();
    		}
    	}
    	return content;
    }

    /**
     * 获取HttpURLConnection的输入流并转成bitmap
     * @return
     */
    public  Bitmap getPicture(){
        Bitmap bm = null;
        HttpURLConnection connection = null;
        InputStream is = null;

        try {
            connection = this.getConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(connection.getInputStream(), 1024);
                // decodeStream gives null when the bytes are not an image. A null return can
                // therefore mean either a failed request or data that could not be decoded.
                bm = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getName(), e.getMessage());
        }finally{
        	if (is != null) {
        		try {
        			is.close();
				} catch (IOException e) {
				}
        	}
        	if(connection !=null){
        		connection.disconnect();
        	}
        }
        return bm;
    }

    public Bitmap getPicture2(){
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            // 1.创建URL对象
            // 要访问的图片地址
            URL url = new URL(this.url);
            // 2.发送GET请求
            HttpGet getRequest = null;
            try {
                getRequest = new HttpGet(url.toURI());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(getRequest);
            HttpEntity entity = response.getEntity();
            // BufferedHttpEntity reads the whole body into memory before the bitmap is decoded
            // from it.
            BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
            // 3.获取输入流对象
            InputStream instream = bufHttpEntity.getContent();
            // 4.获取图片
            bitmap = BitmapFactory.decodeStream(instream);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if( is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
    /**
     * 获取HttpURLConnection的输入流并转成byte数组
     * @return
     */
    public byte[] getByte(){
    	HttpURLConnection connection = null;
    	InputStream is = null;
    	try{
    		connection = this.getConnection();
    		// A non-200 response and any exception both give null, so callers cannot tell them
    		// apart.
    		if(connection.getResponseCode()!=HttpURLConnection.HTTP_OK){
    			return null;
    		}
    		is = connection.getInputStream();
    		byte[] data = readAll(is);
    		return data;
    	}catch(Exception e){
    		return null;
    	}finally{
    		if(is != null){
    	    	try {
					is.close();
				} catch (IOException e) {
				}
    		}
    		if(connection!=null){
    			connection.disconnect();
    		}
    	}
    }

    /**
     * Reads 1024 bytes at a time until end of stream and returns everything read. An empty body
     * gives an empty array, not null.
     */
    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * 根据url路径获取html源代码
     * @param httpUrl
     * @return
     */
    public static String getHtmlCodes(String httpUrl) {
		String htmlCode = "";
		try {
			// Fixed gateway address, used when a WAP proxy is set.
			String pUrl = "http://10.0.0.200";
			httpUrl = httpUrl.replace("http://", "");
			pUrl += httpUrl.substring(httpUrl.indexOf("/"));
			// The WAP gateway is told the original host in X-Online-Host; without a WAP proxy the
			// page is fetched from its own host.
			String dns = httpUrl.substring(0, httpUrl.indexOf("/"));
			URL url = new URL(android.net.Proxy.getDefaultHost() != null ? pUrl : "http://" + httpUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// This header is also sent on the direct route, where it repeats the host already in
			// the URL.
			connection.setRequestProperty("X-Online-Host", dns);
			connection.setDoInput(true);
			connection.connect();
			InputStream in = connection.getInputStream();
			Log.d(HttpConnectionWraper.class.getName(), "responseCode:"+connection.getResponseCode());
			byte[] buffer = new byte[512];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int preSum = 0;
			while(true){
				int length = in.read(buffer,0,512);
				if(length == -1){
					break;
				}
				preSum += length;
				if(preSum > 200*1024){
					preSum = 200*1024;
				}
				// Chunks are collected and decoded as gb2312 once the whole body is read.
				out.write(buffer,0,length);
			}
			// The page is decoded as gb2312, whatever charset the server declares.
			htmlCode = new String(out.toByteArray(),"gb2312");
			in.close();
			connection.disconnect();
			System.gc();
		} catch (Exception e) {
			Log.e("getHtmlCode", e.getMessage());
		}
		return htmlCode;

	}

    /**
     * 获取用于访问Internet的HttpClient
     * @return
     */
    public DefaultHttpClient getDefaultHttpClient() {
         DefaultHttpClient client = new DefaultHttpClient();
         // In WAP Connections
         if(isWap()){
              HttpHost proxy = new HttpHost(
                       android.net.Proxy.getHost(mContext), android.net.Proxy
                                .getPort(mContext));
              client.getParams().setParameter(
                       ConnRoutePNames.DEFAULT_PROXY, proxy);
         }

         return client;
    }
}
