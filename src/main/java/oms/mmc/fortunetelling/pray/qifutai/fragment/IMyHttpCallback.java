package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWish;

/**
 * A page of the user's wishes (newest first): the fulfilled ones (is_complete 1) not yet listed
 * join the list, after those kept on the device, whatever order the pages come in. More pages
 * follow until one comes empty.
 */
final class IMyHttpCallback implements HttpCallback {
    private final WishCompletedFragment fragment;
    /** The page asked for (the fragment's page when the request went out). */
    private final int page;

    IMyHttpCallback(WishCompletedFragment fragment) {
        this.fragment = fragment;
        this.page = fragment.page;
    }

    @Override
    public void onSuccess(Object result) {
        if (fragment.getActivity() == null) {
            return;
        }
        int count = 0;
        try {
            JSONArray wishes = new JSONObject((String) result).getJSONArray("content");
            count = wishes.length();
            if (page == 1) {
                fragment.loadedCount = 0;
            }
            Set<Long> listed = new HashSet<>();
            for (CompleteWish c : fragment.completedWishes) {
                listed.add(c.getId());
            }
            for (int i = 0; i < wishes.length(); i++) {
                JSONObject w = wishes.getJSONObject(i);
                if (w.optInt("is_complete") == 1 && listed.add(w.getLong("id"))) {
                    fragment.completedWishes.add(new CompleteWish(w.getLong("id"), w.getLong("usergodid"),
                            w.getInt("godid"), w.optString("content"), w.optLong("time"), w.optLong("complete_time")));
                }
            }
            fragment.loadedCount += count;
        } catch (Exception e) {
            // not a page of wishes: the list stays as it was
        }
        fragment.adapter.setData(fragment.completedWishes);
        fragment.noRecordView.setVisibility(fragment.completedWishes.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.loadMoreContainer.loadMoreFinish(count == 0, count > 0);
        fragment.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(HttpError error) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.loadMoreContainer.loadMoreFinish(false, true);
        fragment.refreshLayout.refreshComplete();
    }
}
