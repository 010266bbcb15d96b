/*
 * Holds one camera channel parsed from the channel list replies. The ids and device name are
 * stored as the server sent them, and the three booleans are true only where the reply flag was
 * "1". Values are set only through the setters, with no validation or derivation here.
 */
package com.welravia.zhcity.net.ws;

/**
 * 用户通道信息
 */
public class UserChannel{
    /**
     * 用户id
     */
    private String userId;
    
    /**
     * 编号
     */
    private String puIdAndChannelNo;
    
    /**
     * 前端设备名称
     */
    private String puName;
    
    /**
     * 是否在线
     */
    private boolean online;
    
    /**
     * 回放标识
     */
    private boolean playbackFlag;
    
    /**
     * 是否支持摄像头云台控制
     */
    private boolean ptzFlag;
    /**
     * The channel-list parsing never sets this, so it stays null until setVauAddress is called;
     * reqVauAdd is the method in this package that produces a VauAddress.
     */
    private VauAddress vauAddress;
    

    public VauAddress getVauAddress() {
        return vauAddress;
    }

    public void setVauAddress(VauAddress vauAddress) {
        this.vauAddress = vauAddress;
    }

    public String getPuIdAndChannelNo() {
        return puIdAndChannelNo;
    }

    public void setPuIdAndChannelNo(String puIdAndChannelNo) {
        this.puIdAndChannelNo = puIdAndChannelNo;
    }

    public String getPuName() {
        return puName;
    }

    public void setPuName(String puName) {
        this.puName = puName;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isPlaybackFlag() {
        return playbackFlag;
    }

    public void setPlaybackFlag(boolean playbackFlag) {
        this.playbackFlag = playbackFlag;
    }

    public boolean isPtzFlag() {
        return ptzFlag;
    }

    public void setPtzFlag(boolean ptzFlag) {
        this.ptzFlag = ptzFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
