/*
 * Sends a typed API request as an HTTP POST and turns the reply into the request's response class.
 * _execute first runs request.check() when checking is on, and on failure returns an error
 * response without any network call. Otherwise doPost builds the parameters and signature, puts
 * the protocol parameters on the URL from the subclass's getServerUrl, and posts. executeGet is a
 * separate path that GETs the base URL and decodes the reply with Gson.
 */
package com.welravia.android.api;

import android.content.Context;

import com.welravia.android.api.internal.parser.json.ObjectJsonParser;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.android.api.internal.util.FFCSLogger;
import com.welravia.android.api.internal.util.FFCSUtils;
import com.welravia.android.api.internal.util.RequestParametersHolder;
import com.welravia.android.api.internal.util.WebUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 基础Client实现类
 * 
 */
public abstract class DefaultClient implements FFCSClient {
	
	/**
	 * Formats the timestamp both for the timestamp parameter and as signing input. doPost sets its
	 * zone to GMT+8 before use, so the text does not follow the device zone.
	 */
	private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
    private String serverUrl;

    private String appKey;

    private String appSecret;
    
    /**
     * Sent as the format parameter. In execute only the exact value "xml" leaves the parser null;
     * every other value gets the JSON parser.
     */
    private String format = "json";

    /**
     * Sent as sign_method. "hmac" selects FFCSUtils.signTopRequestNew, while "md5" and any other
     * value use signAppRequest.
     */
    private String signMethod = "md5";
    
    /**
     * Both timeouts go unchanged to WebUtils.doPost, and they stay 0 unless the seven- or
     * eight-argument constructor sets them.
     */
    private int connectTimeout = 0;

    private int readTimeout = 0;
    
    private Context mContext;

    private static final String METHOD = "method";
    private static final String VERSION = "v";
    private static final String PARTNER_ID = "partner_id";
    private static final String APP_KEY = "app_key";
    private static final String SESSION = "session";
    private static final String SIGN_METHOD = "sign_method";
    private static final String SIGN = "sign";
    private static final String TIMESTAMP = "timestamp";
    private static final String FORMAT = "format";

    /**
     * When true, _execute validates each request before any network call. It is a boxed Boolean,
     * so a null passed to setNeedCheckRequest makes that check throw NullPointerException on
     * unboxing.
     */
    private Boolean needCheckRequest = true;


