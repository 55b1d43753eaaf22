/*
 * Passes the list request's outcome to the view: onSuccess shows the result text as an error, and
 * onFailure casts the result to a QingSu list and hands it to showQingSuList.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import java.util.List;

import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;
import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

//获取列表回调
final class ListResultCallback implements ResultCallback {
    final QingSuPresenterImpl presenter;

    ListResultCallback(final QingSuPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object result) {
        presenter.view.showError(result.toString());
    }

    @Override
    public final void onFailure(final Object result) {
        // A null result passes this unchecked cast and reaches showQingSuList, which needs a
        // non-null list.
        List<JiBaiQingSu> qingSuList = (List<JiBaiQingSu>) result;

        presenter.view.showQingSuList(qingSuList);
    }
}
