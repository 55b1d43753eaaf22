/*
 * Serves as both the tap handler and the HTTP callback for one offering in the mall. onClick posts
 * the user id, the gift id and app_type 1, and the answer comes back to onSuccess or onError on
 * this same object. A status of 1 adds one to the local stock row for giftId, refreshes the user
 * manager and closes the fragment's detail dialog; any other status shows the server's message. An
 * exception while reading the answer or storing it ends in the network-unavailable toast.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGongPing;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 兑换: buys one of the offering for the signed-in user's points (OFFERING_BUY_URL). Without a
 * sign-in there are no points and nothing is asked; a refusal (too few points) shows the server's
 * message. A bought offering goes into the user's stock and the points are read again.
 */
final class ExchangeClickListener implements View.OnClickListener, HttpCallback<String> {
    private final QifuMallFragment fragment;
    private final int giftId;

    ExchangeClickListener(QifuMallFragment fragment, int giftId) {
        this.fragment = fragment;
        this.giftId = giftId;
    }

    @Override
    public void onClick(View v) {
        // A userId of 0 means no one is signed in, so no request goes out.
        if (fragment.userId == 0) {
            Toast.makeText(fragment.activity, R.string.qifu_no_login_no_score, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.OFFERING_BUY_URL);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        builder.addParam("userid", String.valueOf(fragment.userId));
        builder.addParam("offeringid", String.valueOf(giftId));
        builder.addParam("app_type", "1");
        HttpManager.getInstance(fragment.activity).execute(builder.build(), this);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("status") != 1) {
                Toast.makeText(fragment.activity, json.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            LampDataHelper.init(fragment.activity);
            UserGongPing stock = LampDataHelper.getUserGongPing(fragment.activity, giftId);
            // With no row yet, the user held none of this offering: a new row starts at 0, so the
            // increment below makes it 1.
            if (stock == null) {
                stock = new UserGongPing((long) giftId, 0);
            }
            stock.setNums(stock.getNums() + 1);
            // The row is keyed by giftId, and insertOrReplace writes over an existing row, so
            // repeated buys keep one row per offering.
            LampDataHelper.getDaoSession().getUserGongPingDao().insertOrReplace(stock);
            fragment.userManager.refresh();
            fragment.detailDialog.dismiss();
            Toast.makeText(fragment.activity, R.string.qifu_mall_bought, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // onError does not read its argument, so null is passed here.
            onError(null);
        }
    }

    @Override
    public void onError(HttpError error) {
        Toast.makeText(fragment.activity, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
    }
}
