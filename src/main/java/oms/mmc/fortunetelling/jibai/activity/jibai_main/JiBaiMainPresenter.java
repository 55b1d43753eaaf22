/*
 * Contract the main fragment calls to load, add and delete miss persons and to check or clear
 * login. onComplete comes from OnCompleteListener.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import oms.mmc.fortunetelling.jibai.OnCompleteListener;

/**
 * 处理"JiBaiMainActivity"的数据处理相关
 */
public interface JiBaiMainPresenter extends OnCompleteListener {
    void loadMisses(boolean b);

    void clearUser();

    boolean canAddMiss();

    void addMiss(String name);

    void reloadMisses();

    void deleteMiss(int position);
}
