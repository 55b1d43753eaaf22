// Stand-in for the Umeng push SDK (com.umeng.message), which no reachable registry serves:
// the callback that PushAgent.register reports to.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String error, String detail);
}
