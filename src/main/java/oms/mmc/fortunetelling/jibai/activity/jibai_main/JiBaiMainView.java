/*
 * Contract the presenter uses to drive the main fragment: show the list, report add or delete
 * results, and dismiss loading. setPresenter comes from ValueCallback.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import java.util.List;

import oms.mmc.fortunetelling.jibai.ValueCallback;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;

public interface JiBaiMainView extends ValueCallback<JiBaiMainPresenter> {

    void showMisses(final List<JiBaiMissPerson> persons);

    void onDeleteSuccess();

    void onDeleteFail();

    void onAddSuccess();

    void onAddFail();

    void dismissLoading();
}
