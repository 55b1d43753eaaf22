// Stand-in for ShareSDK's per-platform account record (cn.sharesdk.framework). The stand-in signs
// in to no platform, so every value stays null until something stores one.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;
    private String tokenSecret;
    private String userGender;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getUserGender() {
        return userGender;
    }
}
