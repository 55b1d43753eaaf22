/*
 * Wraps another callback: the wait dialog is dismissed on every outcome, a null body counts as
 * failure and only shows a toast, and any other body is passed on unchanged.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.app.Dialog;
import android.widget.Toast;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.lingji.plug.R;

/**
 * Closes the wait dialog and passes the answer on; a failed request only tells the user.
 */
final class RequestResponseHandler implements ResultCallback<String> {
    private final BazihehunStartFragment fragment;
    private final Dialog dialog;
    private final ResultCallback<String> listener;

    RequestResponseHandler(BazihehunStartFragment fragment, Dialog dialog, ResultCallback<String> listener) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onResult(String body) {
        // Dismissing first ensures the dialog closes on both the failure and the success path.
        dialog.dismiss();
        if (body == null) {
            // The toast is skipped when the fragment is no longer attached, since there is no
            // activity to show it in.
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.bazihehun_request_failed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        listener.onResult(body);
    }
}
