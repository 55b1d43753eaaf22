package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velviria.base.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.fragment.WishCompletedFragment;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 心愿进度: the user's wishes (the server's first page, PRAY_WISH_PAGE_URL), each with its god and
 * its progress, the days that god has been prayed to in a row (UserGod.continue_days, which each
 * day's prayer extends). Opened with the extras wishId, godId and usergodId (int). Below them the
 * fulfilled wishes (WishCompletedFragment).
 */
public class WishProgressActivity extends BaseFragmentActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qifu_activity_xinyuan_progress);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.qifu_xinyuan_list)).setAdapter(adapter);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.qifu_xinyuan_completed, new WishCompletedFragment()).commit();
        }
        UserInfo user = BaseLingJiApplication.getApp().getUserManager().getCurrentUser();
        HttpApi.getUserPageList(user != null ? user.getId() : 0, 1, 20, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showWishes(result);
            }
        });
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_wish_progress_title);
    }

    /** Lists the wishes whose god is still on the altar. */
    private void showWishes(String result) {
        try {
            JSONArray wishes = new JSONObject(result).getJSONArray("content");
            for (int i = 0; i < wishes.length(); i++) {
                JSONObject wish = wishes.getJSONObject(i);
                UserGod userGod = LampDataHelper.getUserGod(this, wish.getLong("usergodid"));
                if (userGod != null) {
                    adapter.add(getString(R.string.qifu_wish_progress_item,
                            LampDataHelper.getGod(this, userGod.getGodid()).getName(),
                            wish.optString("content"), userGod.getContinue_days()));
                }
            }
        } catch (Exception e) {
            // not a page of wishes: nothing is listed
        }
    }
}
