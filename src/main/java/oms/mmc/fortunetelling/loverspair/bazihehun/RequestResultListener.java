package oms.mmc.fortunetelling.loverspair.bazihehun;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;

/**
 * A new couple's answer goes to the start page's handler (MSG_REQ_SUCCESS), which stores and opens it.
 */
final class RequestResultListener implements ResultCallback<String> {
    private final BazihehunStartFragment fragment;

    RequestResultListener(BazihehunStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String body) {
        fragment.handler.obtainMessage(0, body).sendToTarget();
    }
}
