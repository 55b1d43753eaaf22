// Stand-in for ShareSDK's per-platform account record (cn.sharesdk.framework). Every value stays
// null until Platform.showUser signs in.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String token;
    String tokenSecret;
    String userGender;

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
