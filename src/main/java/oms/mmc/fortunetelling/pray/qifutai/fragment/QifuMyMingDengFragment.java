/*
 * Shows every lamp the user has lit, from LampDataHelper.getUserLamps at the current time, in rows
 * of three. A trailing entry with lamp_id "-1" opens QiFuMainActivity. onActivityCreated schedules
 * MyInitRunnable 100 ms later. initViews must run before initData, which reads the activity and
 * listView fields that initViews sets. Tapping a real lamp computes its whole days left. Under 10
 * days, an expiry dialog wired to OutDateConfirmListener and PersonObserver is shown; otherwise
 * the lamp dialog opens directly. onActivityResult applies renewed end times and edited wishes,
 * then reopens the lamp dialog.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.pray.qifutai.adapter.MyLampGridAdapter;
import oms.mmc.fortunetelling.pray.qifutai.activity.QiFuMingDengActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.dialog.LampDialog;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.fortunetelling.qifumingdeng.QiFuMainActivity;
import oms.mmc.fortunetelling.qifumingdeng.database.PayModel;
import oms.mmc.fortunetelling.qifumingdeng.database.PayRecordHelper;
import oms.mmc.lingji.plug.R;

/**
 * 祈福台点亮的灯笼页面
 */
public class QifuMyMingDengFragment extends BaseLingjiFragment implements View.OnClickListener {
    /**
     * Both dialogs are created lazily on first use and reused afterwards.
     */
    LampDialog lampDialog;
    CommonDialog outDateDialog;
    long userId;
    UserManager userSession;
    /**
     * Request codes matched in onActivityResult. They differ from the 102 and 202 used by
     * QifuMingDengZuoFragment.
     */
    static int lampRequestCode = 101;
    static int wishRequestCode = 201;
    ListView listView;
    private Handler handler = new Handler();
    MyLampGridAdapter adapter;
    QiFuMingDengActivity activity;

    /**
     * Rows of three lamps, indexed by the row tag and lantern id in onClick. The last filled cell
     * always holds the "-1" entry.
     */
    UserLamp[][] lampGrid;
    UserLamp wishLamp;

    /**
     * Besides the close, renew and wish setters, the dialog's action view gets a fresh
     * MyActionListener bound to this lamp. Every listener therefore tracks the lamp being shown.
     */
    private void showLampDialog(UserLamp userLamp) {
        if (lampDialog == null) {
            lampDialog = new LampDialog(getActivity(), R.style.qifu_deng_dialog);
        }
        lampDialog.setUserLamp(userLamp);
        lampDialog.setOnCloseListener(new MyCloseListener(this));
        lampDialog.setOnRenewListener(new MenuStateListener(this, userLamp));
        LampDialog dialog = lampDialog;
        dialog.actionListener = new MyActionListener(this, userLamp);
        dialog.actionView.setOnClickListener(dialog.actionListener);
        lampDialog.setOnWishListener(new MyWishListener(this, userLamp));
        lampDialog.show();
    }

    static void initViews(QifuMyMingDengFragment fragment) {
        fragment.activity = (QiFuMingDengActivity) fragment.getActivity();
        fragment.listView = (ListView) fragment.findViewById2(R.id.lingji_my_qifutai_listview);
    }

    static void initData(QifuMyMingDengFragment fragment) {
        fragment.userSession = ((BaseLingJiApplication) fragment.activity.getApplication()).getUserManager();
        if (fragment.userSession.getUser() != null) {
            fragment.userId = fragment.userSession.getUser().getId();
        }
        // userId keeps its previous value, 0 at first, when no user is logged in.
        fragment.adapter = new MyLampGridAdapter(fragment.activity, R.layout.lingji_qifutai_mingdeng_my_listview_item);
        fragment.adapter.onClickListener = fragment;
        long now = Calendar.getInstance().getTimeInMillis();
        List<UserLamp> lamps = LampDataHelper.getUserLamps(fragment.getActivity(), now);
        //末尾加一个打开祈福点灯页面的入口
        UserLamp addLamp = new UserLamp();
        addLamp.setLamp_id("-1");
        lamps.add(addLamp);
        //每行三盏灯
        int rows = lamps.size() / 3;
        fragment.lampGrid = new UserLamp[lamps.size() % 3 > 0 ? rows + 1 : rows][3];
        int column = 0;
        int row = 0;
        for (UserLamp lamp : lamps) {
            fragment.lampGrid[row][column] = lamp;
            column++;
            if (column == 3) {
                row++;
                column = 0;
            }
        }
        // List positions match lampGrid row indexes, which onClick relies on.
        List<UserLamp[]> rowList = Arrays.asList(fragment.lampGrid);
        fragment.adapter.setData(rowList);
        fragment.listView.setAdapter(fragment.adapter);
    }

