// Stand-in for the sign-in platforms' account service (a WeChat account signed in on this machine),
// which the app's web pages use to sign their user in: standin/platform/user answers the account
// kept under "platform_accounts" for the platform named, with a new access token each time.
package standin.server;

import com.google.gson.JsonObject;

import java.util.UUID;

final class WebEndpoints {
    private WebEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("standin/platform/user", (r, store) -> {
            String platform = r.param("platform", "");
            JsonObject accounts = store.has("platform_accounts") ? store.getAsJsonObject("platform_accounts") : null;
            if (accounts == null || !accounts.has(platform)) {
                return StandInServer.fail(0, "no " + platform + " account");
            }
            JsonObject account = accounts.getAsJsonObject(platform);
            account.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            return StandInServer.ok(account.deepCopy());
        });
    }
}
