package oms.mmc.fortunetelling.login.activity;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * The account screens' form POSTs to the account API.
 */
final class AccountRequests {
    private AccountRequests() {
    }

    /** POSTs the app key and the name/value pairs to {@code url}. */
    static void post(String url, HttpCallback callback, String... params) {
        HttpRequest.Builder builder = new HttpRequest.Builder(url);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParam(params[i], params[i + 1]);
        }
        HttpManager.getInstance(null).send(builder.build(), callback);
    }

    /** As {@link #post}, signed with the stored account ("userid", "password"). */
    static void postAsUser(String url, HttpCallback callback, String... params) {
        UserManager user = UserManager.getInstance();
        String[] all = new String[params.length + 4];
        all[0] = "userid";
        all[1] = user.getValue("userid");
        all[2] = "password";
        all[3] = user.getValue("password");
        System.arraycopy(params, 0, all, 4, params.length);
        post(url, callback, all);
    }
}
