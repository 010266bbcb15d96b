/*
 * Holds the endpoint addresses, SOAP namespace, stream-type codes and login result codes that the
 * SOAP operator reads. Most fields are public, static and not final. A value assigned at runtime,
 * such as a new CMS_WSDL, is therefore seen by every later request built through
 * getHttpTransportSE.
 */
package com.welravia.zhcity.net.ws;

import cn.welravia.config.Server;

import java.util.List;

public class GlobalEyeConstants {

    /** 客户端地址 */
    public static String ADDRESS = "0.0.0.0";

    /**
     * 标准控制中心接口
     */
    public static String CMS_WSDL = Server.url("http://203.0.113.1:8080/wsformge/services/GEForMsp");

    public static String PSS_ADDRESS = Server.url("http://203.0.113.2/service");

    /**
     * 标准控制接口命名空间
     */
    public static String CMS_NAMESPACE = "GEForMsp";

    // 用户默认cu地址
    public static String DEAULT_CUIP = "0.0.0.0";
    // 数据流类型
    public static int STREAMINGTYPE_NORMAL = 0;
    public static int STREAMINGTYPE_CDMA1x = 1;
    public static int STREAMINGTYPE_EVDO = 2;
    public static int STREAMINGTYPE_RESERVED = 3;
    // SIP端口
    public static int PORT = 5060;
    // 登录成功
    public static int LOGIN_SUCCESS = 1;
    /**
     * reqAuthorization starts from this 0 and returns it on failure; a server reply of 1 matches
     * LOGIN_SUCCESS.
     */
    public static int LOGIN_FAIL = 0;

    public static String STREAM_TYPE[] = { "NORMAL", "CDMA 1x", "EVDO" };

    /**
     * Parallel to STREAM_TYPE: the label at index i names the code at index i, so index 1 pairs
     * "CDMA 1x" with 1; STREAMINGTYPE_RESERVED (3) has no entry in either array.
     */
    public static int[] STREAM_TYPE_VALUE = { STREAMINGTYPE_NORMAL, STREAMINGTYPE_CDMA1x, STREAMINGTYPE_EVDO };

    
    public static List<GlobalEyeTypeEntity> eyeTypeEntities;
    public static int nettype = 0;
    /**
     * 各环境的控制中心接口地址
     */
    
    public static final String[] CMS_WSDLS = new String[] {
        Server.url("http://203.0.113.1:8080/wsformge/services/GEForMsp"),
        Server.url("http://203.0.113.3:8080/wsformge/services/GEForMsp"),
        Server.url("http://203.0.113.4:8080/wsformge/services/GEForMsp"),
        Server.url("http://203.0.113.5:8080/wsformge/services/GEForMsp"),
        Server.url("http://203.0.113.6:18081/viss/services/GEForMspHttpPort?wsdl"),
        Server.url("http://203.0.113.1:8080/wsformge/services/GEForMsp"),
        Server.url("http://203.0.113.1:8080/wsformge/services/GEForMsp"),
        Server.url("http://203.0.113.7:8080/wsformge/services/GEForMsp"),
        Server.url("http://203.0.113.1:8080/wsformge/services/GEForMsp")};

}
