/*
 * Runs the chat-style dream page: on creation it stores an introduction message once, then listens
 * for the update broadcast and for changes under DreamMessageContract.CONTENT_URI until onDestroy.
 * Its view lists stored DreamMessage rows through MessageAdapter, with a header row that loads
 * older ones while more messages are stored than shown. Dream text reaches submitQuery either from
 * the edit box through SendClickListener or from the type pages through onDreamSubmitted, and a
 * non-empty text starts a DreamQueryTask. The helper listeners and handlers in this package read
 * and write the package-visible fields directly, so those fields are shared state.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.DreamInputListener;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.adapter.MessageAdapter;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.model.DreamMessage;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.observer.MessageObserver;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.provider.DreamMessageContract;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.provider.DreamMessageStore;
import oms.mmc.lingji.plug.R;

// Displays communication window
public class CommunicationFragment extends BaseLingJiMMCFragment implements DreamInputListener {
    /**
     * Registered in onCreate for the message content URI and its descendants, and unregistered in
     * onDestroy.
     */
    private MessageObserver contentObserver;
    /**
     * Receives the update action broadcast, which ReplyHandler sends after storing a query and its
     * reply.
     */
    private MessageUpdateReceiver updateReceiver;
    private int listOffset = 0;
    // 网络错误提示与解梦结果处理
    Handler errorHandler = new NetworkErrorHandler(this);
    Handler replyHandler = new ReplyHandler(this);
    List<DreamMessage> messages;// 消息数组
    MessageAdapter messageAdapter;
    ListView messageListView;
    View headerView;
    private View rootView;
    /**
     * Read by SendClickListener, cleared by ReplyHandler, and used as the window token source
     * whenever the keyboard is hidden.
     */
    EditText inputEditText;
    private Button sendButton;
    private ImageView typeImageView;
    String dreamText;// 梦境文字
    boolean isChineseLocale;// 是否中文环境

    /**
     * Created anew in each createContentView with this fragment as its listener;
     * DreamTypeClickListener opens it only when it is non-null.
     */
    DreamTypeFragment dreamTypeFragment;

    @Override
    public String getPageName() {
        return "TheDukeofZhou_Communication";
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True when the locale's country code is CN in any letter case; other regions, such as TW,
        // give false.
        isChineseLocale = "CN".equalsIgnoreCase(getActivity().getResources().getConfiguration().locale
                .getCountry());
        // 首次进入显示导言
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // The flag key carries the push-language integer, so the introduction is stored once per
        // value: with a value of 2 the key is init_messages_new12.
        String pref_key = "init_messages_new1"
                + getResources().getInteger(R.integer.oms_mmc_push_language);

        if (!prefs.getBoolean(pref_key, false)) {
            DreamMessage intro = new DreamMessage();
            intro.sender = getActivity().getString(R.string.dream_zhougong);
            intro.timestamp = System.currentTimeMillis();
            // Type 1 is also what ReplyHandler gives replies, while user queries get 0.
            intro.type = 1;

            intro.content = getActivity().getString(R.string.dream_app_introduction);
            intro.notes = "青";

            DreamMessageStore.saveMessage(getActivity(), intro);
            // commit writes synchronously, so the flag is stored before onCreate goes on and a
            // quick restart does not store a second introduction.
            prefs.edit().putBoolean(pref_key, true).commit();
        }
        // 注册消息更新事件接收器
        updateReceiver = new MessageUpdateReceiver(this);
        // Registered here and released in onDestroy, so updates reach this fragment for its whole
        // lifetime, not only while it is visible.
        getActivity().registerReceiver(updateReceiver,
                new IntentFilter("oms.mmc.app.dream.message.update.action"));
        contentObserver = new MessageObserver();
        getActivity().getContentResolver().registerContentObserver(
                DreamMessageContract.CONTENT_URI, true, contentObserver);
    }


    @Override
    protected void onTopTextReady(TextView top_text) {
        super.onTopTextReady(top_text);
        top_text.setText(getActivity().getResources().getString(R.string.dream_app_name));
        top_text.setVisibility(View.VISIBLE);
    }

    /**
     * Called back from the type pages through the DreamInputListener chain; the chosen text goes
     * straight to submitQuery without touching the edit box.
     */
    @Override
    public void onDreamSubmitted(String result) {
        dreamText = result;
        submitQuery();
    }

    @Override
    public View createContentView( LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dream_communication_fragment_layout,
                null);
        // Its listener is this fragment, and DreamTypeFragment passes that listener on to its
        // resolution fragment.
        dreamTypeFragment = new DreamTypeFragment();
        dreamTypeFragment.listener = this;
        typeImageView = (ImageView) rootView
                .findViewById(R.id.show_dreamType_imageView_communication);
        typeImageView.setOnClickListener(new DreamTypeClickListener(this));

        inputEditText = (EditText) rootView
                .findViewById(R.id.description_of_dream_edittext_communication);
        sendButton = (Button) rootView
                .findViewById(R.id.send_button_communication);
        sendButton.setOnClickListener(new SendClickListener(this));
        messageListView = (ListView) rootView
                .findViewById(R.id.message_listView_communication);
        messages = DreamMessageStore.loadMessages(getActivity());
        int totalCount = messages.size();
        messageAdapter = new MessageAdapter(getActivity());
        messageAdapter.listener = this;
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dream_head_of_listview_fragment_layout, null);
        // The load-more header is shown only when more messages are stored than the adapter shows,
        // e.g. 25 stored against a shownCount of 10; it is added before setAdapter, which older
        // ListView versions require.
        if (totalCount > messageAdapter.shownCount) {
            messageListView.addHeaderView(headerView);
        }
        messageAdapter.setMessages(messages);

        messageListView.setAdapter(messageAdapter);
        messageListView.setSelection(messageAdapter.getCount() - 1);
        // The listener gets the count loaded here, while its own check reloads the store on each
        // click.
        headerView.setOnClickListener(new LoadMoreClickListener(this, totalCount));
        // Any scroll state change hides the keyboard.
        messageListView.setOnScrollListener(new KeyboardScrollListener(this));
        return rootView;
    }

    // 隐藏键盘并切换到梦境类型页面
    void showDreamTypeFragment() {
        // Hiding the keyboard first keeps it from staying open over the type grid.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(),
                0); // 强制隐藏键盘

        showFragment(dreamTypeFragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister failures are logged instead of thrown, so destruction still finishes.
        try {
            getActivity().unregisterReceiver(updateReceiver);
            getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.log("info", "解除注册异常", e);
        }
    }

    protected void submitQuery() {
        // Only an exactly empty string is refused with a toast; whitespace such as "  " passes and
        // starts a query.
        if (dreamText.equals("")) {
            Toast.makeText(getActivity(),
                    getActivity().getResources().getString(R.string.dream_no_input_tishi),
                    Toast.LENGTH_LONG).show();
        } else {
            new DreamQueryTask(this).start();
        }
    }

}
