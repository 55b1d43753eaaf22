/*
 * Presenter for the remembrance page. It reads the remembered person and their package from local
 * storage and pushes that package's offering list to MianHuaiView. The constructor registers it
 * with the view and caches the user id. onComplete then decides whether offerings are shown, and
 * setMissId and selectPackage both reload gongPingList before handing it to the view. Receiver
 * registration is delegated to the UserManager, and refresh reads the current score from it on
 * each call.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.content.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.jibai.dao.JiBaiGongPing;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;
import oms.mmc.fortunetelling.pray.qifutai.util.JsonUtil;

public final class MianHuaiPresenter2 implements MianHuaiPresenter {

    MianHuaiView view;
    private TaoCanSync repository;
    private long userId;
    private int missId;
    private UserManager userManager;
    /**
     * Offerings of the package loaded most recently; each loadGongPing call replaces this list
     * rather than adding to it.
     */
    private List<JiBaiGongPing> gongPingList;

    public MianHuaiPresenter2(TaoCanSync repository,
                              MianHuaiView view, int missId) {
        this.repository = CommonUtil.requireNonNull(repository);
        this.view = CommonUtil.requireNonNull(view);
        this.missId = missId;
        // setPresenter runs before userManager is assigned, so the view must not call refresh or
        // registerReceiver from inside setPresenter.
        this.view.setPresenter(this);
        userManager = BaseLingJiApplication.getApp().getUserManager();
        // With nobody logged in, userId keeps its default of 0.
        if (userManager.getUserInfo() != null) {
            userId = userManager.getUserInfo().getId();
        }
    }

    /**
     * Parses the package's offering list into gongPingList. On any exception gongPingList is set
     * to an empty list.
     */
    private void loadGongPing(int packageId) {
        try {
            // A null result from findTaoCan fails on getData, and data that cannot be parsed fails
            // below; both end in the catch.
            String gongping = JiBaiDao.findTaoCan(packageId).getData();
            JsonUtil.init();
            gongPingList = JsonUtil.parseList(JiBaiGongPing.class, gongping);
        } catch (Exception e) {
            // No stored record or unreadable data: show no offerings for this package
            gongPingList = new ArrayList<>();
        }
    }

    @Override
    public void onComplete() {
        // A missing person record, like package id 0 (no package), shows the offerings hidden with
        // no list (which also closes the loading dialog).
        JiBaiMissPerson missPerson = JiBaiDao.findMissPerson(missId);
        if (missPerson != null) {
            int packageId = missPerson.getPackageid();
            if (packageId == 0) {
                view.showOfferingImages(false, null);
            } else {
                // A real package id, for example 5, loads package 5's offerings and shows them as
                // visible.
                setMissId(packageId);
            }
        } else {
            view.showOfferingImages(false, null);
        }
    }

    @Override
    public void setMissId(int packageId) {
        loadGongPing(packageId);
        // Visibility is true even when the list came back empty; selectPackage takes the same
        // loading path but calls showOfferings instead.
        view.showOfferingImages(true, gongPingList);
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        userManager.registerReceiver(receiver);
    }

    @Override
    public void refresh() {
        // Shows a score of 0 when no user is logged in.
        int score = 0;
        if (userManager.getUserInfo() != null) {
            score = userManager.getUserInfo().getSocre();
        }
        view.showScore(score);
    }

    @Override
    public void selectPackage(int packageId) {
        loadGongPing(packageId);
        view.showOfferings(gongPingList);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver mLoginBroadcastReceiver) {
        // A null receiver is ignored.
        if (mLoginBroadcastReceiver != null) {
            userManager.unregisterReceiver(mLoginBroadcastReceiver);
        }
    }
}
