package oms.mmc.fortunetelling.login.account;

import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * After a successful login the device's data is asked for; whatever it answers, the sign-in goes
 * on with the account the login saved.
 */
final class DeviceDataCallback extends HttpCallback {
    final SaveOrderLogin parent;

    DeviceDataCallback(SaveOrderLogin parent) {
        this.parent = parent;
    }

    @Override
    public void onError(HttpError error) {
        fetchUser();
    }

    @Override
    public void onSuccess(String content) {
        fetchUser();
    }

    private void fetchUser() {
        String userId = UserManager.getInstance().getString("userid");
        parent.login(userId != null ? userId : parent.userName, parent.password, false);
    }
}
