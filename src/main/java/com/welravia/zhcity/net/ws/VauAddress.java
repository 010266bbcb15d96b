/*
 * Carries the PTZ and RTSP endpoints assigned to one channel, each address and port kept as the
 * string the server sent rather than parsed as a number. reqVauAdd sets only the fields present in
 * the reply. On an object it returns, vauRtspAdd is set while the other three may be null.
 */
package com.welravia.zhcity.net.ws;

import java.io.Serializable;

/**
 * 用户所分配的VAU地址信息
 */
public class VauAddress implements Serializable{
    
    /**
     * 分配的Vau PTZ服务地址
     */
    private String vauPtzAdd;
    
    /**
     * 分配的Vau PTZ服务端口
     */
    private String vauPtzPort;
    
    /**
     * 分配的VAU RTSP服务地址
     */
    private String vauRtspAdd;
    
    /**
     * 分配的VAU RTSP服务端口
     */
    private String vauRtspPort;

    public String getVauPtzAdd() {
        return vauPtzAdd;
    }

    public void setVauPtzAdd(String vauPtzAdd) {
        this.vauPtzAdd = vauPtzAdd;
    }

    public String getVauPtzPort() {
        return vauPtzPort;
    }

    public void setVauPtzPort(String vauPtzPort) {
        this.vauPtzPort = vauPtzPort;
    }

    public String getVauRtspAdd() {
        return vauRtspAdd;
    }

    public void setVauRtspAdd(String vauRtspAdd) {
        this.vauRtspAdd = vauRtspAdd;
    }

    public String getVauRtspPort() {
        return vauRtspPort;
    }

    public void setVauRtspPort(String vauRtspPort) {
        this.vauRtspPort = vauRtspPort;
    }

}
