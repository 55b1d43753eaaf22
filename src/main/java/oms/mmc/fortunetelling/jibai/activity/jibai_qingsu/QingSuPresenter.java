/*
 * Presenter contract for the QingSu screen: onComplete, inherited from OnCompleteListener, loads
 * the list, deleteQingSu removes one entry by id, and setMissId sets the miss id that both
 * requests send.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import oms.mmc.fortunetelling.jibai.OnCompleteListener;

//Presenter
public interface QingSuPresenter extends OnCompleteListener {
    void deleteQingSu(long confideId);

    void setMissId(long missId);
}
