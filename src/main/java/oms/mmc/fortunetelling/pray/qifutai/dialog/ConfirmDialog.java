package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.baselibrary.widget.DialogHelper;
import oms.mmc.fortunetelling.pray.qifutai.adapter.GongPingAdapter;
import oms.mmc.fortunetelling.pray.qifutai.callback.OnQifuFinishListener;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongPing;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGongPing;
import oms.mmc.fortunetelling.pray.qifutai.util.HeartsCalculator;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 上供: the grid of one type's offerings (gongPings, rows of ids shown by adapter in listView) for
 * userGod. A tapped offering is made through the server (OFFERING_EXPEND_URL): a free one
 * (score 0 or less) always, a priced one from the signed-in user's stock, else for their points;
 * without a sign-in there is neither and nothing is asked. Once the server takes it,
 * the god's slot of that type holds the offering (id, time in seconds), the god's favour grows and
 * actionCallback hears of it.
 */
public class ConfirmDialog extends CommonDialog implements View.OnClickListener {
    private static final int[] CELLS = {R.id.lingji_qifutai_gongping_iv1, R.id.lingji_qifutai_gongping_iv2,
            R.id.lingji_qifutai_gongping_iv3};

    public Integer[][] gongPings;
    public int type;
    public UserGod userGod;
    public Context context;
    public ListView listView;
    public GongPingAdapter adapter;
    public OnQifuFinishListener actionCallback;
    private GongPing picked;
    /** The new-year gift row above the list (the altar's dialog), its first gift and its taps. */
    public DialogHelper helper;
    public GongPing firstGift;
    public View.OnClickListener headClickListener;
    public FrameLayout newyearHeadRoot;
    public TextView newyearHeadName;
    public ImageView newyearHeadEntry, newyearHeadImage, newyearHeadOnekey;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /** A tapped offering: its row is the tag, its column the picture's id. */
    @Override
    public void onClick(View v) {
        Integer id = null;
        for (int i = 0; i < CELLS.length; i++) {
            if (v.getId() == CELLS[i]) {
                id = gongPings[(Integer) v.getTag()][i];
            }
        }
        if (id == null || picked != null) {
            return;
        }
        GongPing gift = LampDataHelper.getGongPing(context, id);
        UserInfo user = BaseLingJiApplication.getApp().getUserManager().getUser();
        if (gift.getScore() > 0 && user == null) {
            Toast.makeText(context, R.string.qifu_no_login_no_score, Toast.LENGTH_SHORT).show();
            return;
        }
        picked = gift;
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.OFFERING_EXPEND_URL);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        builder.addParam("userid", String.valueOf(user != null ? user.getId() : 0));
        builder.addParam("usergodid", String.valueOf(userGod.getId()));
        builder.addParam("offeringid", String.valueOf(id));
        builder.addParam("app_type", "1");
        HttpManager.getInstance(context).execute(builder.build(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                offered(result);
            }

            @Override
            public void onError(HttpError error) {
                picked = null;
                Toast.makeText(context, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** {"status":1,"content":{"stock":n}} when taken (n: what is left of it in stock). */
    private void offered(String result) {
        GongPing gift = picked;
        picked = null;
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("status") != 1) {
                Toast.makeText(context, json.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (gift.getScore() > 0) {
                UserGongPing stock = LampDataHelper.getUserGongPing(context, gift.getId());
                if (stock == null) {
                    stock = new UserGongPing((long) gift.getId(), 0);
                }
                stock.setNums(json.getJSONObject("content").optInt("stock"));
                LampDataHelper.getDaoSession().getUserGongPingDao().insertOrReplace(stock);
                BaseLingJiApplication.getApp().getUserManager().refresh();
            }
            long now = System.currentTimeMillis() / 1000;
            if (type == 1) {
                userGod.setFlowerId(gift.getId());
                userGod.setFlowerTime(now);
            } else if (type == 2) {
                userGod.setFriutId(gift.getId());
                userGod.setFriutTime(now);
            } else if (type == 3) {
                userGod.setXiangId(gift.getId());
                userGod.setXiangTime(now);
            } else if (type == 4) {
                userGod.setDengId(gift.getId());
                userGod.setDengTime(now);
            } else if (type == 5) {
                userGod.setCupId(gift.getId());
                userGod.setCupTime(now);
            } else if (type == 6) {
                userGod.setDeskId(gift.getId());
                userGod.setDeskTime(now);
            } else if (type == 7) {
                userGod.setWallId(gift.getId());
                userGod.setWallTime(now);
            }
            userGod.setHearts(userGod.getHearts() + HeartsCalculator.getCount(0));
            LampDataHelper.getDaoSession().getUserGodDao().insertOrReplace(userGod);
            dismiss();
            if (actionCallback != null) {
                actionCallback.onFinish(type);
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