    /**
     * Static bridge that lets helper classes such as the expiry dialog listeners open the private
     * lamp dialog.
     */
    static void showLampDialogFor(QifuMyMingDengFragment fragment, UserLamp userLamp) {
        fragment.showLampDialog(userLamp);
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
                                   ViewGroup paramViewGroup, final Bundle savedInstanceState) {
        return paramLayoutInflater.inflate(R.layout.qifu_mingdeng_my_fragment, null);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                       final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == lampRequestCode) {
            if (data != null) {
                String lamId = data.getStringExtra("list_id");
                PayModel model = PayRecordHelper.getPayModel(lamId);
                // If no pay record exists for the returned list_id, nothing is updated or shown.
                if (model != null) {
                    // PayModel.endTime is divided by 1000 to store seconds, the unit onClick
                    // multiplies back.
                    long endTime = model.endTime / 1000;
                    UserLamp userLamp = LampDataHelper.getUserLamp(getActivity(), lamId);
                    if (userLamp != null) {
                        userLamp.setEnd_time(String.valueOf(endTime));
                        LampDataHelper.updateUserLamp(getActivity(), userLamp);
                    }
                    //发送点灯事件更新数据
                    LocalBroadcastHelper.sendBroadcast(activity, "action_qifutai_mingdeng_wish_change");
                    showLampDialog(userLamp);
                }
            }
        } else if (requestCode == wishRequestCode) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                if (wishLamp != null) {
                    String wishName = data.getStringExtra("wish_name");
                    String wishBless = data.getStringExtra("wish_bless");
                    String wishContent = data.getStringExtra("wish_content");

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
        handler.postDelayed(new MyInitRunnable(this), 100);
        float density = BaseLingJiApplication.getApp().getResources().getDisplayMetrics().density;
    }

    @Override
    public void onClick(View view) {
        UserLamp userLamp = null;
        // The tag is read as the row index into lampGrid, and the lantern id picks the column.
        int row = (int) view.getTag();
        if (view.getId() == R.id.lingji_mingdeng_iv1) {  //第一个灯笼
            userLamp = lampGrid[row][0];
        } else if (view.getId() == R.id.lingji_mingdeng_iv2) {
            userLamp = lampGrid[row][1];
        } else if (view.getId() == R.id.lingji_mingdeng_iv3) {
            userLamp = lampGrid[row][2];
        }

        // The placeholder cell opens QiFuMainActivity with a slide-up animation and
        // FLAG_ACTIVITY_CLEAR_TOP instead of showing a dialog.
        if (userLamp.getLamp_id().equals("-1")) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity,
                    R.anim.lingji_slide_bottom_up,
                    R.anim.lingji_slide_bottom_down
            );
            Intent intent = new Intent(getActivity(), QiFuMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else if (userLamp == null || userLamp == null) {
        } else {
            // needAlert is the whole number of days left. An empty end_time leaves it 0, which
            // also leads to the expiry dialog.
            int needAlert = 0;
            if (!StringUtils.isEmpty(userLamp.getEnd_time())) {
                long endTime = Long.parseLong(userLamp.getEnd_time()) * 1000;
                long now = Calendar.getInstance().getTimeInMillis();
                // end_time in seconds is converted to milliseconds, and the difference is divided
                // by one day's milliseconds, truncating. For example, 9.9 days left gives 9. An
                // expired lamp is forced to 0 rather than a negative count.
                int day = (int) ((endTime - now) / (1000 * 60 * 60 * 24));
                if (now > endTime) {
                    day = 0;
                }
                needAlert = day;
            }

            // Fewer than 10 days left, expired lamps included, shows the expiry dialog. 10 or more
            // goes straight to the lamp dialog.
            if (needAlert < 10) {
                if (outDateDialog == null) {
                    outDateDialog = new CommonDialog(getActivity(), R.style.qifu_deng_dialog);
                }

                Button okButton;
                Button cancelButton;
                TextView alertText;

                // The layout is set again each time, so the views looked up below are fresh and
                // need new listeners.
                outDateDialog.setContentView(R.layout.qifu_mingdeng_outdate_dialog);
                outDateDialog.initWindow();

                alertText = (TextView) outDateDialog.findViewById(R.id.qifu_mingdeng_out_date_text);
                okButton = (Button) outDateDialog.findViewById(R.id.qifu_mingdeng_out_date_confirm);
                cancelButton = (Button) outDateDialog.findViewById(R.id.qifu_mingdeng_out_date_ignore);

                Context context = getActivity();
                // The day count is formatted into the message. The span colours the text from
                // index 8 up to and including the first "天" red.
                String content = getString(R.string.qifu_mingdeng_out_date, String.valueOf(needAlert));
                int redIndex = content.indexOf("天") + 1;

                SpannableString style = new SpannableString(content);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.oms_mmc_red)),
                        8, redIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                alertText.setText(style);

                // Both buttons receive the same lamp. The confirm button gets
                // OutDateConfirmListener and the ignore button gets PersonObserver.
                final UserLamp finalPrayObject = userLamp;
                okButton.setOnClickListener(new OutDateConfirmListener(this, finalPrayObject));
                cancelButton.setOnClickListener(new PersonObserver(this, finalPrayObject));
                outDateDialog.show();
            } else {
                showLampDialog(userLamp);
            }
        }
    }
}
