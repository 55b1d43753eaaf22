package com.velviria.push.core.model;

/**
 * What the push server is told about this device when it first registers.
 */
public class PushInfo {
    public String channel;
    public String packageName;
    public String versionName;
    public String uniqueId;
    public String deviceToken;
    public String appId;
    public String systemVersion;
    public String language;
    public String networkType;
    public String deviceModel;
    /** 2 = Android. */
    public int platform;
}
