/*
 * Shows the still-lit lamps for the current god in rows of three, and opens a lamp dialog when one
 * is tapped. onActivityCreated schedules ZuoInitRunnable 100 ms later. initViews must run before
 * initData, because initData reads the activity, listView and emptyView fields that initViews
 * sets. initData loads the UserLamp rows whose God column matches godId and drops the expired
 * ones. It packs the rest into the parallel lampIds and lampGrid arrays. The adapter renders
 * lampIds, and onClick resolves taps through lampGrid. onActivityResult handles lampRequestCode
 * and wishRequestCode results by updating a lamp and reopening the dialog for it.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.pray.qifutai.adapter.LampGridAdapter;
import oms.mmc.fortunetelling.pray.qifutai.activity.QiFuMingDengActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLampDao;
import oms.mmc.fortunetelling.pray.qifutai.dialog.LampDialog;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.fortunetelling.qifumingdeng.database.PayModel;
import oms.mmc.fortunetelling.qifumingdeng.database.PayRecordHelper;
import oms.mmc.lingji.plug.R;

/**
 * 点灯祈福祈福页面点灯
 */
public class QifuMingDengZuoFragment extends BaseLingjiFragment implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult. They differ from the 101 and 201 used by
     * QifuMyMingDengFragment.
     */
    static int lampRequestCode = 102;
    static int wishRequestCode = 202;
    ListView listView;
    private Handler handler = new Handler();
    long userId;
    UserManager userSession;
    int godId;
    LampDialog dialog;
    /**
     * lampIds and lampGrid share one shape, rows by 3 columns. Cells after the last lamp in the
     * final row stay null.
     */
    String[][] lampIds;
    UserLamp[][] lampGrid;
    LampGridAdapter adapter;
    TextView emptyView;
    QiFuMingDengActivity activity;
    /**
     * The lamp whose wish fields are filled in when a wishRequestCode result arrives. While it is
     * null, that result is ignored.
     */
    UserLamp wishLamp;
    Button clearButton;

    /**
     * One dialog is created lazily and then reused. Its close, renew and wish listeners are
     * replaced on every call, so they always act on the lamp passed here.
     */
    private void showLampDialog(UserLamp userLamp) {
        if (dialog == null) {
            dialog = new LampDialog(getActivity(), R.style.qifu_deng_dialog);
        }
        dialog.setUserLamp(userLamp);
        dialog.setOnCloseListener(new ZuoCloseListener(this));
        dialog.setOnRenewListener(new ZuoRenewListener(this, userLamp));
        dialog.setOnWishListener(new ZuoWishListener(this, userLamp));
        dialog.show();
    }

    static void initViews(QifuMingDengZuoFragment fragment) {
        fragment.activity = (QiFuMingDengActivity) fragment.getActivity();
        fragment.listView = (ListView) fragment.findViewById2(R.id.lingji_qifutai_dengzuo_listview);
        fragment.emptyView = (TextView) fragment.findViewById2(R.id.lingji_qifutai_dengzuo_null);
        fragment.clearButton = (Button) fragment.findViewById2(R.id.lingji_qifutai_dengzuo_qingdeng);
        fragment.emptyView.setOnClickListener(new ZuoEmptyClickListener(fragment));
        fragment.clearButton.setOnClickListener(new ZuoClearClickListener(fragment));
    }

    /**
     * userId keeps its previous value, 0 at first, when no user is logged in.
     */
    static void initData(QifuMingDengZuoFragment fragment) {
        fragment.userSession = ((BaseLingJiApplication) fragment.activity.getApplication()).getUserManager();
        if (fragment.userSession.getUser() != null) {
            fragment.userId = fragment.userSession.getUser().getId();
        }
        fragment.godId = fragment.activity.godId;
        fragment.adapter = new LampGridAdapter(fragment.activity, R.layout.lingji_qifutai_mingdengzuo_listview_item);
        fragment.adapter.onClickListener = fragment;
        fragment.listView.setAdapter(fragment.adapter);
        int god = fragment.godId;
        long now = Calendar.getInstance().getTimeInMillis();
        FragmentActivity context = fragment.getActivity();
        String godValue = String.valueOf(god);
        LampDataHelper.init(context);
        QueryBuilder<UserLamp> queryBuilder = LampDataHelper.getDaoSession().getUserLampDao().queryBuilder();
        queryBuilder.where(UserLampDao.Properties.God.eq(godValue));
        List<UserLamp> lamps = queryBuilder.list();
        //只保留还没过期的灯
        List<UserLamp> litLamps = new ArrayList<>();
        for (UserLamp lamp : lamps) {
            // end_time holds seconds, so it is multiplied by 1000 before comparing with now in
            // milliseconds. For example, "500" becomes 500000 ms. Lamps with an empty end_time are
            // discarded as not lit.
            if (!StringUtils.isEmpty(lamp.getEnd_time())
                    && Long.parseLong(lamp.getEnd_time()) * 1000L > now) {
                litLamps.add(lamp);
            }
        }
        //每行三盏灯
        int rows = litLamps.size() / 3;
        if (litLamps.size() % 3 > 0) {
            rows++;
        }
        String[][] ids = new String[rows][3];
        fragment.lampGrid = new UserLamp[rows][3];
        int column = 0;
        int row = 0;
        // Fills row by row, moving to the next row after every third lamp.
        for (UserLamp lamp : litLamps) {
            ids[row][column] = lamp.getLamp_id();
            fragment.lampGrid[row][column] = lamp;
            column++;
            if (column == 3) {
                row++;
                column = 0;
            }
        }
        fragment.lampIds = ids;
        // Adapter row positions equal lampGrid row indexes, which is what onClick depends on when
        // it reads a row from the view tag.
        List<String[]> rowList = Arrays.asList(fragment.lampIds);
        fragment.adapter.setData(rowList);
        fragment.listView.setAdapter(fragment.adapter);
        // With no live lamps the grid has zero rows, so the empty view is shown instead.
        if (fragment.lampIds.length == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
                                   ViewGroup paramViewGroup, final Bundle savedInstanceState) {
        return paramLayoutInflater.inflate(R.layout.qifu_mingdeng_zuo_fragment, null);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                       final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == lampRequestCode) {
            if (data != null) {
                String lamId = data.getStringExtra("list_id");
                PayModel model = PayRecordHelper.getPayModel(lamId);
                // PayModel.endTime is divided by 1000 so the stored end_time is in seconds, the
                // unit initData multiplies back.
                long endTime = model.endTime / 1000;

                UserLamp userLamp = LampDataHelper.getUserLamp(getActivity(), lamId);
                if (userLamp != null) {
                    userLamp.setEnd_time(String.valueOf(endTime));
                    LampDataHelper.updateUserLamp(getActivity(), userLamp);
                }
                showLampDialog(userLamp);
                //发送点灯事件更新数据
                LocalBroadcastHelper.sendBroadcast(activity, "action_qifutai_mingdeng_wish_change");
            }
        } else if (requestCode == wishRequestCode) {
            // Only a RESULT_OK result that carries data updates the lamp.
            if (data != null && resultCode == Activity.RESULT_OK) {
                if (wishLamp != null) {
                    String wishName = data.getStringExtra("wish_name");
                    String wishBless = data.getStringExtra("wish_bless");
                    String wishContent = data.getStringExtra("wish_content");

                    // Updates the in-memory lamp, so the reopened dialog shows the new wish text.
                    wishLamp.setWish_name(wishName);
                    wishLamp.setWish_bless(wishBless);
                    wishLamp.setWish_content(wishContent);

                    showLampDialog(wishLamp);
                }
            }
        }
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler.postDelayed(new ZuoInitRunnable(this), 100);
    }

    @Override
    public void onClick(View view) {
        // The tag is read as the row index into lampGrid, and the id of the tapped lantern view
        // picks column 0, 1 or 2.
        int row = (int) view.getTag();
        if (view.getId() == R.id.lingji_mingdeng_iv1) {  //第一个灯笼
            showLampDialog(lampGrid[row][0]);
        } else if (view.getId() == R.id.lingji_mingdeng_iv2) {
            showLampDialog(lampGrid[row][1]);
        } else if (view.getId() == R.id.lingji_mingdeng_iv3) {
            showLampDialog(lampGrid[row][2]);
        }
    }

}
