package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import java.util.List;

import oms.mmc.fortunetelling.jibai.ValueCallback;
import oms.mmc.fortunetelling.jibai.dao.JiBaiGongPing;

/**
 * Implemented by the fragment. setPresenter, inherited from ValueCallback, delivers the presenter.
 */
public interface MianHuaiView extends ValueCallback<MianHuaiPresenter> {

    public abstract void showScore(int score);

    public abstract void showOfferings(List<JiBaiGongPing> offerings);

    public abstract void showOfferingImages(boolean hasOfferings, List<JiBaiGongPing> offerings);
}
