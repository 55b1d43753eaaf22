/*
 * Lets the user enter two names and birth times, checks them, and asks a remote service for a
 * compatibility reading. onClick validates input, rejects a couple already in the saved list, and
 * calls requestFortune, which sends an encoded GET and shows a wait dialog. A MSG_REQ_SUCCESS
 * message to the handler carries the response; handleMessage then saves a RecordMap built from
 * malePerson and femalePerson and opens BazihehunResultFragment by record id. The saved couples
 * list is filled by LoadRecordsTask and reloaded whenever the content observer reports a change to
 * user or order data.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.crypto.CryptoUtil;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.order.OrderHelper;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.loverspair.bazihehun.util.CoupleEntry;
import oms.mmc.fortunetelling.loverspair.bazihehun.util.SampleRecords;
import oms.mmc.http.AsyncHttpHelper;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;
import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.widget.OnLunarDateSetListener;
import oms.mmc.widget.LunarDateTimePopup;
import oms.mmc.widget.MMCTopBarView;

public class BazihehunStartFragment extends BaseLingJiMMCFragment implements
        Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Codes read by handleMessage: MSG_REQ_SUCCESS expects the response text in obj,
     * MSG_UPDATE_VIEW only triggers a reload.
     */
    private static final int MSG_REQ_SUCCESS = 0;
    private static final int MSG_UPDATE_VIEW = 101;

    private View rootView;
    /**
     * Created in onCreate with this fragment as its callback, so its messages run handleMessage on
     * the thread that created it.
     */
    Handler handler;

    private Button lookButton;
    Button maleDateButton;
    private CheckBox saveCheckBox;
    private EditText maleNameInput;
    Button femaleDateButton;
    private EditText femaleNameInput;
    /**
     * Written only by the date listeners; onClick reads them after checking that the date buttons
     * no longer show the hint text, and that check is what keeps them from being read while still
     * null.
     */
    Calendar maleCalendar;
    Calendar femaleCalendar;
    /**
     * Built in onClick right before a request; handleMessage reads them later to build the saved
     * record, so they must still hold the couple that was requested.
     */
    PersonMap malePerson;
    PersonMap femalePerson;
    /**
     * The same list instance is held by the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<CoupleEntry> personList;
    PersonListAdapter adapter;
    private ListView listView;

    /**
     * -1 means no date picked yet; the date listeners overwrite these, and in this file only
     * maleYear and femaleYear are read, as an argument to PersonMap.newInstance.
     */
    int maleYear = -1;
    int femaleYear = -1;
    int maleMonth = -1;
    int femaleMonth = -1;
    int maleDay = -1;
    int femaleDay = -1;
    int maleHour = -1;
    int femaleHour = -1;
    int maleMinute = -1;
    int femaleMinute = -1;
    /**
     * Created on first use in onClick and reused after that, each keeping its own date listener.
     */
    LunarDateTimePopup maleDialog;
    LunarDateTimePopup femaleDialog;
    OnLunarDateSetListener maleDateListener = new MaleDateSetListener(this);
    OnLunarDateSetListener femaleDateListener = new FemaleDateSetListener(this);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * onChange runs there and can touch views.
     */
    ContentObserver dataObserver = new DataChangeObserver(this, new Handler());

    /**
     * 去空格
     */
    private static String stripSpaces(String str) {
        // Splitting on single spaces leaves empty pieces for runs of spaces, which add nothing, so
        // "Li  Ming" gives ["Li", "", "Ming"] and then "LiMing"; tabs and other whitespace are
        // kept.
        String[] strs = str.split(" ");
        StringBuilder builder = new StringBuilder();
        for (String s : strs) {
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Replaces the shown records with the loaded ones.
     */
    static void access$1800(BazihehunStartFragment fragment, List list) {
        // Clearing and refilling the same list the adapter holds, rather than swapping in a new
        // list, is what lets notifyDataSetChanged show the new contents.
        fragment.personList.clear();
        fragment.personList.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateListVisibility();
    }

    /**
     * 发送请求，并得到结果
     */
    private void requestFortune(PersonMap maleInfo, PersonMap femaleInfo, ResultCallback<String> listener) {
        // The request text is "15#" followed by ten comma-separated fields: male name, year,
        // month, day and hour, then the same five for the female.
        StringBuilder builder = new StringBuilder();
        builder.append("15#");
        Calendar male = maleInfo.getCalendar();
        Calendar female = femaleInfo.getCalendar();
        int maleYear = male.get(Calendar.YEAR);
        // Calendar months count from 0, so +1 gives 1 to 12; a calendar at 12 May 1990 08:30 gives
        // year 1990, month 5, day 12, hour 8.
        int maleMonth = male.get(Calendar.MONTH) + 1;
        int maleDay = male.get(Calendar.DAY_OF_MONTH);
        int maleHour = male.get(Calendar.HOUR_OF_DAY);
        int femaleYear = female.get(Calendar.YEAR);
        int femaleMonth = female.get(Calendar.MONTH) + 1;
        int femaleDay = female.get(Calendar.DAY_OF_MONTH);
        int femaleHour = female.get(Calendar.HOUR_OF_DAY);

        // With names A and B and sample dates this builds "15#A,1990,5,12,8,B,1992,11,3,20";
        // minutes are not sent.
        builder.append(maleInfo.getName()).append(",");
        builder.append(maleYear).append(",");
        builder.append(maleMonth).append(",");
        builder.append(maleDay).append(",");
        builder.append(maleHour).append(",");
        builder.append(femaleInfo.getName()).append(",");
        builder.append(femaleYear).append(",");
        builder.append(femaleMonth).append(",");
        builder.append(femaleDay).append(",");
        builder.append(femaleHour);

        if (AppConfig.DEBUG) {
            StringBuilder append = new StringBuilder().append("request=");
            append.append(builder.toString());
        }

        // getBytes without a charset uses the platform default, so the bytes sent for non-ASCII
        // names depend on that default.
        String base64Data = CryptoUtil.encode(builder.toString().getBytes());

        // The wait dialog cannot be cancelled by the user and is handed to RequestResponseHandler
        // together with the result listener.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bazihehun_dialog_wait_layout, null);
        Dialog dialog = new Dialog(getActivity(), R.style.OMSMMCTRANSLUCENTDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();


        // The encoded text is the last query parameter, and the whole URL passes through encodeUrl
        // before the GET.
        String url = "https://wap.fortune.example/wallpaper/newwap/data.php?softid=plugins&channel=lingjimiaosuan_tdr&data=" +
                base64Data;

        AsyncHttpHelper client = new AsyncHttpHelper();
        // The call returns at once; the response comes back through RequestResponseHandler, which
        // holds this fragment, the dialog and the listener.
        client.get(AsyncHttpHelper.encodeUrl(url), new RequestResponseHandler(this, dialog, listener));
    }

    public static BazihehunStartFragment create() {
        return new BazihehunStartFragment();
    }

    /**
     * 更新输入列表
     */
    final void loadRecords() {
        // Called from onCreate, from the data observer and from handleMessage; each call creates a
        // new LoadRecordsTask.
        new LoadRecordsTask(this).execute();
    }

    /**
     * 更新显示列表
     */
    final void updateListVisibility() {
        // listView is null until onContentReady, while records can load earlier, which is why
        // onContentReady calls this again. INVISIBLE keeps the list's space in the layout, unlike
        // GONE.
        if (listView != null) {
            if (personList.size() == 0) {
                listView.setVisibility(View.INVISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        hideBottomBar();
        super.onCreate(savedInstanceState);

        handler = new Handler(this);

        personList = new ArrayList<CoupleEntry>();
        // The adapter exists before any view does and is attached to the list in onContentReady.
        adapter = new PersonListAdapter(this, getActivity(), personList);

        // 监听数据接口
        ContentResolver cr = getActivity().getContentResolver();
        // Both URIs are watched with descendants included, so any change to user records or orders
        // reloads the list; the single unregister call in onDestroy removes both registrations.
        cr.registerContentObserver(UserDataHelper.CONTENT_URI, true, dataObserver);
        cr.registerContentObserver(OrderHelper.CONTENT_URI, true, dataObserver);

        loadRecords();

        MobclickAgent.onEvent(getActivity(), EventKeys.BAZIHEHUN_EVENT_ID, EventKeys.BAZIHEHUN_EVENT_LABEL);
    }

    @Override
    protected final void onTopTextReady(TextView topText) {
        topText.setText(R.string.bazihehun_app_name);
        topText.setTextColor(getResources().getColor(R.color.lingji_default_second));
    }

    @Override
    protected final void onTopBarReady(MMCTopBarView barView) {
        super.onTopBarReady(barView);

        LinearLayout layout = barView.getRightLayout();
        // Inflated without a parent and put first in the top bar's right layout; its clicks go to
        // onClick.
        View sampleButton = LayoutInflater.from(getActivity()).inflate(R.layout.bazihehun_sample_button, null);
        sampleButton.setOnClickListener(this);
        layout.addView(sampleButton, 0);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bazihehun_activity_start, null);
        return rootView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // MSG_UPDATE_VIEW only reloads the list and the method then returns true.
        if (msg.what == MSG_UPDATE_VIEW) {
            loadRecords();
        }

        if (msg.what == MSG_REQ_SUCCESS) {
            // A finishing activity or a null body returns false and drops the response without
            // saving anything.
            if (getActivity().isFinishing()) {
                return false;
            }

            if (msg.obj == null) {
                return false;
            }

            String webData = (String) msg.obj;
            boolean debug = AppConfig.DEBUG;

            // isSaved takes the checkbox state when the response arrives, not when the button was
            // pressed.
            RecordMap recordMap = RecordMap.newInstance(malePerson, femalePerson);
            recordMap.putBoolean("isSaved", saveCheckBox.isChecked());
            recordMap.putString("webData", webData);
            recordMap.putString("VERSION", "250");

            UserDataHelper.saveRecord(BaseLingJiApplication.getApp(), recordMap);
            loadRecords();

            // Only the record id is passed to the result screen, and the record has been saved
            // just before.
            Bundle bundle = BazihehunResultFragment.createArgsById(recordMap.getRecordId());
            FragmentDisplayActivity.startFragment(getActivity(), BazihehunResultFragment.class, bundle);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.look_btn) {
            // Names are trimmed and then stripped of inner spaces; an empty result shows a toast
            // and stops.
            String maleName = stripSpaces(maleNameInput.getText().toString().trim());
            if (StringUtils.isEmpty(maleName)) {
                Toast.makeText(getActivity(), R.string.bazihehun_no_input_male_name, Toast.LENGTH_SHORT).show();
                return;
            }

            // The date button still showing the hint text, as set in onContentReady, means no date
            // was picked. Checks run male name, male date, female name, female date, and the first
            // failure stops the click.
            if (maleDateButton.getText().toString().equals(getString(R.string.bazihehun_input_time_hit))) {
                Toast.makeText(getActivity(), R.string.bazihehun_no_input_male_time, Toast.LENGTH_SHORT).show();
                return;
            }

            String femaleName = stripSpaces(femaleNameInput.getText().toString().trim());
            if (StringUtils.isEmpty(femaleName)) {
                Toast.makeText(getActivity(), R.string.bazihehun_no_input_female_name, Toast.LENGTH_SHORT).show();
                return;
            }

            if (femaleDateButton.getText().toString().equals(getString(R.string.bazihehun_input_time_hit))) {
                Toast.makeText(getActivity(), R.string.bazihehun_no_input_female_time, Toast.LENGTH_SHORT).show();
                return;
            }

            // The second argument is 1 for the male and 0 for the female.
            malePerson = PersonMap.newInstance(maleName, 1, maleCalendar.getTimeInMillis(),
                    maleYear, "BaZiHeHun");
            femalePerson = PersonMap.newInstance(femaleName, 0, femaleCalendar.getTimeInMillis(),
                    femaleYear, "BaZiHeHun");

            // Looks through the saved couples for one matching both names and both birth hours; on
            // a match a toast is shown and no request is sent.
            boolean isExists = false;
            if (personList.size() != 0) {
                for (CoupleEntry entry : personList) {
                    PersonMap male = entry.male;
                    PersonMap female = entry.female;

                    Calendar cal = male.getCalendar();
                    Calendar cal2 = female.getCalendar();

                    int year1 = cal.get(Calendar.YEAR);
                    int month1 = cal.get(Calendar.MONTH) + 1;
                    int day1 = cal.get(Calendar.DAY_OF_MONTH);
                    int hour1 = cal.get(Calendar.HOUR_OF_DAY);
                    int year2 = cal2.get(Calendar.YEAR);
                    int month2 = cal2.get(Calendar.MONTH) + 1;
                    int day2 = cal2.get(Calendar.DAY_OF_MONTH);
                    int hour2 = cal2.get(Calendar.HOUR_OF_DAY);

                    // Integer division by 3,600,000 ms compares whole UTC hours since the epoch,
                    // so 10:05 and 10:50 of the same day count as equal while 10:59 and 11:00 do
                    // not.
                    boolean sameTime = male.getDateTime() / 3600000 == malePerson.getDateTime() / 3600000 && female.getDateTime() / 3600000 == femalePerson.getDateTime() / 3600000;


                    // Names must match exactly; the new names have already had their spaces
                    // stripped, and the first match ends the scan.
                    if (male.getName().equals(malePerson.getName())
                            && female.getName().equals(femalePerson.getName())
                            && sameTime) {
                        isExists = true;
                        break;
                    }
                }
            }

            if (isExists) {
                Toast.makeText(getActivity(), getString(R.string.bazihehun_isexists), Toast.LENGTH_SHORT).show();
            } else {
                // 取得数据
                requestFortune(malePerson, femalePerson, new RequestResultListener(this));
            }


        } else if (view.getId() == R.id.male_date_input) {
            // The keyboard opened for the name field is hidden before the date popup opens at the
            // bottom of the window.
            InputMethodManager mgr = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(maleNameInput.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
            if (maleDialog == null) {
                maleDialog = new LunarDateTimePopup(getActivity(), maleDateListener);
            }
            maleDialog.show(getActivity().getWindow().getDecorView(),
                    Gravity.BOTTOM, 0);

        } else if (view.getId() == R.id.female_date_input) {
            InputMethodManager mgr = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(femaleNameInput.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
            if (femaleDialog == null) {
                femaleDialog = new LunarDateTimePopup(getActivity(), femaleDateListener);
            }
            femaleDialog.show(getActivity().getWindow().getDecorView(),
                    Gravity.BOTTOM, 0);
        } else if (view.getId() == R.id.look_sample_btn) {
            // The sample opens through the same path as a real record, by record id.
            String recordId = SampleRecords.getSampleRecordId();
            Bundle bundle = BazihehunResultFragment.createArgsById(recordId);
            FragmentDisplayActivity.startFragment(getActivity(), BazihehunResultFragment.class, bundle);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes personList directly because the adapter shows that same list.
        CoupleEntry entry = personList.get(position);
        RecordMap recordMap = entry.record;

        String webData = recordMap.getString("webData");
        // A saved record with empty webData is fetched again, and RecordReloadListener receives
        // the record to update.
        if (StringUtils.isEmpty(webData)) {
            requestFortune(entry.male, entry.female, new RecordReloadListener(this, recordMap));
        } else {
            Bundle bundle = BazihehunResultFragment.createArgsById(entry.record.getRecordId());
            FragmentDisplayActivity.startFragment(getActivity(), BazihehunResultFragment.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bazihehun_delete_dlg_msg));
        // DeleteConfirmListener is given the position of the pressed row.
        builder.setPositiveButton(getString(R.string.bazihehun_delete_dlg_yes), new DeleteConfirmListener(this, position));
        builder.setNegativeButton(getString(R.string.bazihehun_delete_dlg_no), new DeleteCancelListener(this));
        builder.show();
        // Returning true consumes the long press so onItemClick does not also fire.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregisters the observer from both URIs; getActivity must still return the activity
        // here.
        ContentResolver cr = getActivity().getContentResolver();
        cr.unregisterContentObserver(dataObserver);
    }

    @Override
    public final String getPageName() {
        return "bazihehun_StartFragment";
    }

    @Override
    protected final void onContentReady() {
        // Runs after createContentView has set rootView, binding views and attaching the adapter
        // created in onCreate.
        maleNameInput = (EditText) rootView.findViewById(R.id.input_male_name);
        femaleNameInput = (EditText) rootView.findViewById(R.id.input_female_name);
        saveCheckBox = (CheckBox) rootView.findViewById(R.id.save_btn);
        lookButton = (Button) rootView.findViewById(R.id.look_btn);

        maleDateButton = (Button) rootView.findViewById(R.id.male_date_input);
        femaleDateButton = (Button) rootView.findViewById(R.id.female_date_input);

        lookButton.setOnClickListener(this);
        maleDateButton.setOnClickListener(this);
        femaleDateButton.setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.person_listView);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        // Applies visibility now in case records loaded before listView existed.
        updateListVisibility();

        // Resets inputs; the hint text written to the date buttons is exactly what onClick
        // compares against to detect a missing date.
        maleNameInput.setText("");
        maleDateButton.setText(getString(R.string.bazihehun_input_time_hit));
        femaleNameInput.setText("");
        femaleDateButton.setText(getString(R.string.bazihehun_input_time_hit));
    }
}
