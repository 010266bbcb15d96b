/*
 * Sends signed requests to the server through Apache HttpClient and returns the replies as streams
 * or strings. Every request carries the same handshake fields: icpname, a timestamp in seconds, an
 * authstring built by MyUtil.encodeMD5, and the IMSI. GET requests put these fields in the query
 * through assembleUrl and cmmonParams, while the POST methods send them as form fields.
 * getDataStream and httpRequestPost read the whole body into a string, adjust and log it, then
 * wrap it in a ByteArrayInputStream, so the returned stream no longer depends on the connection.
 * The static logIsOn flag is the only state the methods share.
 */
package road.norrira.bus;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import road.norrira.Environment;
import road.norrira.MyUtil;

/**
 * Every member is static, and logIsOn is the only field.
 */
public final class CommonBus extends Activity{

	/**
	 * getDataStream sets this to true when it strips text before an XML declaration.
	 * httpRequestPost logs the request line and the reply only while it is true. It is shared
	 * process-wide.
	 */
	public static boolean logIsOn=true;
	/**
	 *发送请求，获取返回的结果 
	 */
	public static InputStream httpRequest(String url, String[][] key_values){
		// assembleUrl runs outside the try, so a malformed key_values throws to the caller. Values
		// are appended without URL encoding, and new URI in getDataStream rejects characters such
		// as spaces.
		url = assembleUrl(url, key_values);        
        Log.d("http query"," request url= "+url);
        InputStream in=null;
        // Every failure inside getDataStream, including a bad URI or a timeout, is only logged and
        // turns into a null return.
        try{
        	in = getDataStream(url);  
        }catch (Exception e) {
        	Log.d("http query"," request url= "+url+"时异常："+e.getMessage());
        }
        
        return in;
	}
	/**
	 *根据URL获取返回的结果 
	 */
	public static InputStream getDataStream(String url) throws Exception{
		// Each call builds a fresh client with 10-second connect and read timeouts.
		HttpParams httpParameters = new BasicHttpParams();  
        HttpConnectionParams.setConnectionTimeout (httpParameters, 10000); // 设置连接超时  
        HttpConnectionParams.setSoTimeout (httpParameters, 10000); // 设置 socket 超时(read timeout)  
        HttpClient httpclient = new DefaultHttpClient(httpParameters); 
		HttpGet getUrl=new HttpGet(new URI(url));
		// This header lets the server compress the reply. The body is unwrapped only when the
		// reply's Content-Encoding header says gzip, compared without case.
		getUrl.addHeader("Accept-Encoding", "gzip");
	    Log.d(CommonBus.class.getSimpleName(), " send request to URL="+url);
	    HttpResponse response = httpclient.execute(getUrl);
	    InputStream in = response.getEntity().getContent();
	    Header contentEncoding = response.getFirstHeader("Content-Encoding");
	    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
	    	in = new GZIPInputStream(in);
	    }
	    
	    
	    if(in != null){
	    	// The whole body is read into memory here, so the stream that is returned no longer
	    	// needs the connection.
	    	String temp=MyUtil.convertStreamToString(in);
	    	System.out.println(temp.indexOf("<?xml"));
	    	// The cut happens only when the declaration starts past index 1. For example, with
	    	// three leading characters indexOf gives 3 and those three characters are dropped. A
	    	// declaration at index 0 or 1, or none at all (-1), leaves the text unchanged.
	    	if(temp.indexOf("<?xml")>1){
	    		temp = temp.substring(temp.indexOf("<?xml"));	    		
	    		logIsOn=true;
	    		Log.i(CommonBus.class.getName(), temp);
	    		System.out.println("true了啊！！");
	    	}else{
	    		Log.i(CommonBus.class.getName(), temp);
	    	}	
	    	
	    	// Both matches must also lie past index 1. replaceAll takes a regex, but & has no
	    	// special meaning in one, so every ampersand in the body is replaced; for example,
	    	// "a=1&b=2" becomes "a=1###WZJ###b=2".
	    	if(temp.indexOf("<vurl>")>1&&temp.indexOf("&")>1){//含视频url时，将&符号替换为占位符
	    		System.out.println("###############");
	    		 temp =temp.replaceAll("&", "###WZJ###");
	    	}
	    	
	    	in = new ByteArrayInputStream(temp.getBytes()); 
	    }   
		// Returns the rebuilt stream, encoded with the platform default charset by getBytes(), or
		// null if the entity gave no content stream.
		return in;
	}
	/**
	 * 组装URL
	 * @param url
	 * @param key_values
	 * @return
	 */
	private static String assembleUrl(String url,String[][] key_values){
		// The handshake fields start with &, so url must already contain a ? for the result to
		// form a query. For example, "base?a=1" with {{"x","2"}} gives
		// "base?a=1&icpname=...&version=...&x=2".
		StringBuilder res= new StringBuilder().append(url).append(cmmonParams());
		if(key_values!=null && key_values.length>0){
			// Only the first row is checked for exactly two entries. Each row is then read as key
			// at 0 and value at 1, and a null or empty key_values adds nothing.
			if(key_values[0].length!=2) throw new IllegalArgumentException("参数格式不对,key-value");
			for(String[] keyValue:key_values){
				res.append("&"+keyValue[0]+"=").append(keyValue[1]);
			}
		}
		// trim() removes only whitespace at the two ends; spaces inside the URL stay.
		return res.toString().trim();
	}

	/**
	 * 请求的握手参数，所有请求都必须带的参数
	 * @return
	 */
	public static String cmmonParams(){
		
		StringBuilder sb=new StringBuilder();
		sb.append("&icpname=").append("gtmobile");
		// The time is in seconds, not milliseconds: 12345678 ms gives 12345. The same value goes
		// into both timestamp and the authstring input, so the two agree.
		long timestamp = System.currentTimeMillis()/1000;
		sb.append("&timestamp=").append(timestamp);
		// The hash input is the icpname literal, the timestamp digits and Environment.MD5_KEY
		// joined with no separator.
		sb.append("&authstring=").append(MyUtil.encodeMD5("gtmobile"+timestamp+Environment.MD5_KEY));
		sb.append("&imsi=").append(Environment.IMSI);
		sb.append("&version=").append(Environment.Roadview_VERSION);
		return sb.toString().trim();
	}
	
	/**
	 * 获得当前版本信息
	 * @param context
	 * @return
	 */
	public static String[] getAppVersionName(Context context) {
		// This stays null if anything below throws, for example when the package is not found or
		// the substring bounds are invalid.
		String[] codename=null;
		//版本号
		String versionName ="";
		//版本的发布日期
		String prodate="20110101";
		try {
			PackageManager pm =context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName=pi.versionCode+"";
			String versionname = pi.versionName;
			// Only a versionName that contains a dash changes the defaults. Code 7 with "1.2.3-b5"
			// gives "7.2.3" and prodate "b5", while "1.2.3" gives "7" and the default release-date
			// string.
			if(versionname!=null && versionname.indexOf("-")>=0){
				// The middle part runs from after the first dot to the first dash. With no dot,
				// indexOf returns -1 and the part starts at 0, so "abc-x" gives "7.abc". A dot
				// after the dash makes substring throw, which ends in a null result.
				versionName+="."+versionname.substring(versionname.indexOf(".")+1, versionname.indexOf("-"));
				prodate=versionname.substring(versionname.indexOf("-")+1, versionname.length());
			}
			codename = new String[]{versionName,prodate};
		}catch (Exception e) {
			Log.d("getAppVersionName", "getAppVersionName->"+e.toString());
		}
		return codename;
	}
	
	/**
	 * Post方法发送请求
	 * */
	public static String httpPost(String url,String[][] requestparams) {
		//创建HttpPost对象
		HttpParams httpParameters = new BasicHttpParams();  
		// These are 3-second connect and read timeouts, shorter than in getDataStream, on a client
		// built fresh for each call.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);  
		HttpConnectionParams.setSoTimeout(httpParameters, 3000);  
	    HttpClient httpclient = new DefaultHttpClient(httpParameters); 
		HttpPost httpRequest = new HttpPost(url);
		String strResult = "";
		//创建HttpPost绑定的参数
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // These are the same handshake fields as cmmonParams, minus version, sent as form fields
        // instead of in the query.
        String icpname = "gtmobile";
		long timestamp = System.currentTimeMillis()/1000;
		String timestampstr = timestamp+"";
		String authstring=MyUtil.encodeMD5("gtmobile"+timestamp+Environment.MD5_KEY);
        Log.d(CommonBus.class.getSimpleName(), " send request to URL="+url);
	    params.add(new BasicNameValuePair("icpname", icpname));
	    params.add(new BasicNameValuePair("timestamp", timestampstr));
	    params.add(new BasicNameValuePair("authstring", authstring));
	    params.add(new BasicNameValuePair("imsi", Environment.IMSI));
	    Log.i("params=","icpname="+icpname+"&timestamp="+timestampstr+"&authstring="+authstring+"&imsi="+Environment.IMSI);
	    // Each row is read as key at index 0 and value at index 1, with no length check, and is
	    // added after the handshake fields.
	    if(requestparams!=null && requestparams.length>0){
			for(String[] keyValue:requestparams){
				params.add(new BasicNameValuePair(keyValue[0], keyValue[1]));
				Log.i("keyValue[0]=", keyValue[0]);
				Log.i("keyValue[1]=", keyValue[1]);
			}
		}
	    try {
			// The form is UTF-8 encoded, while httpRequestPost uses GBK.
			httpRequest.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Any status other than 200, and any caught exception, leave strResult empty. The
			// empty string therefore stands for both a failed request and an empty body.
			if(httpResponse.getStatusLine().getStatusCode() == 200){
				// EntityUtils.toString uses the entity's declared charset and falls back to
				// ISO-8859-1 when none is given.
				strResult = EntityUtils.toString(httpResponse.getEntity());
			} 
		} catch (ClientProtocolException e) {
		e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		} catch (IOException e) {
		e.printStackTrace();
		}
		Log.i("ssssssss", "resutl=" + strResult);
		 return strResult;
    }
	
	
	/**登陆情况探测..
	 * @return
	 */
	public static String httpPostIsReg() {
		//创建HttpPost对象
		String url=Environment.get_reg;
		HttpParams httpParameters = new BasicHttpParams();  
		HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);  
		HttpConnectionParams.setSoTimeout(httpParameters, 3000);  
	    HttpClient httpclient = new DefaultHttpClient(httpParameters); 
		HttpPost httpRequest = new HttpPost(url);
		String strResult = "";
		// This counts requests, so the loop below can stop after the first one.
		int i=0;
		//创建HttpPost绑定的参数
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String icpname = "gtmobile";
        long timestamp = System.currentTimeMillis()/1000;
        String timestampstr = timestamp+"";
        String authstring=MyUtil.encodeMD5("gtmobile"+timestamp+Environment.MD5_KEY);
          Log.d(CommonBus.class.getSimpleName(), " send request to URL="+url);
		  params.add(new BasicNameValuePair("icpname", icpname));
		  params.add(new BasicNameValuePair("timestamp", timestampstr));
		  params.add(new BasicNameValuePair("authstring", authstring));
		  params.add(new BasicNameValuePair("imsi", Environment.IMSI));
		  Log.i("params=", 
			"icpname=" + icpname + "&timestamp=" + timestampstr
			+ "&authstring=" + authstring
			+ "&imsi=" + Environment.IMSI);
		  // The condition holds whenever the reply is not Y, ignoring case, and that includes the
		  // empty starting value.
		  while ("".equalsIgnoreCase(strResult)  || "Y".equalsIgnoreCase(strResult)== false) {//只有异常或者请求结果为不等于Y时才会循环
	            
				   // With i starting at 0, the first pass sends one request and sets i to 1. If
				   // the reply is not Y, the second pass breaks here, so exactly one request is
				   // ever sent; a reply of N is returned as N.
				   if (i >= 1) {//第2次循环时跳出循环，不再进行请求
						break;
					}
					i++;
	    	  try {
				    Log.i("is reg","This is "+i+"request.");
	    		    // The entity is rebuilt from the same params list on each pass, so the
	    		    // timestamp and authstring stay the ones computed before the loop.
	    		    httpRequest.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
				    HttpResponse httpResponse = httpclient.execute(httpRequest);
				    if(httpResponse.getStatusLine().getStatusCode() == 200){
					strResult = EntityUtils.toString(httpResponse.getEntity());
			         }
		           
			}catch (ClientProtocolException e) {
			    e.printStackTrace();
			    Log.i("error:", e.toString());
		            } 
				catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.i("error:", e.toString());
				} 
				catch (IOException e) {
				e.printStackTrace();
				Log.i("error:", e.toString());
				}
		  }
		  Log.i("reg", "resutl=" + strResult);
		 
		 // Returns the server's reply, where only Y in any case ends the loop early. It is the
		 // empty string after a non-200 status or a caught exception.
		 return strResult;
    }

	
	/**
	 * HTTPPOST请求，网络异常时最多请求两次
	 * @param url
	 * @param key_values
	 * @return
	 */
	public static InputStream httpRequestPost(String url, String[][] key_values) throws IllegalStateException,IOException {	
		//创建HttpPost对象
		InputStream in= null;
		boolean isRetry=true;
		int i=1;
		System.out.println("url==>"+url);
		// Trace: i=1 passes the test, becomes 2 and sends attempt 1. A caught network error
		// continues the loop, i becomes 3 and attempt 2 is sent, and a second error then throws
		// because i-1 is 2. Any attempt that gets a response sets isRetry to false and ends the
		// loop.
		while(i<3&&isRetry){
			   i++;
			
			   Log.i("query", "这是第"+(i-1)+"次请求。");
			   // A new client and request are built on every attempt, because most failure
			   // handlers shut down the previous client's connection manager before continuing.
			   HttpParams httpParameters = new BasicHttpParams();  
			   HttpConnectionParams.setConnectionTimeout (httpParameters, 5000); // 设置连接超时  
		        HttpConnectionParams.setSoTimeout (httpParameters, 5000); // 设置 socket 超时(read timeout)  
		        HttpClient httpclient = new DefaultHttpClient(httpParameters); 
				HttpPost httpRequest = new HttpPost(url);
				//创建HttpPost绑定的参数
		        List<NameValuePair> params = new ArrayList<NameValuePair>();
		        String icpname = "gtmobile";
				// The timestamp and authstring are recomputed on each attempt, so a retry carries
				// a fresh pair.
				long timestamp = System.currentTimeMillis()/1000;
				String timestampstr = timestamp+"";
				String authstring=MyUtil.encodeMD5("gtmobile"+timestamp+Environment.MD5_KEY);
				boolean istimestamp=false,isauthstring=false;
				// The version sent here has -beta appended, unlike in cmmonParams, so a version X
				// is sent as X-beta.
				String versionbeta = Environment.Roadview_VERSION+"-beta";
				
				params.add(new BasicNameValuePair("icpname", icpname));
				params.add(new BasicNameValuePair("imsi", Environment.IMSI));
				params.add(new BasicNameValuePair("version", versionbeta));
				// service is added only when the URL text does not already contain &service=, so a
				// service given in the query is not repeated in the form.
				if(url.toString().trim().indexOf("&service=")==-1)  params.add(new BasicNameValuePair("service", Environment.SERVICE));
				
				// sb only builds a log line in query form and is never sent.
				StringBuilder sb=new StringBuilder();
				sb.append("Post Send request to URL=").append(url);          
				sb.append("&version=").append(versionbeta);     //版本 
				sb.append("&imsi=").append(Environment.IMSI);               
				sb.append("&icpname=").append(icpname);      //icpname
				if(key_values!=null && key_values.length>0){
					if(key_values[0].length!=2) throw new IllegalArgumentException("参数格式不对,key-value");
					for(String[] keyValue:key_values){
						// A caller-supplied timestamp or authstring sets a flag that suppresses
						// the generated value added after the loop, so the caller's value is the
						// only one sent.
						if("timestamp".equalsIgnoreCase(keyValue[0])){
							System.out.println("aaaaaaaaaaaa");
							istimestamp=true;
						}
						if("authstring".equalsIgnoreCase(keyValue[0])){
							System.out.println("bbbbbbbbbbbbb=" +authstring);
							isauthstring = true;
						}
						// Non-empty values are URL-decoded as GBK before the entity encodes them
						// again as GBK, so + becomes a space and %26 becomes &. A malformed %
						// sequence makes URLDecoder throw IllegalArgumentException to the caller.
						if(keyValue[1]!=null && !"".equalsIgnoreCase(keyValue[1])){
							params.add(new BasicNameValuePair(keyValue[0], URLDecoder.decode(keyValue[1], "gbk")));
						}else{
							// Null and empty values are added as given, without decoding.
							params.add(new BasicNameValuePair(keyValue[0], keyValue[1]));
						} 
						
						sb.append("&"+keyValue[0]+"=").append(keyValue[1]);
					}
				}
				// The generated timestamp and authstring go after the caller's pairs, and only
				// when the caller supplied none.
				if(!istimestamp){
					System.out.println("ccccccccccccccc");
					params.add(new BasicNameValuePair("timestamp", timestampstr));
					sb.append("&timestamp=").append(timestampstr);               
				}
				if(!isauthstring) {
					System.out.println("dddddddddddddddddddddd");
					params.add(new BasicNameValuePair("authstring", authstring));
					sb.append("&authstring=").append(authstring);         
		    	}
				if(logIsOn) Log.i(CommonBus.class.getSimpleName(), sb.toString());  
				System.out.println("sb.toString==>"+sb.toString());
				System.out.println("authstring="+authstring);
			    try {
			    	// GBK matches the decoding above. An unsupported charset shuts the client down
			    	// and rethrows with a new message.
			    	httpRequest.setEntity(new UrlEncodedFormEntity(params,"gbk"));
				} catch (UnsupportedEncodingException e1) {
					if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
						httpclient.getConnectionManager().shutdown();
						Log.i("CommonBus", "shotdown is ok");
					}
					Log.i("CommonBus.java->", "参数解码失败!!");
					throw new UnsupportedEncodingException("参数解码失败!");
				}
				
				HttpResponse response = null;
			    try {
					// Each catch below, except the NullPointerException one, shuts the client down
					// and logs. On the first attempt each catch continues to a retry; on the
					// second it throws. Timeouts, missing responses and null pointers all come out
					// as HttpHostConnectException with null arguments.
					response = httpclient.execute(httpRequest);
				} catch (HttpHostConnectException e) {
					isRetry=true;
					if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
						httpclient.getConnectionManager().shutdown();
						Log.i("CommonBus", "shotdown is ok");
					}
					Log.i("CommonBus.java->", "连接网络失败HttpHostConnectException!");
					// i-1 is the attempt number, so this throws only on the second attempt.
					if((i-1)>=2)throw new HttpHostConnectException(null, null);
					continue;
				}
			    catch (ClientProtocolException e) {
					isRetry=true;
					if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
						httpclient.getConnectionManager().shutdown();
						Log.i("CommonBus", "shotdown is ok");
					}
					Log.i("CommonBus.java->", "Http协议出错!");
					if((i-1)>=2)throw new ClientProtocolException("Http协议出错!");
					continue;
				}
			    catch (java.net.SocketException e) {
					isRetry=true;
					if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
						httpclient.getConnectionManager().shutdown();
						Log.i("CommonBus", "shotdown is ok");
					}
					Log.i("CommonBus.java->", "TCP连接网络失败SocketException!");
					if((i-1)>=2)throw new SocketException("TCP连接网络失败SocketException");
					continue;
				}
			    catch (java.net.SocketTimeoutException e) {
			    	isRetry = true;
			    	if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
			    		httpclient.getConnectionManager().shutdown();
			    		Log.i("CommonBus", "shotdown is ok");
			    	}
			    	Log.i("CommonBus.java->", "服务器无响应超时SocketTimeoutException!");
			    	if((i-1)>=2)throw new HttpHostConnectException(null, null);
			    	continue;
			    }
			    catch (ConnectTimeoutException e) {
					isRetry=true;
					if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
						httpclient.getConnectionManager().shutdown();
						Log.i("CommonBus", "shotdown is ok");
					}
					Log.i("CommonBus.java->", "连接超时,请检查是否CTWAP网络ConnectTimeoutException!");
					if((i-1)>=2)throw new HttpHostConnectException(null, null);
					continue;
				}
			    catch (NoHttpResponseException e) {
					isRetry=true;
					if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
						httpclient.getConnectionManager().shutdown();
						Log.i("CommonBus", "shotdown is ok");
					}
					Log.i("CommonBus.java->", "服务器无响应:NoHttpResponseException!");
					if((i-1)>=2)throw new HttpHostConnectException(null, null);
					continue;
				}
			    catch (NullPointerException e) {
					isRetry=true;			
					if((i-1)>=2)throw new HttpHostConnectException(null, null);
					continue;
				}
				// A non-200 status is only logged. in stays null, the loop still ends, and null is
				// returned without a retry.
				if (response.getStatusLine().getStatusCode() == 200) {
			    	in = response.getEntity().getContent();
			    	Log.i("Right Response", response.getStatusLine().toString());
				} else {
					Log.i("Error Response", response.getStatusLine().toString());
				}
			    
			    
			    if(in != null){
				    	String temp = null;
						try {
					    	// A read failure shuts the client down and throws a new IOException
					    	// that replaces the original exception, with no retry.
					    	temp = MyUtil.convertStreamToString(in);
						} catch (IOException e) {
							if (httpclient.getConnectionManager() != null) {// 释放连接管理器会自动释放客户端所有连接
								httpclient.getConnectionManager().shutdown();
								Log.i("shoutdown", "shotdown is ok");
							}
							Log.i("CommonBus.java->", "转换数据失败!");
							throw new IOException("转换数据失败!");
						} 	
					    
				    	if(logIsOn) Log.i(CommonBus.class.getSimpleName(), temp);    	
				    				    	
				    	// Unlike getDataStream, this does no XML cut or ampersand replacement. It
				    	// only trims, then re-encodes with the platform default charset.
				    	if(temp != null)temp = temp.trim();
				    	in = new ByteArrayInputStream(temp.getBytes()); 
			    }   
				
			//释放连接。无论执行方法是否成功，都必须释放连接
			if (httpclient.getConnectionManager() != null) {
				// 释放连接管理器会自动释放客户端所有连接
				httpclient.getConnectionManager().shutdown();
				Log.i(CommonBus.class.getSimpleName(), "shotdown is ok");
			}
			// This is reached only after a response arrived, whatever its status, so no further
			// attempt is made.
			isRetry=false;
		}
		// Returns the in-memory copy of a 200 body, or null for any other status.
		return in;
	}   
	
	
}
