/*
 * Shows the user's point balance in a list header with six recharge choices and a pay button that
 * starts a ScorePay purchase for the chosen choice. On each resume it replays the user's stored
 * ScoreRecords: status 1 asks the server to add the points, and status 0 submits the order id
 * encrypted and signed. It then queries pay orders through a PayOrderQuery, whose results go to
 * ScoreChargeOrderCallback. loadData writes to views found in initViews, so initViews must run
 * first, and onResume does nothing until loadData has set userInfo. Package-private fields are
 * shared with ScoreChargeOrderCallback and ScoreChargeRefreshHandler.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.core.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.crypto.CryptoUtil;
import oms.mmc.util.AppConfig;
import oms.mmc.util.NetworkUtil;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.ScoreTaskUtil;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.FortuneConstants;
import oms.mmc.fortunetelling.baselibrary.pay.ScorePay;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.ScoreTipsActivity;
import oms.mmc.fortunetelling.corelibrary.activity.UserScoreActivity;
import oms.mmc.fortunetelling.corelibrary.adapter.score.ScoreTaskAdapter;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.pay.PayOrderQuery;
import oms.mmc.pay.SignUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分充值页面
 */
public class ScoreChargeFragment extends LoadFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Index 0 to 5 of the chosen recharge choice. onClick uses it for every ScorePay array and for
     * FortuneConstants.PRODUCT_CODES, so those arrays must line up and hold at least six entries.
     * It starts at 0, which matches chargeItem1, the item initViews highlights.
     */
    private int                          selectedIndex;
    UserInfo                             userInfo;
    UserManager                          userManager;
    /**
     * Balance as read in loadData; the pull refresh handler rewrites the text view but does not
     * update this field.
     */
    int                                  userScore;
    /**
     * Score of the record or order being credited. onResume and ScoreChargeOrderCallback overwrite
     * it for each one, so after a loop over several it holds the last one's score.
     */
    int                                  pendingScore;
    TextView                             userScoreTv;
    UserScoreActivity                    activity;
    PtrClassicFrameLayout                ptrLayout;
    private ListView                     listView;
    private LinearLayout                 chargeItem1, chargeItem2, chargeItem3, chargeItem4,
                                         chargeItem5, chargeItem6;
    private List<String>                 taskList = new ArrayList<String>();
    Dialog                               loadingDialog;
    /**
     * Built once in onResume and reused. ScoreChargeOrderCallback calls finishOrder on it, which
     * relies on the query being started only after this field is assigned.
     */
    PayOrderQuery                        payHelper;
    /**
     * Order ids gathered by ScoreChargeOrderCallback for one batch of query results; the list is
     * cleared at the start of a batch and finished at its end.
     */
    List<String>                         pendingOrderIds = new ArrayList<String>();
    ScoreTaskAdapter                     taskAdapter;

    /**
     * Resets all six items to the unselected background with black text, then gives the passed
     * item the selected background with white text. This keeps exactly one item highlighted.
     */
    private void selectChargeItem(ViewGroup view) {
        chargeItem1.setBackgroundResource(R.drawable.lingji_charge_item_bg_n);
        chargeItem2.setBackgroundResource(R.drawable.lingji_charge_item_bg_n);
        chargeItem3.setBackgroundResource(R.drawable.lingji_charge_item_bg_n);
        chargeItem4.setBackgroundResource(R.drawable.lingji_charge_item_bg_n);
        chargeItem5.setBackgroundResource(R.drawable.lingji_charge_item_bg_n);
        chargeItem6.setBackgroundResource(R.drawable.lingji_charge_item_bg_n);
        setItemTextColor(chargeItem1, getResources().getColor(R.color.dream_color_black));
        setItemTextColor(chargeItem2, getResources().getColor(R.color.dream_color_black));
        setItemTextColor(chargeItem3, getResources().getColor(R.color.dream_color_black));
        setItemTextColor(chargeItem4, getResources().getColor(R.color.dream_color_black));
        setItemTextColor(chargeItem5, getResources().getColor(R.color.dream_color_black));
        setItemTextColor(chargeItem6, getResources().getColor(R.color.dream_color_black));
        view.setBackgroundResource(R.drawable.lingji_charge_item_bg_s);
        setItemTextColor(view, getResources().getColor(R.color.oms_mmc_white));
    }

    /**
     * Casts children 0 and 1 to TextView, so each charge item layout must begin with two
     * TextViews; a missing child or a different view type throws here.
     */
    private static void setItemTextColor(ViewGroup viewGroup, int color) {
        TextView v = (TextView) viewGroup.getChildAt(0);
        TextView v2 = (TextView) viewGroup.getChildAt(1);
        v.setTextColor(color);
        v2.setTextColor(color);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.lingji_score_task_fragment_layout, container, false);
        MobclickAgent.onEvent(getActivity(), EventKeys.SCORE_CHARGE_OPEN, EventKeys.SCORE_CHARGE_OPEN_LABEL);
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void initViews(View v) {
        // The cast requires this fragment to be hosted by UserScoreActivity; any other host throws
        // ClassCastException.
        activity = (UserScoreActivity) getActivity();
        listView = (ListView) v.findViewById(R.id.lingji_score_task_listview);
        ptrLayout = (PtrClassicFrameLayout) v.findViewById(R.id.lingji_score_task_rotate_header);
        View headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.lingji_score_task_fragment_headview, null);
        // A ListView counts header views in item positions, so this header takes position 0;
        // onItemClick subtracts 1 for that.
        listView.addHeaderView(headView);
        userScoreTv = (TextView) headView.findViewById(R.id.lingji_user_score_tv);
        chargeItem1 = (LinearLayout) headView.findViewById(R.id.lingji_score_charge_item1);
        chargeItem2 = (LinearLayout) headView.findViewById(R.id.lingji_score_charge_item2);
        chargeItem3 = (LinearLayout) headView.findViewById(R.id.lingji_score_charge_item3);
        chargeItem4 = (LinearLayout) headView.findViewById(R.id.lingji_score_charge_item4);
        chargeItem5 = (LinearLayout) headView.findViewById(R.id.lingji_score_charge_item5);
        chargeItem6 = (LinearLayout) headView.findViewById(R.id.lingji_score_charge_item6);
        chargeItem1.setOnClickListener(this);
        chargeItem2.setOnClickListener(this);
        chargeItem3.setOnClickListener(this);
        chargeItem4.setOnClickListener(this);
        chargeItem5.setOnClickListener(this);
        chargeItem6.setOnClickListener(this);
        selectChargeItem(chargeItem1);
        Button gotoPay = (Button) headView.findViewById(R.id.lingji_go_pay_btn);
        gotoPay.setOnClickListener(this);

        // When details are hidden, only the second text (child 1) of each item disappears; the
        // first text stays.
        if (AppSettings.getInstance().shouldHideDetail()) {
            chargeItem1.getChildAt(1).setVisibility(View.GONE);
            chargeItem2.getChildAt(1).setVisibility(View.GONE);
            chargeItem3.getChildAt(1).setVisibility(View.GONE);
            chargeItem4.getChildAt(1).setVisibility(View.GONE);
            chargeItem5.getChildAt(1).setVisibility(View.GONE);
            chargeItem6.getChildAt(1).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the loading dialog with its spinning image lazily. Hiding it dismisses the dialog and
     * drops it, so the next show builds a new one. A hide while the dialog exists but is not
     * showing keeps it.
     */
    public final void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new CommonDialog(getActivity());
                loadingDialog.setContentView(oms.mmc.lingji.plug.R.layout.lingji_loading_layout);
                loadingDialog.setCanceledOnTouchOutside(false);
                ImageView iv = (ImageView)loadingDialog.findViewById(oms.mmc.lingji.plug.R.id.loading_circle_iv);
                Animation mLoadAnimation = AnimationUtils.loadAnimation(context,
                        oms.mmc.lingji.plug.R.anim.default_loading);
                iv.startAnimation(mLoadAnimation);
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lingji_score_charge_item1) {
            selectChargeItem(chargeItem1);
            selectedIndex = 0;
        } else if (v.getId() == R.id.lingji_score_charge_item2) {
            selectChargeItem(chargeItem2);
            selectedIndex = 1;
        } else if (v.getId() == R.id.lingji_score_charge_item3) {
            selectChargeItem(chargeItem3);
            selectedIndex = 2;
        } else if (v.getId() == R.id.lingji_score_charge_item4) {
            selectChargeItem(chargeItem4);
            selectedIndex = 3;
        } else if (v.getId() == R.id.lingji_score_charge_item5) {
            selectChargeItem(chargeItem5);
            selectedIndex = 4;
        } else if (v.getId() == R.id.lingji_score_charge_item6) {
            selectChargeItem(chargeItem6);
            selectedIndex = 5;
        } else if (v.getId() == R.id.lingji_go_pay_btn) {
            // Without a network the user gets a toast and no payment is started.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                Toast.makeText(activity, activity.getString(R.string.qifu_netwrok_unavailable),
                        Toast.LENGTH_LONG).show();
            } else {
                MobclickAgent.onEvent(getActivity(), EventKeys.SCORE_CHARGE_PAY, EventKeys.SCORE_CHARGE_PAY_LABEL
                        + ScorePay.SCORES[selectedIndex]);
                // The product text is label12, then SCORES[selectedIndex], then label4; with a
                // score of 100 it reads label12 + "100" + label4. The same text is used as both
                // title and description.
                String productDetails = getActivity().getString(R.string.lingji_pay_info_label12);
                productDetails = productDetails
                        + ScorePay.SCORES[selectedIndex]
                        + getString(R.string.lingji_pay_info_label4);
                // userInfo comes from loadData and must be non-null here, or getId throws.
                ScorePay.pay(getActivity(),
                        ScorePay.PRODUCT_IDS[selectedIndex],
                        productDetails + "", productDetails + "",
                        ScorePay.PRICES[selectedIndex],
                        ScorePay.SCORES[selectedIndex],
                        userInfo.getId(), userInfo.getUserName(),
                        FortuneConstants.PRODUCT_CODES[selectedIndex]);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> listview, View v, int position, long id) {
        // Position 1, the first row under the header, opens tips type 0.
        Intent toIntent = new Intent(context, ScoreTipsActivity.class);
        toIntent.putExtra("tips_type", position - 1);
        context.startActivity(toIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id selects which stored records are replayed.
        if (userInfo != null) {
            List<ScoreRecord> pendingOrders = ConfigHelper
                    .getScoreRecords(userInfo.getId());
            for (ScoreRecord o : pendingOrders) {
                // The record's JSON content supplies "score"; a missing key gives 0 and is still
                // requested. For example, {"score":100} asks to add 100 points for o.orderId.
                if (o.status == 1) {// 请求加积分
                    try {
                        String payInfo = o.content;
                        JSONObject obj = new JSONObject(payInfo);
                        int score = obj.optInt("score", 0);
                        pendingScore = score;
                        // With several status 1 records, the same dialog is shown again, because
                        // loadingDialog stays non-null while it shows.
                        showLoading(true);
                        RequestManager.getInstance();
                        HttpApi.requestScoreOrder(
                                userInfo.getId() + "", score,
                                o.orderId,
                                new AddScoreListener(this, o.orderId, score));
                    } catch (Exception e) {
                        // A bad record is only printed in debug builds; it is left unchanged, so
                        // the next resume tries it again.
                        if (AppConfig.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                } else if (o.status == 0) {// 同步订单状态
                    // The body is {"order_array":[orderId]}. It is encrypted with CryptoUtil, and
                    // the signature of the encrypted text is sent as the token. The listener gets
                    // the record's own id o.id, not its order id.
                    try {
                        JSONObject obj = new JSONObject();
                        JSONArray list = new JSONArray();
                        list.put(0, o.orderId);
                        obj.put("order_array", list);
                        String s = CryptoUtil.encrypt(obj.toString());
                        String token = SignUtil.sign(s);
                        LogUtil.debug("jsonArray:" + obj.toString());
                        RequestManager.getInstance();
                        HttpApi.submitContent(s, token,
                                new ScoreUpdateListener(this, o.id));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (o.status == 2) {
                }
            }
            // Created only on the first resume that has a user.
            if (payHelper == null) {
                payHelper = new PayOrderQuery(getActivity(),
                        new ScoreChargeOrderCallback(this));
            }
            // Queries on every resume, even when no records were stored; results arrive in
            // ScoreChargeOrderCallback.
            payHelper.query();
        }
    }

    @Override
    protected final void loadData() {
        userManager = UserManager.getInstance();
        // getSocre is called with no null check, so UserManager must already hold a user when this
        // runs.
        userInfo = userManager.getUserInfo();
        userScoreTv.setText(getString(R.string.lingji_user_score)
                + userInfo.getSocre());
        userScore = userInfo.getSocre();

        // The info task is marked done once the user's info passes checkUserInfo; this is checked
        // only while the task is still not done.
        if (!ScoreTaskUtil.isInfoTaskDone(getActivity())) {
            if (userInfo.checkUserInfo()) {
                ScoreTaskUtil.setInfoTaskDone(getActivity());
            }
        }

        taskAdapter = new ScoreTaskAdapter(getActivity(),
                R.layout.lingji_score_task_listview_item);
        listView.setAdapter(taskAdapter);
        // The adapter is given the cleared, empty list, so no task rows show under the header from
        // here.
        if (taskList != null) {
            taskList.clear();
            taskAdapter.setData(taskList);
        }
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // The pull must reach 1.2 times the header height and meets a resistance of 1.7. The
        // refresh starts on release rather than during the pull, and the header stays visible
        // while refreshing.
        ptrLayout.setPtrHandler(new ScoreChargeRefreshHandler(this));
        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(1000);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);
    }
}
