/*
 * Sends the five camera-platform requests as SOAP 1.1 calls through ksoap2 and turns each reply
 * into an int, CategoryTree or UserChannel lists, or a VauAddress. Every request method builds a
 * fresh HttpTransportSE from getHttpTransportSE, which reads GlobalEyeConstants.CMS_WSDL at that
 * moment and picks a direct or proxied connection then. Each method fills a SoapObject under
 * CMS_NAMESPACE, calls the operation with the same string as SOAP action, and reads the reply's
 * "out" property. A SoapFault while reading the reply is printed and yields 0 from
 * reqAuthorization or null from the others.
 */
package com.welravia.zhcity.net.ws;

import android.net.Proxy;
import android.util.Log;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.net.NetworkHttpManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GlobalEyeDataSoapOperator implements GlobalEyeDataOperator {
    private static final String TAG = "FFCS_QQY_SOAP";
    
    /**
     * 结果码
     */
    private int result = 0;

    /**
     * 没有默认代理主机时返回true
     */
    public boolean isGprsNet() {
        // getDefaultHost gives null when no system proxy is set, and that null case is what makes
        // this return true so getHttpTransportSE connects directly.
        String proxyHost = android.net.Proxy.getDefaultHost();
        return proxyHost == null;
    }
    
    public HttpTransportSE getHttpTransportSE() {
        HttpTransportSE ht = null;
        
        // A direct connection is used when there is no default proxy or when Wi-Fi is active; only
        // a configured proxy on a non-Wi-Fi network sends the call through the else branch.
        if (isGprsNet() == true || NetworkHttpManager.isWiFiActive(SurfingSceneApp.surfingSceneApp)) {
            ht = new HttpTransportSE(GlobalEyeConstants.CMS_WSDL);
        } else {
            // Both host and port come from Android's default proxy settings, the same host whose
            // presence made isGprsNet return false.
            java.net.Proxy p = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress( // create proxy object
                    android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
            ht = new HttpTransportSE(p, GlobalEyeConstants.CMS_WSDL);
        }
        
        return ht;
    }
    
    /**
     * Logs the endpoint and the raw request and response captures, which the transport only keeps
     * because each caller sets ht.debug to true before ht.call.
     */
    private void dumpSoapMesssage(HttpTransportSE ht) {
        Log.i(TAG, "WSDL>>" + GlobalEyeConstants.CMS_WSDL);
        Log.i(TAG, " DUMP >> " + ht.requestDump);
        Log.i(TAG, " DUMP << " + ht.responseDump);
    }
    
    @Override
    public int reqAuthorization(String account, String password, int accountType) {
        // Starts at LOGIN_FAIL so a null response or a SoapFault leaves the failure code as the
        // result.
        int loginResult = GlobalEyeConstants.LOGIN_FAIL;
        
        HttpTransportSE ht = getHttpTransportSE(); // create soap client
        ht.debug = true;
        
        SoapObject rpc = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqAuthorization");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // SOAP 1.1 with dotNet enabled is the envelope setup shared by all five requests, so a
        // change in what the server expects must be mirrored in every method.
        envelope.dotNet = true;
        envelope.bodyOut = rpc;

        rpc.addProperty("account", account);
        rpc.addProperty("password", password);
        rpc.addProperty("accountType", accountType);    //接口要求类型为int
        try {
            ht.call("reqAuthorization", envelope);
        } catch (IOException e) {
            e.printStackTrace();
            // Transport or XML errors return 0 immediately, before any response logging, matching
            // LOGIN_FAIL's value of 0.
            return 0;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return 0;
        }
        
        // the request dump carries the password, so only the response is logged
        Log.i(TAG, "WSDL>>" + GlobalEyeConstants.CMS_WSDL);
        Log.i(TAG, " DUMP << " + ht.responseDump);

        try {
            if (envelope.getResponse() != null) {
                // The out value is converted with toString and parsed, so a reply of "1" yields
                // LOGIN_SUCCESS; text that is not a number throws NumberFormatException out of
                // this method, since only SoapFault is caught here.
                loginResult = Integer.valueOf(((SoapObject) envelope.bodyIn).getProperty("out").toString());
            }
        } catch (SoapFault e) {
            e.printStackTrace();
        }
        
        return loginResult;
    }
    
    @Override
    public List<CategoryTree> reqCategoryTreeInfo(String account) {
        List<CategoryTree> userChannelList = null;
        // Stays 0 unless a reply with a positive resultCode is read, and only that case builds a
        // list; otherwise the method returns null rather than an empty list.
        int queryResult = GlobalEyeConstants.LOGIN_FAIL;
        // This local SoapObject shadows the int result field, so the assignments below touch only
        // the local and never the field behind getResult.
        SoapObject result = null;
        
        HttpTransportSE ht = getHttpTransportSE(); // create soap client
        ht.debug = true;
        
        SoapObject rpc = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqCategoryTreeInfo");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = rpc;

        rpc.addProperty("account", account);
        try {
            // Unlike reqAuthorization, a failed call is only printed, and the method goes on to
            // read whatever the envelope holds.
            ht.call("reqCategoryTreeInfo", envelope);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        
        dumpSoapMesssage(ht);
        
        try {
            if (envelope.getResponse() != null) {
               result = (SoapObject) envelope.bodyIn;
               result = (SoapObject) result.getProperty("out");
               queryResult = Integer.valueOf(result.getProperty("resultCode").toString());
            }
        } catch (SoapFault e) {
            e.printStackTrace();
        }
        
        // Example: resultCode "1" with three CategoryTreeInfoList children gives a list of three
        // entries in the server's order; resultCode "0" or "-1" skips this block and returns null.
        if (queryResult > 0) {
            SoapObject categoryList = (SoapObject) result.getProperty("CategoryTreeInfoList");
            int totalCount = categoryList.getPropertyCount();
            userChannelList = new ArrayList<CategoryTree>(totalCount);
            // Children are read by position, and each must carry CategoryName, CategoryID and PID,
            // whose toString values become the node's name, id and parent id.
            for (int categoryCount = 0; categoryCount < totalCount; categoryCount++) {
                SoapObject categoryTree = (SoapObject) categoryList.getProperty(categoryCount);
                CategoryTree categoryTreeObj = new CategoryTree();
                
                categoryTreeObj.setCategoryName(categoryTree.getProperty("CategoryName").toString());
                categoryTreeObj.setCategoryId(categoryTree.getProperty("CategoryID").toString());
                categoryTreeObj.setParentId(categoryTree.getProperty("PID").toString());
                userChannelList.add(categoryTreeObj);
            }

            Log.i(TAG, String.format("Query user category success"));
        }
        
        return userChannelList;
    }
    
    @Override
	public List<UserChannel> reqUserCategoryTreeChannelInfo(String account, String categoryID) {
        List<UserChannel> userChannelList = null;
        // Same contract as reqCategoryTreeInfo: a positive resultCode builds the list, anything
        // else returns null.
        int queryResult = 0;
        SoapObject result = null;

        HttpTransportSE ht = getHttpTransportSE(); // create soap client
        ht.debug = true;
        
        SoapObject rpc = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqUserCategoryTreeChannelInfo");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = rpc;

        rpc.addProperty("account", account);
        rpc.addProperty("categoryID", categoryID);

        try {
            ht.call("reqUserCategoryTreeChannelInfo", envelope);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        
        dumpSoapMesssage(ht);

        try {
            if (envelope.getResponse() != null) {
               result = (SoapObject) envelope.bodyIn;
               result = (SoapObject) result.getProperty("out");
               queryResult = Integer.valueOf(result.getProperty("resultCode").toString());
            }
        } catch (SoapFault e) {
            e.printStackTrace();
        }

        if (queryResult > 0) {
            // Channels come from the userChannelList child; each entry is expected to hold userId,
            // puId_ChannelNo, puName and a nested puProperty object.
            SoapObject channelList = (SoapObject) result.getProperty("userChannelList");
            int totalCount = channelList.getPropertyCount();
            userChannelList = new ArrayList<UserChannel>(totalCount);
            for (int categoryCount = 0; categoryCount < totalCount; categoryCount++) {
                SoapObject userChannel = (SoapObject) channelList.getProperty(categoryCount);
                UserChannel userChannelObj = new UserChannel();
                
                userChannelObj.setUserId(userChannel.getProperty("userId").toString());
                userChannelObj.setPuIdAndChannelNo(userChannel.getProperty("puId_ChannelNo").toString());
                userChannelObj.setPuName(userChannel.getProperty("puName").toString());
                SoapObject puProperty = (SoapObject)userChannel.getProperty("puProperty");
                // Each device flag is read from the nested puProperty object and is true only when
                // its text is exactly "1"; "0", "true" or an empty value all give false.
                userChannelObj.setOnline(puProperty.getProperty("online").toString().equals("1")? true: false);
                userChannelObj.setPlaybackFlag(puProperty.getProperty("playbackFlag").toString().equals("1")? true: false);
                userChannelObj.setPtzFlag(puProperty.getProperty("ptzFlag").toString().equals("1")? true: false);
                userChannelList.add(userChannelObj);
            }
            
            Log.i(TAG, String.format("Query user channels success"));
        }
        
        return userChannelList;
    }
    
    @Override
    public VauAddress reqVauAdd(String puId_ChannelNo, final String m_cuIp, final int streamingType) {
        HttpTransportSE ht = getHttpTransportSE(); // create soap client
        ht.debug = true;
        
        SoapObject rpc = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqVauAdd");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.bodyOut = rpc;

        rpc.addProperty("puId_ChannelNo", puId_ChannelNo);
        rpc.addProperty("m_cuIp", m_cuIp);
        rpc.addProperty("streamingType", streamingType);

        try {
            ht.call("reqVauAdd", envelope);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        
        dumpSoapMesssage(ht);

        try {
            if (envelope.getResponse() != null) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                
                SoapObject vauAddObj = (SoapObject)result.getProperty("out");
                // Success depends on the RTSP address alone. PTZ address and port are copied when
                // present, but without vauRtspAdd the method returns null even if PTZ fields
                // arrived.
                if (vauAddObj != null) {
                    VauAddress address = new VauAddress();
                    if (vauAddObj.hasProperty("vauPtzAdd")) {
                        address.setVauPtzAdd(vauAddObj.getProperty("vauPtzAdd").toString());
                    }
                    if (vauAddObj.hasProperty("vauPtzPort")) {
                        address.setVauPtzPort(vauAddObj.getProperty("vauPtzPort").toString());
                    }
                    
                    if (vauAddObj.hasProperty("vauRtspAdd")) {
                        address.setVauRtspAdd(vauAddObj.getProperty("vauRtspAdd").toString());
                        
                        // The RTSP port is optional; a reply with vauRtspAdd but no vauRtspPort
                        // still succeeds and leaves the port null.
                        if (vauAddObj.hasProperty("vauRtspPort")) {
                            address.setVauRtspPort(vauAddObj.getProperty("vauRtspPort").toString());
                        }

                        Log.i(TAG, String.format("Query pu vau address success"));
                        return address;
                    } else {
                        Log.i(TAG, String.format("Query pu vau address failed"));
                        return null;
                    }
                }
            }
        } catch (SoapFault e) {
            e.printStackTrace();
        }

        // Reached when the response or its out property is null, or after a SoapFault.
        return null;
    } 
    
    /**
     * 查询用户的通道信息
     */
    @Override
    public List<UserChannel> reqUserChannelInfo(String account) {
        HttpTransportSE ht = getHttpTransportSE(); // create soap client
        ht.debug = true;
        
        // This operation name and the SOAP action below start with a capital R, unlike the other
        // four requests, and both strings must match the server's operation exactly.
        SoapObject rpc = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "ReqUserChannelInfo");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        
        envelope.dotNet = true;
        envelope.bodyOut = rpc;

        rpc.addProperty("account", account);

        try {
            ht.call("ReqUserChannelInfo", envelope);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        
        dumpSoapMesssage(ht);

        try {
            if (envelope.getResponse() != null) {
                SoapObject result = (SoapObject) envelope.bodyIn;
                
                result = (SoapObject) result.getProperty("out");
                // Only a positive resultCode returns a list; zero or a negative code falls through
                // to the null at the end.
                int queryResult = Integer.valueOf(result.getProperty("resultCode").toString());
                if (queryResult > 0) {
                    SoapObject channelList = (SoapObject) result.getProperty("userChannelList");
                    int totalCount = channelList.getPropertyCount();
                    // Built the same way as in reqUserCategoryTreeChannelInfo, including the
                    // exact-"1" rule for the three flags.
                    List<UserChannel> userChannelList = new ArrayList<UserChannel>(totalCount);
                    for (int categoryCount = 0; categoryCount < totalCount; categoryCount++) {
                        SoapObject userChannel = (SoapObject) channelList.getProperty(categoryCount);
                        UserChannel userChannelObj = new UserChannel();
                        
                        userChannelObj.setUserId(userChannel.getProperty("userId").toString());
                        userChannelObj.setPuIdAndChannelNo(userChannel.getProperty("puId_ChannelNo").toString());
                        userChannelObj.setPuName(userChannel.getProperty("puName").toString());
                        SoapObject puProperty = (SoapObject)userChannel.getProperty("puProperty");
                        userChannelObj.setOnline(puProperty.getProperty("online").toString().equals("1") ? true : false);
                        userChannelObj.setPlaybackFlag(puProperty.getProperty("playbackFlag").toString().equals("1") ? true
                                : false);
                        userChannelObj.setPtzFlag(puProperty.getProperty("ptzFlag").toString().equals("1") ? true : false);
                        userChannelList.add(userChannelObj);
                    }

                    Log.i(TAG, String.format("Query user channel info success"));
                    return userChannelList;
                }
            }
        } catch (SoapFault e) {
            e.printStackTrace();
        } 
        
        return null;
    }

    /**
     * The field changes only through setResult; none of the request methods here write it.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
