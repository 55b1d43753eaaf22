package oms.mmc.fortunetelling.corelibrary.model;

import java.util.HashMap;

/**
 * A third-party account as the sign-in platform gives it: its user info map (WeChat's keys
 * nickname, city, province, country, headimgurl, unionid) and the platform's id, token and gender.
 */
public class Open {
    public String openId;
    public String token;
    public String secret;
    public String sex;
    public String openType;
    public String nickname;
    public String address;
    public String area;
    public String country;
    public String avatar;
    public String unionid;

    public static Open parseOpen(String platform, HashMap<String, Object> info) {
        Open open = new Open();
        open.openType = platform;
        if (info != null) {
            open.nickname = value(info, "nickname");
            open.address = value(info, "city");
            open.area = value(info, "province");
            open.country = value(info, "country");
            open.avatar = value(info, "headimgurl");
            open.unionid = value(info, "unionid");
        }
        return open;
    }

    private static String value(HashMap<String, Object> info, String key) {
        Object v = info.get(key);
        return v == null ? null : String.valueOf(v);
    }
}
