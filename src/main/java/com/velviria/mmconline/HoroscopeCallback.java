/*
 * Receives the fortune request's outcome and hands it to OnLineMeaFragment, parsing a successful
 * body into a HoroscopeResult.
 */
package com.velviria.mmconline;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;
import com.velviria.mmconline.data.model.HoroscopeResult;

/** Shows the fortune the server sent for the hub's person, or the load-failed state. */
final class HoroscopeCallback implements HttpCallback {
    private final OnLineMeaFragment fragment;

    HoroscopeCallback(OnLineMeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object body) {
        // No activity means the fragment is detached, so the result is dropped instead of touching
        // its views.
        if (fragment.getActivity() == null) {
            return;
        }
        // HttpManager delivers the body as a String, hence the cast.
        fragment.showYunShi(HoroscopeResult.parse((String) body));
    }

    @Override
    public void onError(HttpError error) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showLoadFailed();
    }
}
