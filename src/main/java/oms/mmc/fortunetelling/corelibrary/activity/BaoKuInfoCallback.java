/*
 * Handles the detail response for the fragment. The response is used only while the fragment is
 * attached and its views are bound; otherwise it is dropped. A successful response is parsed into
 * the fragment's shared appInfo. The info text is then rebuilt as four label lines, followed by
 * the icon and a fresh row of screenshot thumbnails. updateView runs last so the title, score and
 * button show the parsed fields.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuAppInfo;
import oms.mmc.util.AppConfig;

/**
 * The store's detail of one app: fills the fragment's appInfo, its info lines, icon and
 * screenshots, then the button; a failed request shows the network toast.
 */
final class BaoKuInfoCallback implements ResultCallback<ApiResult> {
    private final LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment fragment;

    BaoKuInfoCallback(LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult result) {
        // The request is sent in onCreate, before onViewCreated binds infoText, so a fast response
        // arrives to null views and is ignored here.
        if (!fragment.isAdded() || fragment.infoText == null) {
            return;
        }
        // The dialog is closed before the success check so that both the failure and success paths
        // close it.
        fragment.progressDialog.dismiss();
        if (!result.isSuccess()) {
            Toast.makeText(fragment.getActivity(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject c = new JSONObject(result.getContent());
            BaoKuAppInfo info = fragment.appInfo;
            // optString and optInt fall back to "" and 0 for missing keys, so an absent field
            // overwrites the value appInfo held with an empty one.
            info.appId = c.optString("appid");
            info.pluginId = c.optString("pluginid");
            info.title = c.optString("title");
            info.content = c.optString("content");
            info.recommend = c.optString("recommend");
            info.score = c.optInt("score");
            // Only the value 1 counts as true; 0, a missing key or any other number gives false.
            info.isFree = c.optInt("isfree") == 1;
            info.payRequired = c.optInt("payrequired") == 1;
            info.price = c.optInt("price");
            info.versionCode = c.optInt("versioncode");

            Calendar updated = Calendar.getInstance();
            // The value is in seconds and is turned into milliseconds as a long, e.g. 1500000000
            // becomes 1500000000000.
            updated.setTimeInMillis(c.optLong("updatetime") * 1000);
            // The helpers append, so the text is cleared first; otherwise a repeated response
            // would stack a second set of lines.
            fragment.infoText.setText("");
            LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.appendInfoLine(fragment, fragment.infoText,
                    R.string.lingji_baoku_info_downloads,
                    LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.formatDownloadCount(c.optInt("downloads")));
            LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.appendInfoLine(fragment, fragment.infoText,
                    R.string.lingji_baoku_info_size,
                    LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.formatFileSize(c.optString("size")));
            LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.appendInfoLine(fragment, fragment.infoText,
                    R.string.lingji_baoku_info_version, c.optString("version"));
            // The date is the last line, so it gets no trailing newline.
            LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.appendLastInfo(fragment, fragment.infoText,
                    R.string.lingji_baoku_info_date,
                    LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.formatDate(updated, fragment.timeFormat));

            LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.loadIconFor(fragment, c.optString("icon"));
            JSONArray shots = c.optJSONArray("screenshots");
            // The old thumbnails are removed first, for the same reason infoText is cleared.
            fragment.shotscreenContainer.removeAllViews();
            int size = fragment.getResources().getDimensionPixelSize(R.dimen.lingji_baoku_image_thumbnail_size);
            // A missing "screenshots" array gives null, and the loop then runs zero times.
            for (int i = 0; shots != null && i < shots.length(); i++) {
                ImageView shot = new ImageView(fragment.getActivity());
                // Thumbnails are portrait 9:16 in integer math; a size of 90 px gives 90 * 16 / 9
                // = 160 px high.
                fragment.shotscreenContainer.addView(shot, new LinearLayout.LayoutParams(size, size * 16 / 9));
                fragment.imageLoader.loadImage(shots.getString(i), shot);
            }
            fragment.updateView();
        } catch (JSONException e) {
            AppConfig.logError("baoku detail", e);
            Toast.makeText(fragment.getActivity(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
        }
    }
}
