/*
 * Shows the side menu for the current user: avatar, name, score, a message red point, and entries
 * that open orders, prizes, score pages, settings, messages, a chat link and five feedback forms.
 * initViews registers a user-info receiver and wires each entry either to onClick or to its own
 * submit listener. loadData and onResume both rebuild the header through refreshUserInfo, which
 * reads the user from UserManager and the stored check times from AppSettings. The receiver only
 * sets needsRefresh, so the header is rebuilt on the next onResume and not while the broadcast is
 * handled. Entries that need an account show a login dialog instead when no user is loaded.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.roundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;
import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseStaticFragment;
import oms.mmc.fortunetelling.baselibrary.widget.RoundImageView;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.PrizeActivity;
import oms.mmc.fortunetelling.corelibrary.activity.ScoreEventActivity;
import oms.mmc.fortunetelling.corelibrary.activity.SettingActivity;
import oms.mmc.fortunetelling.corelibrary.activity.UserMessageActivity;
import oms.mmc.fortunetelling.corelibrary.activity.UserOrderAcitvity;
import oms.mmc.fortunetelling.corelibrary.activity.UserQianWenRecordAvtivity;
import oms.mmc.fortunetelling.corelibrary.activity.UserScoreActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.helper.ActionLogHelper;
import oms.mmc.fortunetelling.login.activity.LoginActivity;
import oms.mmc.fortunetelling.login.activity.UserInfoActivity;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

public class DrawMenuFragment extends BaseStaticFragment implements View.OnClickListener {
    /**
     * Created in initViews and unregistered in onDestroy; it holds this fragment so that a
     * broadcast can flag a refresh.
     */
    private BroadUserInfo       broadUserInfo;
    private HttpApi                                  dataManager = RequestManager.getApi();
    /**
     * The user-info broadcast sets this and onResume clears it before reloading the header; while
     * it is false, onResume does nothing extra.
     */
    boolean                                          needsRefresh = false;
    private RoundImageView                           headPortrait;
    private TextView                                 userNameText;
    private TextView                                 userScoreText;
    private RoundTextView                            prizeRedPoint;
    RoundTextView                                    messageRedPoint;
    private View                                     myQianwenView;
    private View                                     orderView;
    private View                                     kefuView;
    private View                                     settingView;
    private View                                     feedbackView;
    private View                                     prizeView;
    private View                                     scoreEventView;
    private View                                     scoreIntroView;
    private View                                     myMessageView;
    private View                                     userLayout;
    /**
     * Null means signed out. Only refreshUserInfo and onResume assign it, and each click handler
     * that needs an account checks it first.
     */
    private UserInfo                                 userInfo;
    /**
     * Assigned in refreshUserInfo together with userInfo, so any handler that runs only when
     * userInfo is non-null can use it.
     */
    AppSettings                                      userPrefs;
    /**
     * Created on first use and then reused; showLoginTip resets its content on every call.
     */
    CommonDialog loginDialog;

    /**
     * type picks the prompt text: 0 score events, 1 score intro, 2 prizes, 3 the qianwen record, 4
     * messages, matching the calls in onClick. Any other value keeps whatever text the layout
     * holds.
     */
    private void showLoginTip(int type) {
        if (loginDialog == null) {
            loginDialog = new CommonDialog(getActivity());
        }

        // The content view is set again on every call, so the buttons and the text are looked up
        // fresh and get new listeners each time the dialog is reused.
        loginDialog.setContentView(R.layout.lingji_score_login_dialog);
        Button button = (Button) loginDialog.findViewById(R.id.lingji_dialog_login);
        Button button2 = (Button) loginDialog.findViewById(R.id.lingji_dialog_cancel);
        TextView loginText = (TextView) loginDialog.findViewById(R.id.lingji_score_login_text);

        if (type == 0) {
            loginText.setText(getString(R.string.lingji_login_tip_text6));
        } else if (type == 1) {
            loginText.setText(getString(R.string.lingji_login_tip_text4));
        } else if (type == 2) {
            loginText.setText(getString(R.string.lingji_login_tip_text7));
        } else if (type == 3) {
            loginText.setText(getString(R.string.lingji_login_tip_text8));
        } else if (type == 4) {
            loginText.setText(getString(R.string.lingji_login_tip_text9));
        }

        button.setOnClickListener(new DrawMenuLoginClickListener(this));

        button2.setOnClickListener(new DrawMenuCloseClickListener(this));

        loginDialog.show();
    }

    /**
     * Always returns true. It only flags the fragment, and the refresh itself waits for onResume.
     */
    static boolean markNeedsRefresh(DrawMenuFragment fragment) {
        fragment.needsRefresh = true;
        return true;
    }

    @Override
    public String getPageName() {
        return "DrawMenuFragment";
    }

    @Override
    protected final View createRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_fragment_me_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        // The receiver registered here is unregistered in onDestroy(), which checks for null in case this
        // method never ran.
        this.broadUserInfo = new BroadUserInfo(this);
        UserManager.registerUserInfoReceiver(getActivity(), this.broadUserInfo);

        // Most entries are stored in fields because onClick matches them by view identity; the
        // user layout, qianwen, message and chat entries are matched by id there instead.
        View orderView = view.findViewById(R.id.my_order_lingji_drawer);
        orderView.setOnClickListener(this);
        this.orderView = orderView;
        View prizeView = view.findViewById(R.id.jiang_ping_lingji_drawer);
        prizeView.setOnClickListener(this);
        this.prizeView = prizeView;
        View scoreEventView = view.findViewById(R.id.jifen_activity_lingji_drawer);
        scoreEventView.setOnClickListener(this);
        this.scoreEventView = scoreEventView;
        View scoreIntroView = view.findViewById(R.id.jifen_intro_lingji_drawer);
        scoreIntroView.setOnClickListener(this);
        this.scoreIntroView = scoreIntroView;
        View myQianwenView = view.findViewById(R.id.my_qianwen_lingji_drawer);
        myQianwenView.setOnClickListener(this);
        this.myQianwenView = myQianwenView;
        View settingView = view.findViewById(R.id.setting_lingji_drawer);
        settingView.setOnClickListener(this);
        this.settingView = settingView;
        this.myMessageView = view.findViewById(R.id.my_message_lingji_drawer);
        this.myMessageView.setOnClickListener(this);
        View userLayout = view.findViewById(R.id.lingji_menu_user_layout);
        userLayout.setOnClickListener(this);
        this.userLayout = userLayout;
        this.headPortrait = (RoundImageView) view.findViewById(R.id.lingji_head_portrait);
        this.prizeRedPoint = (RoundTextView) view.findViewById(R.id.lingji_prize_redpoint);
        this.messageRedPoint = (RoundTextView) view.findViewById(R.id.lingji_message_redpoint);
        this.userNameText = (TextView) view.findViewById(R.id.lingji_user_name);
        this.userScoreText = (TextView) view.findViewById(R.id.lingji_user_score_tv);
        kefuView = view.findViewById(R.id.kefu_lingji_drawer);
        kefuView.setOnClickListener(this);
        feedbackView = view.findViewById(R.id.yijian_lingji_drawer);
        feedbackView.setOnClickListener(this);

        // Each feedback form pairs one EditText with one submit button. The five listeners share
        // one ActionLogHelper, and each gets the fragment and its own text field.
        EditText feedbackEdit = (EditText) view.findViewById(R.id.submit_content);
        EditText feedbackEditBazi = (EditText) view.findViewById(R.id.submit_content_bazi);
        EditText feedbackEditDadeI = (EditText) view.findViewById(R.id.submit_content_dade);
        EditText feedbackEditQifutai = (EditText) view.findViewById(R.id.submit_content_qifutai);
        EditText feedbackEditMingdeng = (EditText) view.findViewById(R.id.submit_content_mingdeng);

        Button submitButton = (Button) view.findViewById(R.id.submit);
        Button submitBtnBazi = (Button) view.findViewById(R.id.submit_bazi);
        Button submitBtnDade = (Button) view.findViewById(R.id.submit_dade);
        Button submitbtnQifutai = (Button) view.findViewById(R.id.submit_qifutai);
        Button submitbtnMingdeng = (Button) view.findViewById(R.id.submit_mingdeng);

        ActionLogHelper logHelper = new ActionLogHelper(getActivity(), null);

        submitButton.setOnClickListener(new SubmitFeedbackListener(this, feedbackEdit, logHelper));

        submitBtnBazi.setOnClickListener(new SubmitBaziListener(this, feedbackEditBazi, logHelper));

        submitBtnDade.setOnClickListener(new SubmitDadeListener(this, feedbackEditDadeI, logHelper));
        submitbtnQifutai.setOnClickListener(new SubmitQifutaiListener(this, feedbackEditQifutai, logHelper));

        submitbtnMingdeng.setOnClickListener(new SubmitMingdengListener(this, feedbackEditMingdeng, logHelper));

    }

    /**
     * Reloads the header from the current user and decides whether the message red point shows. It
     * runs from loadData, and again from onResume after a user-info broadcast.
     */
    private void refreshUserInfo() {
        this.userInfo = UserManager.getInstance().getUserInfo();
        userPrefs = AppSettings.getInstance();
        long time2 = System.currentTimeMillis();
        userPrefs.preferences.getLong("key_check_prize_red_point_time", -1);
        // -1 means the messages entry was never opened, which skips the time window. Example:
        // opened one hour ago gives 3,600,000 ms, which is inside the 7,200,000 ms window, so the
        // point stays hidden even if new messages are flagged.
        long messageTime = userPrefs.preferences.getLong("key_check_message_red_point_time", -1);
        // the message red point stays hidden for two hours after the messages were last opened
        if (messageTime != -1 && (time2 - messageTime) <= 2 * 60 * 60 * 1000) {
            messageRedPoint.setVisibility(View.GONE);
        } else if (userInfo != null) {
            if (userPrefs.preferences.getBoolean("lj_key_last_message_version", false)) {
                messageRedPoint.setVisibility(View.VISIBLE);
            } else {
                HttpApi.checkMessageVersion(this.userInfo.getId(), "1", new DrawMenuHttpCallback(this));
            }
        } else {
            messageRedPoint.setVisibility(View.GONE);
        }
        if (userInfo != null) {
            // An empty avatar URL leaves the current image in place instead of loading the
            // default.
            if (!StringUtils.isEmpty(this.userInfo.getImagUrl())) {
                ImageLoader.getInstance().displayImage(this.userInfo.getImagUrl(), headPortrait, R.drawable.lingji_default_user_img_big);
            }
            this.userNameText.setText(this.userInfo.getName());
            userScoreText.setText(getString(R.string.lingji_user_score) + this.userInfo.getSocre());
            userScoreText.setVisibility(View.VISIBLE);
        } else {
            // When signed out, the placeholder score is still set, but INVISIBLE hides it while
            // keeping its space in the layout.
            this.headPortrait.setImageResource(R.drawable.lingji_default_user_img_big);
            this.userNameText.setText(R.string.lingji_login_tip_login);
            this.userScoreText.setText(getString(R.string.lingji_user_score) + "100");
            this.userScoreText.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Matches the clicked view against the stored fields first and then by id. Each activity start
     * is wrapped so that a failed launch is only logged, and entries that need an account call
     * showLoginTip with their own type when userInfo is null.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == orderView) {
            MobclickAgent.onEvent(getActivity(), EventKeys.MENU_MY_ORDER);
            intent = new Intent(getActivity(), UserOrderAcitvity.class);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == prizeView) {
            if (userInfo != null) {
                // Stores when prizes were last opened, and hides the prize point at once.
                userPrefs.preferences.edit().putLong("key_check_prize_red_point_time", System.currentTimeMillis()).commit();
                prizeRedPoint.setVisibility(View.GONE);
                intent = new Intent(getActivity(), PrizeActivity.class);		
                MobclickAgent.onEvent(getActivity(), EventKeys.MENU_PRIZE);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            } else {
                showLoginTip(2);
            }
        } else if (v == this.scoreEventView) {
            if (this.userInfo != null) {
                intent = new Intent(getActivity(), ScoreEventActivity.class);
                MobclickAgent.onEvent(getActivity(), EventKeys.MENU_SCORE_EVENT);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showLoginTip(0);
            }
        } else if (v == this.scoreIntroView) {
            if (this.userInfo != null) {
                intent = new Intent(getActivity(), UserScoreActivity.class);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showLoginTip(1);
            }
        } else if (v == this.settingView) {
            intent = new Intent(getActivity(), SettingActivity.class);
            MobclickAgent.onEvent(getActivity(), EventKeys.MENU_SETTING);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.lingji_menu_user_layout) {
            // A signed-in user gets the profile page, and a signed-out user goes straight to login
            // without the dialog.
            if (this.userInfo != null) {
                intent = new Intent(getActivity(), UserInfoActivity.class);
            } else {
                intent = new Intent(getActivity(), LoginActivity.class);
            }
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.my_qianwen_lingji_drawer) {
            if (this.userInfo != null) {
                intent = new Intent(getActivity(), UserQianWenRecordAvtivity.class);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showLoginTip(3);
            }
        } else if (v.getId() == R.id.my_message_lingji_drawer) {
            if (this.userInfo != null) {
                // This time keeps the message point hidden for the next two hours in
                // refreshUserInfo. Clearing the new-message flag and hiding the point now shows
                // the change without waiting for a refresh.
                userPrefs.preferences.edit().putLong("key_check_message_red_point_time", System.currentTimeMillis()).commit();
                userPrefs.setNewMessage(false);
                messageRedPoint.setVisibility(View.GONE);
                intent = new Intent(getActivity(), UserMessageActivity.class);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showLoginTip(4);
            }
        } else if (v.getId() == R.id.kefu_lingji_drawer) {

            //QQ客服
            try {
                // If no app can open this chat link, startActivity throws, and the catch shows a
                // toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.lingji_qq_kefu_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            v.getId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one broadcast causes only one reload however
        // often the fragment resumes.
        if (needsRefresh) {
            needsRefresh = false;
            this.userInfo = UserManager.getInstance().getUserInfo();
            refreshUserInfo();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skips unregistering when initViews never ran or the fragment is already detached.
        if (this.broadUserInfo != null && getActivity()!= null) {
            UserManager.unregisterUserInfoReceiver(getActivity(), this.broadUserInfo);
        }
    }

    @Override
    protected final void loadData() {
        refreshUserInfo();
    }

    /**
     * A static nested receiver that reaches the fragment only through the reference passed to its
     * constructor.
     */
    public static class BroadUserInfo extends BroadcastReceiver {
        final DrawMenuFragment fragment;

        public BroadUserInfo(final DrawMenuFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            LogUtil.log("Lingji", "====onReceive in user info center===");
            // Broadcasts that arrive after the fragment is detached are ignored.
            if (this.fragment.isAdded()) {
                DrawMenuFragment.markNeedsRefresh(this.fragment);
            }
        }
    }
}
