package oms.mmc.fortunetelling.corelibrary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.dao.DaoItem;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.util.AppUtil;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.util.OnlineConfig;

/**
 * The signed-in user: the account (keys "userid", the account name, and "password", its encoded
 * form), the profile JSON the server gave for it ("userinfo") and the "third_party" flag, kept in
 * the {@link #store}.
 *
 * <p>Listeners (any of the register names) hear the local broadcast {@link #ACTION_USER_CHANGE},
 * sent when the stored profile changes: on sign-in, on a refresh that brings a different profile,
 * on logout. A refresh that brings the same profile sends nothing, so a listener that itself
 * refreshes (the profile screen re-sends its login on each change) settles.
 */
public final class UserManager implements oms.mmc.fortunetelling.baselibrary.pay.UserManager {
    public static final String ACTION_USER_CHANGE = "lingji_userinfo_change";

    /** Cached answers that belong to the signed-in user; logout clears them. */
    static final String[] USER_CACHES = {"pay_order", "nopay_order", "score_order", "prize_data", "user_message"};

    private static UserManager instance;

    private final Context context;
    public final Store store;

    private String parsedJson;
    private UserInfo parsed;

    /** The account store: strings under keys, kept in the app's preferences. */
    public static final class Store {
        private final SharedPreferences prefs;

        Store(Context context) {
            prefs = context.getSharedPreferences("lingji_user", Context.MODE_PRIVATE);
        }

        public void put(String key, String value) {
            prefs.edit().putString(key, value).commit();
        }

        public String get(String key) {
            return prefs.getString(key, null);
        }

        void clear() {
            prefs.edit().clear().commit();
        }
    }

    private UserManager(Context context) {
        this.context = context;
        this.store = new Store(context);
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserManager(app);
        }
    }

    /** The manager of the running application (made on first use). */
    public static synchronized UserManager getInstance() {
        init(AppUtil.getApplication());
        return instance;
    }

    // listeners

    public static void registerUserInfoReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_USER_CHANGE));
    }

    public static void unregisterUserInfoReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        registerUserInfoReceiver(context, receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregisterUserInfoReceiver(context, receiver);
    }

    public static void addUserChangeListener(Context context, BroadcastReceiver receiver) {
        registerUserInfoReceiver(context, receiver);
    }

    public static void removeUserChangeListener(Context context, BroadcastReceiver receiver) {
        unregisterUserInfoReceiver(context, receiver);
    }

    public static void registerObserver(Context context, BroadcastReceiver receiver) {
        registerUserInfoReceiver(context, receiver);
    }

    public static void unregisterObserver(Context context, BroadcastReceiver receiver) {
        unregisterUserInfoReceiver(context, receiver);
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        registerUserInfoReceiver(context, receiver);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        unregisterUserInfoReceiver(context, receiver);
    }

    private void notifyChange() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_USER_CHANGE));
    }

    // account

    /** A stored value ("userid", "password", ...), or null. */
    public String getValue(String key) {
        return store.get(key);
    }

    /** The same as {@link #getValue}. */
    public String getString(String key) {
        return store.get(key);
    }

    /** A stored flag, kept as the text "true" or "false". */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(store.get(key));
    }

    /** Keeps the account (name and encoded password) that is signing in. */
    public synchronized void saveAccount(String userId, String password) {
        store.put("userid", userId);
        store.put("password", password);
    }

    /** Keeps the account that orders made before sign-in are saved to. */
    public synchronized void saveOrderAccount(String userId, String password) {
        store.put("order_userid", userId);
        store.put("order_password", password);
    }

    /** Keeps the profile JSON of the signed-in account; listeners hear of it when it changed. */
    public void saveUserInfo(String json) {
        boolean changed;
        synchronized (this) {
            changed = json != null && !json.equals(store.get("userinfo"));
            if (changed) {
                store.put("userinfo", json);
            }
        }
        if (changed) {
            notifyChange();
        }
    }

    @Override
    public synchronized UserInfo getUserInfo() {
        String json = store.get("userinfo");
        if (StringUtils.isEmpty(store.get("userid")) || json == null) {
            return null;
        }
        if (!json.equals(parsedJson)) {
            parsed = UserInfo.parse(json);
            parsedJson = json;
        }
        return parsed;
    }

    @Override
    public UserInfo getUser() {
        return getUserInfo();
    }

    @Override
    public UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    @Override
    public boolean isEnabled() {
        return isLogin();
    }

    @Override
    public void refresh() {
        final String userId = store.get("userid");
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        HttpApi.getUserInfo(userId, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                ApiResult result = BannerParser.parse(content);
                // The answer counts only if the same account is still signed in.
                if (result.getStatus() == 1 && userId.equals(store.get("userid"))) {
                    saveUserInfo(result.getContent());
                }
            }
        });
    }

    @Override
    public void refreshUser() {
        refresh();
    }

    /** Forgets the account and its profile and clears the cached answers that were the user's. */
    public void logout() {
        synchronized (this) {
            store.clear();
            parsed = null;
            parsedJson = null;
        }
        for (String key : USER_CACHES) {
            DaoItem item = new DaoItem();
            item.name = key;
            item.value = "";
            item.flag = false;
            ConfigHelper.save(item);
        }
        notifyChange();
    }

    /** Loads the head image of the signed-in user; the callback gets null when there is none. */
    public void loadPortrait(final ResultCallback<Bitmap> callback) {
        UserInfo user = getUserInfo();
        if (user == null || StringUtils.isEmpty(user.getImagUrl())) {
            callback.onResult(null);
            return;
        }
        HttpManager.getInstance(context).send(new HttpRequest.Builder(user.getImagUrl()).build(), new HttpCallback() {
            private Bitmap bitmap;

            @Override
            public void onResponse(HttpResponse response) {
                bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
            }

            @Override
            public void onSuccess(String content) {
                callback.onResult(bitmap);
            }

            @Override
            public void onError(HttpError error) {
                callback.onResult(null);
            }
        });
    }

    @Override
    public String getChannel() {
        return AppSettings.getInstance().channel;
    }

    @Override
    public String getConfigValue(String key) {
        return OnlineConfig.getValue(context, key);
    }
}
