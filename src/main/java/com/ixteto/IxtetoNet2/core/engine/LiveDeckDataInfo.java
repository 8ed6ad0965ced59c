/*
 * Mutable holder for live-stream display and push-stream settings, plus a command string, app
 * version and login info. Each field is read and written through plain accessors that do no
 * checks, so callers are responsible for keeping the values consistent.
 */
package com.ixteto.IxtetoNet2.core.engine;

import com.ixteto.IxtetoNet2.nest.entity.NettyLoginInfo;

public class LiveDeckDataInfo {
    /**
     * The display flags are strings rather than booleans: flightInfo starts as "show" and
     * fullScreen as "hide".
     */
    private String flightInfo = "show";//是否显示飞行参数
    private String rtmp_url; //推流
    /**
     * A new instance reports streaming as off, because a primitive boolean starts false.
     */
    private boolean state; //推流状态
    private String fullScreen = "hide"; //显示全屏模式
    private String language = "en"; //语言 默认英文
    private String appVer;
    private String command;
    /**
     * Null until setLoginInfo is called, and toString then prints null for it.
     */
    private NettyLoginInfo loginInfo;

    public NettyLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(NettyLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(String flightInfo) {
        this.flightInfo = flightInfo;
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        // fullScreen is not included here, so instances that differ only in that flag print
        // identically.
        return "LiveDeckDataInfo{" +
                "flightInfo='" + flightInfo + '\'' +
                ", rtmp_url='" + rtmp_url + '\'' +
                ", state=" + state +
                ", language='" + language + '\'' +
                ", appVer='" + appVer + '\'' +
                ", command='" + command + '\'' +
                ", loginInfo=" + loginInfo +
                '}';
    }
}
