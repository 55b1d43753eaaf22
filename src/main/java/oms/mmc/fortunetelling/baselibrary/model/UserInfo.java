package oms.mmc.fortunetelling.baselibrary.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile, read from the JSON the user-info call answers with (keys as in
 * {@link #parse}).
 */
public class UserInfo {
    private long id;  // the user's number
    private String userName;  // the account name (phone, e-mail or name)
    private String name;  // the shown name
    private int sex;  // 0 male, 1 female, -1 not given
    private int year;
    private int month;
    private int day;
    private int hour;
    private String email;
    private String mobilePhone;
    private int verifyemail;  // 1 when the e-mail is confirmed
    private int verifyPhone;  // 1 when the phone is confirmed
    private int unBindEmail;  // 1 when the e-mail may be unbound
    private int unBindMobilephone;  // 1 when the phone may be unbound
    private int socre;  // the points
    private int work;  // 0-7, -1 not given
    private int love;  // 0-3, -1 not given
    private String imagUrl;  // the head image address
    private String qq;
    private String country;
    private String province;
    private String city;
    private int constellation;  // 0-11
    private int showBirhtday;  // 0 hides the birthday from others
    private int showPhone;  // 0 hides the phone
    private int showQQ;  // 0 hides the QQ number

    /** The profile in {@code json}, or null when it is not a JSON object. */
    public static UserInfo parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            UserInfo u = new UserInfo();
            u.id = o.optLong("id");
            u.userName = o.isNull("username") ? null : o.optString("username");
            u.name = o.isNull("name") ? null : o.optString("name");
            u.sex = o.optInt("sex", -1);
            u.year = o.optInt("year", 0);
            u.month = o.optInt("month", 0);
            u.day = o.optInt("day", 0);
            u.hour = o.optInt("hour", 0);
            u.email = o.isNull("email") ? null : o.optString("email");
            u.mobilePhone = o.isNull("mobilephone") ? null : o.optString("mobilephone");
            u.verifyemail = o.optInt("verifyemail", 0);
            u.verifyPhone = o.optInt("verifyphone", 0);
            u.unBindEmail = o.optInt("unbindemail", 0);
            u.unBindMobilephone = o.optInt("unbindmobilephone", 0);
            u.socre = o.optInt("score", 0);
            u.work = o.optInt("work", -1);
            u.love = o.optInt("love", -1);
            u.imagUrl = o.isNull("imagurl") ? null : o.optString("imagurl");
            u.qq = o.isNull("qq") ? null : o.optString("qq");
            u.country = o.isNull("country") ? null : o.optString("country");
            u.province = o.isNull("province") ? null : o.optString("province");
            u.city = o.isNull("city") ? null : o.optString("city");
            u.constellation = o.optInt("constellation", 0);
            u.showBirhtday = o.optInt("showbirthday", 0);
            u.showPhone = o.optInt("showphone", 0);
            u.showQQ = o.optInt("showqq", 0);
            return u;
        } catch (JSONException e) {
            return null;
        }
    }

    /** True when the profile is complete: name, birth date, sex, work and love all given. */
    public boolean checkUserInfo() {
        return name != null && name.trim().length() > 0 && year > 0 && sex >= 0 && work >= 0 && love >= 0;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getVerifyemail() {
        return verifyemail;
    }

    public int getVerifyPhone() {
        return verifyPhone;
    }

    public int getUnBindEmail() {
        return unBindEmail;
    }

    public int getUnBindMobilephone() {
        return unBindMobilephone;
    }

    public int getSocre() {
        return socre;
    }

    public int getWork() {
        return work;
    }

    public int getLove() {
        return love;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public String getQq() {
        return qq;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getConstellation() {
        return constellation;
    }

    public int getShowBirhtday() {
        return showBirhtday;
    }

    public int getShowPhone() {
        return showPhone;
    }

    public int getShowQQ() {
        return showQQ;
    }
}
