package oms.mmc.fortunetelling.baselibrary.api;

import com.velviria.base.http.ApiOrigin;
import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

/**
 * The app's calls to the maker's API. Each sends one request through {@link HttpManager} with
 * the common params; the answer is the JSON envelope read by {@link BannerParser}. Versioned
 * calls send the version the app holds, and the server gives a section only when it has a newer
 * one.
 */
public class HttpApi {
    static final String APP_CONFIG_URL = ApiConfig.API_BASE_URL + "System_getAppConfig";
    static final String RANK_URL = ApiConfig.API_BASE_URL + "APPINDEX_getRank";
    static final String APP_LIST_URL = ApiConfig.API_BASE_URL + "Activity_getHoverButton";
    static final String FUNCTION_BAR_URL = ApiConfig.API_BASE_URL + "APPINDEX_getFunctionBar";
    static final String CARD_COLUMN_URL = ApiConfig.API_BASE_URL + "APPINDEX_getCardColumn";
    static final String SAVE_RECORD_URL = ApiConfig.API_BASE_URL + "Log_savePluginRecord";
    static final String REGISTER_PROFILE_URL = ApiConfig.API_BASE_URL + "MemberInfo_registerProfile";
    static final String BIND_EMAIL_URL = ApiConfig.API_BASE_URL + "MemberInfo_bindEmail";
    static final String DEVICE_DATA_URL = ApiConfig.API_BASE_URL + "MemberInfo_getDeviceData";

    protected HttpApi() {
    }

    /** The app's key for the maker's API: {@code API_APPKEY} in assets/app.properties. */
    public static String getAppKey() {
        String key = ApiOrigin.appProperty(null, "API_APPKEY");
        return key != null ? key : "";
    }

    public static void addCommonParams(HttpRequest.Builder builder) {
        builder.addParam("appkey", getAppKey());
    }

    private static void send(String url, int method, HttpCallback callback, Object... params) {
        HttpRequest.Builder builder = new HttpRequest.Builder(url);
        builder.method = method;
        addCommonParams(builder);
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParam((String) params[i], params[i + 1]);
        }
        HttpManager.getInstance(null).send(builder.build(), callback);
    }

    // home sections

    /** The banner section. */
    public static void getAppConfig(HttpCallback callback) {
        send(APP_CONFIG_URL, 0, callback);
    }

    /** The category section, when newer than {@code version}. */
    public static void getVersionInfo(long version, HttpCallback callback) {
        send(ApiConfig.APP_CATEGORY_URL, 0, callback, "version", version);
    }

    /** List {@code type} (1 newest, 2 hottest), when newer than {@code version}. */
    public static void getListByType(long version, HttpCallback callback, int type) {
        send(ApiConfig.APPINDEX_LIST_URL, 0, callback, "version", version, "type", type);
    }

    /** The recommended section, when newer than {@code version}. */
    public static void getChannelVersion(long version, HttpCallback callback) {
        send(ApiConfig.APP_RECOMMEND_URL, 0, callback, "version", version);
    }

    /** The recommended-apps section, when newer than {@code version}. */
    public static void getFantiByVersion(long version, HttpCallback callback) {
        send(ApiConfig.APPINDEX_RECOMMEND_URL, 0, callback, "version", version);
    }

    /** The ranking section, when newer than {@code version}. */
    public static void getFantiVersion(String version, HttpCallback callback) {
        send(RANK_URL, 0, callback, "version", version);
    }

    /** The hover-button config. */
    public static void getAppList(HttpCallback callback) {
        send(APP_LIST_URL, 0, callback);
    }

    /** The function-bar section, when newer than {@code version}. */
    public static void getSubCategoriesByImsi(long version, HttpCallback callback) {
        send(FUNCTION_BAR_URL, 0, callback, "version", version);
    }

    /** The card-column section, when newer than {@code version}. */
    public static void getCategoryData(long version, HttpCallback callback) {
        send(CARD_COLUMN_URL, 0, callback, "version", version);
    }

    /** Uploads the plugin usage record of a device (user id null when nobody is logged in). */
    public static void saveRecord(String deviceId, String userId, int nextTime, String data, HttpCallback callback) {
        send(SAVE_RECORD_URL, 1, callback, "devicesn", deviceId, "userid", userId == null ? "" : userId,
                "nexttime", nextTime, "data", data);
    }

    // user

    public static void login(String appKey, String userId, String password, String version, HttpCallback callback) {
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.LOGIN_URL);
        builder.method = 1;
        builder.addParam("appkey", appKey).addParam("userId", userId).addParam("userPW", password)
                .addParam("app_version", version);
        HttpManager.getInstance(null).send(builder.build(), callback);
    }

    public static void getUserInfo(String userName, HttpCallback callback) {
        send(ApiConfig.USER_INFO_URL, 1, callback, "username", userName);
    }

    public static void registerProfile(String userId, String password, String name, String sex, String work,
                                       String love, String birthday, HttpCallback callback) {
        send(REGISTER_PROFILE_URL, 1, callback, "userid", userId, "password", password, "name", name, "sex", sex,
                "work", work, "love", love, "birthday", birthday);
    }

    public static void bindEmail(String appKey, String userId, String type, String email, HttpCallback callback) {
        HttpRequest.Builder builder = new HttpRequest.Builder(BIND_EMAIL_URL);
        builder.method = 1;
        builder.addParam("appkey", appKey).addParam("userid", userId).addParam("type", type).addParam("email", email);
        HttpManager.getInstance(null).send(builder.build(), callback);
    }

    public static void getDeviceData(String deviceId, HttpCallback callback) {
        send(DEVICE_DATA_URL, 1, callback, "devicesn", deviceId);
    }

    public static void checkMessageVersion(long userId, String type, HttpCallback callback) {
        send(ApiConfig.MESSAGE_LIST_URL, 0, callback, "userid", userId, "type", type);
    }

    // orders, score, prizes

    /** One page of the user's orders at {@code url}; {@code status} "1" paid, "0" unpaid. */
    public static void getProductPage(String url, String userName, String token, int page, String status,
                                      HttpCallback callback) {
        send(url, 1, callback, "username", userName, "token", token, "page", page, "status", status);
    }

    /** Sends an encrypted order list with its signature. */
    public static void submitContent(String content, String sign, HttpCallback callback) {
        send(ApiConfig.ORDER_SYNC_URL, 1, callback, "content", content, "sign", sign);
    }

    public static void requestScoreOrder(String userId, int score, String orderId, HttpCallback callback) {
        send(ApiConfig.SCORE_HANDLE_URL, 1, callback, "userid", userId, "score", score, "orderid", orderId);
    }

    public static void redeemPrize(long userId, String extra, HttpCallback callback) {
        send(ApiConfig.PRIZE_GET_URL, 1, callback, "userid", userId, "extra", extra);
    }

    public static void getUserPageList(long userId, int page, int pageSize, HttpCallback callback) {
        send(ApiConfig.PRAY_WISH_PAGE_URL, 0, callback, "userid", userId, "page", page, "pagesize", pageSize);
    }
}
