// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (no reachable registry serves ShareSDK).
// The share service is not rebuilt: a platform is its name, its account record and a sign-in.
// The platform's own servers cannot be reached: showUser signs in through the backend stand-in
// (<origin>/standin/platform/user), which keeps the platform accounts.
package cn.sharesdk.framework;

import com.velviria.base.http.ApiOrigin;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Platform {
    private static final OkHttpClient client = new OkHttpClient();
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in to this platform's account on this machine and hands its profile to the listener;
     * the account record then holds its id, a new token and its gender ("m"/"f"). Runs on the
     * caller's thread (call it off the main thread). The account argument is not used.
     */
    public void showUser(String account) {
        String origin = ShareSDK.context == null ? null : ApiOrigin.get(ShareSDK.context);
        if (origin == null) {
            listener.onError(this, 0, new IllegalStateException("no API origin"));
            return;
        }
        Request request = new Request.Builder().url(origin + "/standin/platform/user")
                .post(new FormBody.Builder().add("platform", name).build()).build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            if (answer.optInt("status") != 1) {
                listener.onError(this, 0, new IOException(answer.optString("message")));
                return;
            }
            JSONObject user = answer.getJSONObject("content");
            HashMap<String, Object> res = new HashMap<>();
            for (Iterator<String> keys = user.keys(); keys.hasNext(); ) {
                String key = keys.next();
                res.put(key, user.get(key));
            }
            db.userId = user.optString("openid");
            db.token = user.optString("access_token");
            int sex = user.optInt("sex");
            db.userGender = sex == 1 ? "m" : sex == 2 ? "f" : null;
            listener.onComplete(this, 0, res);
        } catch (IOException | JSONException e) {
            listener.onError(this, 0, e);
        }
    }
}
