/*
 * Handles the reply to a god-delete request. When BannerParser reports success it removes the user
 * god row and its wishes from the local database, drops the matching entry from the activity's
 * userGods list, and rewrites the per-user last-daxian preferences when the deleted god was the
 * stored one or no gods remain; it then closes xianDialog, reloads the god and notifies the
 * activity. An unsuccessful reply changes nothing, and a transport error shows a network toast.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import de.greenrobot.dao.query.QueryBuilder;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.dao.Wish;
import oms.mmc.fortunetelling.pray.qifutai.dao.WishDao;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

final class DeleteGodResponseCallback implements HttpCallback {

    private final DeleteGodClickListener outer;
    private final int godId;
    /**
     * Holds the last-daxian index read from preferences when the delete was sent, not a list
     * position.
     */
    private final int position;

    DeleteGodResponseCallback(final DeleteGodClickListener outer, final int godId, final int position) {
        this.outer = outer;
        this.godId = godId;
        this.position = position;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(final Object obj) {
        String jsonStr = (String) obj;
        if (BannerParser.parse(jsonStr).isSuccess()) {
            // 删除本地的神像及其愿望
            FragmentActivity activity = outer.fragment.getActivity();
            long userGodId = outer.fragment.userGod.getId();
            LampDataHelper.init(activity);
            LampDataHelper.getDaoSession().getUserGodDao().deleteByKey(userGodId);
            FragmentActivity wishActivity = outer.fragment.getActivity();
            long wishUserGodId = outer.fragment.userGod.getId();
            LampDataHelper.init(wishActivity);
            WishDao wishDao = LampDataHelper.getDaoSession().getWishDao();
            QueryBuilder<Wish> queryBuilder = wishDao.queryBuilder();
            queryBuilder.where(WishDao.Properties.Usergodid.eq(Long.valueOf(wishUserGodId)));
            // Wishes are selected by the same user god id whose row was just deleted, and removed
            // in one transaction.
            wishDao.deleteInTx(queryBuilder.list());

            // 将列表中的神像移除掉
            int last = -1;
            // Counts the entries before the first one whose godid matches; e.g. godids [3, 5, 7]
            // with godId 5 leave last at 0, so index 1 is removed.
            for (UserGod userGod : outer.fragment.activity.userGods) {
                if (userGod.getGodid() == godId) {
                    break;
                }
                last++;
            }
            outer.fragment.activity.userGods.remove(last + 1);

            SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_localpush" + godId, 3);

            // When the deleted god id equals the stored index and gods remain, the last element of
            // the list becomes the stored selection; its url, name and type are written only if a
            // God with a nonzero id is found, with god 1 as the fallback lookup.
            if (godId == position && outer.fragment.activity.userGods.size() > 0) {
                last = outer.fragment.activity.userGods.size() - 1;
                int godId = (int) outer.fragment.activity.userGods.get(last).getGodid();
                God god = LampDataHelper.getGod(outer.fragment.getActivity(), godId);
                if (god.getId() == 0) {
                    god = LampDataHelper.getGod(outer.fragment.getActivity(), 1);
                }
                if (god.getId() != 0) {
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_url" + outer.fragment.activity.userId, god.getUrl());
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_name2" + outer.fragment.activity.userId, god.getName());
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_type" + outer.fragment.activity.userId, god.getType());
                }

                // Index, continuous days, total days and time come from the list entry itself, so
                // they are written even when no God record was found.
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_index" + outer.fragment.activity.userId, outer.fragment.activity.userGods.get(last).getGodid());
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_continue_day" + outer.fragment.activity.userId, outer.fragment.activity.userGods.get(last).getContinue_days());
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_total_day" + outer.fragment.activity.userId, outer.fragment.activity.userGods.get(last).getTotal_days());
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_time" + outer.fragment.activity.userId, outer.fragment.activity.userGods.get(last).getXiangTime());
            } else if (outer.fragment.activity.userGods.size() <= 0) {
                // 重设各种初始值
                God god = LampDataHelper.getGod(outer.fragment.getActivity(), 1);
                // If god 1 is not found (id 0), url, name and type keep whatever was stored
                // before, while the counters below are still reset to index 1 and zeros.
                if (god.getId() != 0) {
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_url" + outer.fragment.activity.userId, god.getUrl());
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_name2" + outer.fragment.activity.userId, god.getName());
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_type" + outer.fragment.activity.userId, god.getType());
                }
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_index" + outer.fragment.activity.userId, 1);
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_continue_day" + outer.fragment.activity.userId, 0);
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_total_day" + outer.fragment.activity.userId, 0);
                // The 0l literal makes the stored time a long rather than an int.
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_last_daxian_time" + outer.fragment.activity.userId, 0l);
            }

            // When the deleted god was not the stored one and others remain, no preference is
            // changed; the dialog, reload and change notice run on every successful reply, with 2
            // passed alongside the deleted god id.
            outer.fragment.xianDialog.dismiss();
            outer.fragment.loadGod();
            outer.fragment.activity.onGodChanged(godId, 2);
        }
    }

    @Override
    public final void onCache(final HttpResponse result) {
    }

    @Override
    public final void onError(final HttpError ex) {
        // Only transport errors reach here; a reply the parser rejects is silent.
        Toast.makeText(outer.fragment.getActivity(), R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
    }
}