    public DefaultClient(String serverUrl, String appKey, String appSecret,Context context) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.serverUrl = serverUrl;
        mContext = context;
    }

    public DefaultClient(String serverUrl, String appKey, String appSecret,Context context, String format) {
        this(serverUrl, appKey, appSecret,context);
        this.format = format;
    }

    public DefaultClient(String serverUrl, String appKey, String appSecret, Context context,String format, int connectTimeout,
            int readTimeout) {
        this(serverUrl, appKey, appSecret,context, format);
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * The argument order differs from the seven-argument form: format comes before context here.
     */
    public DefaultClient(String serverUrl, String appKey, String appSecret, String format,Context context, int connectTimeout,
			int readTimeout, String signMethod) {
        this(serverUrl, appKey, appSecret,context, format, connectTimeout, readTimeout);
        this.signMethod = signMethod;
    }

	public <T extends FFCSResponse> T execute(FFCSRequest<T> request) throws ApiException {
        return execute(request, null);
    }

    public <T extends FFCSResponse> T execute(FFCSRequest<T> request, String session) throws ApiException {
        FFCSParser<T> parser = null;
        // Only "xml" skips the parser; "json", null or any other format gets a JSON parser bound
        // to the request's response class.
        if (!"xml".equals(this.format)) {
            parser = new ObjectJsonParser<T>(request.getResponseClass());
        }
        return _execute(request, parser, session);
    }

    private <T extends FFCSResponse> T _execute(FFCSRequest<T> request, FFCSParser<T> parser, String session)
            throws ApiException {

        // A rule failure never reaches doPost. It is returned as an ordinary response built with
        // the no-argument constructor and given the error code and message, so callers must
        // inspect the response.
        if (this.needCheckRequest) {
            try {
                request.check();
            } catch (ApiRuleException e) {
                T rsp = null;
                try {
                    rsp = request.getResponseClass().newInstance();
                } catch (InstantiationException e1) {
                    throw new ApiException(e1);
                } catch (IllegalAccessException e1) {
                    throw new ApiException(e1);
                }

                rsp.setErrorCode(e.getErrCode());
                rsp.setMsg(e.getErrMsg());
                return rsp;
            }
        }

        Map<String, Object> rt = doPost(request, session);
        if (rt == null) {
            return null;
        }

        T tRsp = null;
        try {
            // The raw reply is parsed and also kept as the response body. An unchecked exception
            // from either step is logged with the raw reply and rethrown unchanged.
            tRsp = parser.parse((String) rt.get("rsp"));
            tRsp.setBody((String)rt.get("rsp"));
        } catch (RuntimeException e) {
        	FFCSLogger.logBizError((String)rt.get("rsp"));
        	throw e;
        }
        // Attaches the sent application parameters to the response. For a failed response, the
        // whole exchange map and appSecret also go to logErrorScene.
        tRsp.setParams((FFCSHashMap)rt.get("textParams"));
        if (!tRsp.isSuccess()) {
        	FFCSLogger.logErrorScene(rt, tRsp, this.appSecret);
        }
        return tRsp;
    }
    
    /**
     * Builds the application parameters, the mandatory protocol parameters (method, v, app_key,
     * timestamp, then sign) and the optional ones in a RequestParametersHolder. Only the protocol
     * groups go on the URL, and the application parameters are handed to WebUtils.doPost
     * separately. Returns the reply and what was sent under the keys rsp, textParams,
     * protocalMustParams, protocalOptParams and url.
     */
    private <T extends FFCSResponse> Map<String, Object> doPost(FFCSRequest<T> request, String session)
            throws ApiException {

        Map<String, Object> result = new HashMap<String, Object>();

        RequestParametersHolder requestHolder = new RequestParametersHolder();
        FFCSHashMap appParams = new FFCSHashMap(request.getTextParams());
        requestHolder.setApplicationParams(appParams);

        FFCSHashMap protocalMustParams = new FFCSHashMap();
        protocalMustParams.put(METHOD, request.getApiMethodName());
        protocalMustParams.put(VERSION, "2.0");
        protocalMustParams.put(APP_KEY, this.appKey);
        // A timestamp set on the request is used as is; otherwise the current time is used. In
        // GMT+8, an instant whose UTC time is 01:30:00 is written as 09:30:00.
        Long timestamp = request.getTimestamp();
        if (timestamp == null) {
            timestamp = System.currentTimeMillis();
        }
        this.df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        protocalMustParams.put(TIMESTAMP, this.df.format(new Date(timestamp)));
        requestHolder.setProtocalMustParams(protocalMustParams);

        FFCSHashMap protocalOptParams = new FFCSHashMap();
        protocalOptParams.put(FORMAT, this.format);
        protocalOptParams.put(SIGN_METHOD, this.signMethod);
        protocalOptParams.put(SESSION, session);
        protocalOptParams.put(PARTNER_ID, "top-sdk-java-20120202");
        requestHolder.setProtocalOptParams(protocalOptParams);

        // The hmac branch signs the holder before any sign entry exists in protocalMustParams. The
        // md5 branch and the fallback are identical: they sign the app key, the secret and the
        // timestamp re-formatted with the same df, which gives the same text as the timestamp
        // parameter.
        try {
            if ("md5".equals(this.signMethod)) {
                protocalMustParams.put(SIGN, FFCSUtils.signAppRequest(this.appKey, this.df.format(new Date(timestamp)), this.appSecret));
            } else if ("hmac".equals(this.signMethod)) {
                protocalMustParams.put(SIGN, FFCSUtils.signTopRequestNew(requestHolder, this.appSecret, true));
            } else {
                protocalMustParams.put(SIGN, FFCSUtils.signAppRequest(this.appKey, this.df.format(new Date(timestamp)), this.appSecret));
            }
        } catch (IOException e) {
            throw new ApiException(e);
        }

        // request URL is derived from the base URL each time, so the base stays unchanged
        String requestUrl = getServerUrl(this.serverUrl, request);
        // The URL is the getServerUrl result, then "?" and the mandatory query. "&" and the
        // optional query follow only when that query is non-empty, so no trailing separator is
        // left.
        StringBuffer urlSb = new StringBuffer(requestUrl);
        try {
            String sysMustQuery = WebUtils.buildQuery(requestHolder.getProtocalMustParams(), "UTF-8");
            String sysOptQuery = WebUtils.buildQuery(requestHolder.getProtocalOptParams(), "UTF-8");
            urlSb.append("?");
            urlSb.append(sysMustQuery);
            if ((sysOptQuery != null) & (sysOptQuery.length() > 0)) {
                urlSb.append("&");
                urlSb.append(sysOptQuery);
            }
        } catch (IOException e) {
            throw new ApiException(e);
        }

        String rsp = null;
        try {
            // Upload requests use the WebUtils.doPost overload that also takes their file items,
            // after FFCSUtils.cleanupMap is applied to the file map.
            if (request instanceof FFCSUploadRequest) {
            	FFCSUploadRequest<T> uRequest = (FFCSUploadRequest<T>) request;
                Map<String, FileItem> fileParams = FFCSUtils.cleanupMap(uRequest.getFileParams());
                rsp = WebUtils.doPost(urlSb.toString(), appParams, fileParams, this.connectTimeout, this.readTimeout, mContext);
            } else {
                rsp = WebUtils.doPost(urlSb.toString(), appParams, this.connectTimeout, this.readTimeout, mContext);
            }
        } catch (IOException e) {
            throw new ApiException(e);
        }

        result.put("rsp", rsp);
        result.put("textParams", appParams);
        result.put("protocalMustParams", protocalMustParams);
        result.put("protocalOptParams", protocalOptParams);
        result.put("url", urlSb.toString());

        return result;
    }

    public Boolean getNeedCheckRequest() {
        return this.needCheckRequest;
    }

    public void setNeedCheckRequest(Boolean needCheckRequest) {
        this.needCheckRequest = needCheckRequest;
    }
    
    /**
     * Decides the URL for one request from the base URL. doPost calls it once per request and
     * appends the query string to the result.
     */
    public abstract String getServerUrl(String serverUrl, FFCSRequest request);


    /**
     * Skips check, signing and all request parameters. It GETs the base serverUrl itself rather
     * than getServerUrl, and Gson maps the reply onto the response class by JSON field name.
     */
    @Override
	public <T extends FFCSResponse> T executeGet(FFCSRequest<T> request)
			throws ApiException {
    	Gson gson = new Gson();
    	String rsp;
		try {
			rsp = WebUtils.doGet(this.serverUrl, null, mContext);
		} catch (IOException e) {
			throw new ApiException(e);
		}
		return gson.fromJson(rsp, request.getResponseClass());
	}
    
    
}
