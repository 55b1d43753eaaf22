/*
 * Receives the package download as raw bytes and saves it through TaoCanSaveTask on a worker
 * thread. The text, object and error callbacks are empty, so only onBytes does any work.
 */
package oms.mmc.fortunetelling.jibai.sync;

import java.nio.charset.Charset;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;

public final class TaoCanVersionCallback extends HttpCallback {

    final TaoCanSync manager;
    /**
     * The version the caller already holds. TaoCanSaveTask saves the reply only when its version
     * is higher than this one.
     */
    final float version;

    public TaoCanVersionCallback(TaoCanSync manager, float version) {
        this.manager = manager;
        this.version = version;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String s) {
        // The reload runs at the end of TaoCanSaveTask, after the answer is saved.
    }

    @Override
    public void onSuccess(Object json) {
    }

    /**
     * A failed download changes no cache and starts no reload.
     */
    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
    }

    @Override
    public void onBytes(com.velviria.base.http.HttpResponse response) {
        // The bytes are decoded as UTF-8 here, before TaoCanSaveTask parses them.
        final String json = new String(response.data, Charset.forName("UTF-8"));
        new Thread(new TaoCanSaveTask(this, json)).start();
    }
}
