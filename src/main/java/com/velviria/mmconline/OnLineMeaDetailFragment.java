/*
 * Lets the user pick or enter the person a paid reading is for, then opens that reading's order
 * page. onCreate reads the order data and web parameters out of the intent stored in the
 * arguments, and onViewCreated binds the form and the saved-person list. onActivityCreated
 * registers a content observer, starts the person loader and creates the OrderLauncher, which
 * onDestroy releases. Saved persons arrive through onLoadFinished. Tapping a saved person or
 * submitting the form goes through selectPerson, which records the id in the order data and in
 * CurrentUserStore, and then launchOrder chooses the order page by the order type.
 */
package com.velviria.mmconline;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.OrderLauncher;
import com.velviria.mmconline.data.loader.PersonListLoader;
import com.velviria.mmconline.data.model.ImageResourceMap;
import com.velviria.mmconline.data.model.OnLineTransData;
import com.velviria.mmconline.data.model.PersonListAdapter;
import com.velviria.mmconline.data.user.CurrentUserStore;
import com.velviria.mmconline.view.NestFullListView;
import com.velviria.mmconline.view.PersonItemListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import oms.mmc.app.fragment.BaseFragment;
import app.base.PayStateListener;
import oms.mmc.user.PersonMap;
import oms.mmc.util.DateFormatUtil;
import oms.mmc.util.ScreenUtil;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.LunarDatePickerPopup;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

public class OnLineMeaDetailFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener, PersonItemListener, PayStateListener, OnLunarDateSetListener {
    private ContentObserver personObserver;
    private EditText nameEdit;
    private RadioGroup genderGroup;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private TextView birthdayText;
    private Button lookButton;
    private NestFullListView customerList;
    private ImageView bannerImage;

    /**
     * Holds the birthday being edited. onViewCreated and onDateSet keep only the date and hour,
     * forcing minutes, seconds and milliseconds to zero.
     */
    private Calendar calendar;

    private int calendarType;

    private InputMethodManager inputMethodManager;

    private LunarDatePickerPopup lunarDialog;

    private List<PersonMap> personList;
    /**
     * Package-private so that OnLineMeaDetailActivity can return its id on Back. It stays null
     * until a person is picked, or until refreshView restores one.
     */
    PersonMap selectedPerson;

    private PersonListAdapter personAdapter;

    private OnLineTransData transData;

    private OrderLauncher orderLauncher;
    private WebIntentParams webParams;

    /**
     * True when the last picked date came without a known hour. Newly built persons store it under
     * "isWeiZhi".
     */
    boolean weiZhi;

    public OnLineMeaDetailFragment() {
        this.calendar = Calendar.getInstance();
        this.weiZhi = false;
        // The observer's Handler is bound to the looper of the thread that constructs the
        // fragment.
        this.personObserver = new MeaDetailObserver(this, new Handler());
    }

    private void selectPerson(PersonMap person) {
        // The selection is kept in three places: this field, the order data's personId that
        // refreshView matches after a reload, and CurrentUserStore.
        this.selectedPerson = person;
        this.transData.personId = this.selectedPerson.getID();
        CurrentUserStore.setCurrentUser(getActivity(), this.selectedPerson.getID());
    }

    /**
     * fromLoader true means the loader just delivered data, so this only restores the selection
     * and fills the form. False means the user picked a person, so the order page opens after
     * filling.
     */
    private void refreshView(boolean fromLoader) {
        // After loading, re-select the person whose id the order data carries
        if (fromLoader && this.personList.size() > 0 && !TextUtils.isEmpty(this.transData.personId)) {
            String personId = this.transData.personId;
            PersonMap targetPerson = null;
            Iterator<PersonMap> iterator = this.personList.iterator();

            while (iterator.hasNext()) {
                PersonMap item = iterator.next();
                if (item.getID().equals(personId)) {
                    targetPerson = item;
                    break;
                }
            }

            // If no loaded person carries the id, the selection is cleared to null rather than
            // kept. Example: with loaded ids [a, b] and personId b, the second entry is selected.
            this.selectedPerson = targetPerson;
        }

        if (this.selectedPerson != null) {
            this.nameEdit.setText(this.selectedPerson.getName());
            this.calendar.setTimeInMillis(this.selectedPerson.getDateTime());
            // Calendar fields 1, 2, 5 and 11 are YEAR, MONTH, DATE and HOUR_OF_DAY. MONTH is
            // zero-based, so March reads 2 and is passed on as 3.
            int year = this.calendar.get(1);
            int month = this.calendar.get(2) + 1;
            int date = this.calendar.get(5);
            int hour = this.calendar.get(11);
            String birStr = DateFormatUtil.format(this.getActivity(), year, month, date, hour);
            this.birthdayText.setText(birStr);
            // Gender 0 is shown as female and any other value as male, which matches how onClick
            // encodes the radio choice.
            if (this.selectedPerson.getGender() == 0) {
                this.femaleRadio.setChecked(true);
            } else {
                this.maleRadio.setChecked(true);
            }
        }

        // Only a pick by the user opens the order page; without this check every loader delivery
        // would open it.
        if (!fromLoader) {
            this.launchOrder();
        }

    }

    public static OnLineMeaDetailFragment newInstance(Intent intent) {
        OnLineMeaDetailFragment fragment = new OnLineMeaDetailFragment();
        Bundle args = new Bundle();

        // The whole launching intent is stored as one parcelable. With a null intent no arguments
        // are set, and onCreate then leaves the order data and web parameters null.
        if (intent != null) {
            args.putParcelable("ext_data", intent);
            fragment.setArguments(args);
        }

        return fragment;
    }

    // Opens the order page that matches the reading type
    private void launchOrder() {
        // The person and parameters are assigned even when the order data is null and nothing is
        // launched.
        this.orderLauncher.person = this.selectedPerson;
        this.orderLauncher.params = this.webParams;
        if (this.transData != null) {
            // Each listed type passes four strings of its own and the type number itself. Types
            // without a case, such as 6 or 10, open nothing. The default label sits in the middle
            // of the switch, but Java still matches cases 11 and 12.
            switch (this.transData.type) {
                case 1:
                    this.orderLauncher.launch("bazijingpi_default", "online_bazijingpi_default", 1, "ONLINE_BAZI_JINPI ", "https://orders.example/forecastbazijingpibundle/result.html?order_id=");
                    return;
                case 2:
                    this.orderLauncher.launch("zeye_default", "online_zeye_default", 2, "ONLINE_QIUZHI_BAODIAN", "https://orders.example/forecastzeyebundle/result.html?order_id=");
                    return;
                case 3:
                    this.orderLauncher.launch("lunhuishu_default", "online_lunhuishu_default", 3, "ONLINE_ZHUANSHI_SHU", "https://orders.example/forecastlunhuishubundle/result.html?order_id=");
                    return;
                case 4:
                    this.orderLauncher.launch("xiangpi_default", "online_xiangpi_default", 4, "ONLINE_XINGMING_MINGYUN", "https://orders.example/bazixiangpi/order?order_id=");
                    return;
                case 5:
                    this.orderLauncher.launch("ganqingyunshi_default", "online_ganqingyunshi_default", 5, "ONLINE_YINYUAN_CESHI", "https://orders.example/forecastganqingyunshibundle/result.html?order_id=");
                    return;
                case 7:
                    this.orderLauncher.launch("toushihunyin_default", "online_toushihunyin_default", 7, "ONLINE_WEILAI_HUNYIN", "https://orders.example/forecasttoushihunyinbundle/result.html?order_id=");
                    return;
                case 8:
                    // Type 8 is the only case whose page depends on the traditional-Chinese flag
                    // in the web parameters; that flag selects the variant carrying a language
                    // parameter.
                    this.orderLauncher.launch("baziyunshi_default", "online_baziyunshi_default", 8, "ONLINE_SHINIAN_DAYUN", this.webParams.isTraditionalChinese ? "https://orders.example/baziyunshi/order?lang=zh-tw&order_id=" : "https://orders.example/baziyunshi/order?order_id=");
                    return;
                case 9:
                    this.orderLauncher.launch("liunian_default", "online_liunian_default", 9, "ONLINE_LIUNIAN", "https://orders.example/liunian/order?order_id=");
                    return;
                default:
                    return;
                case 11:
                    this.orderLauncher.launch("jiuxing_default", "online_jiuxing_default", 11, "ONLINE_JIUXING", "https://orders.example/forecastjiuxingbundle/order.html?order_id=");
                    return;
                case 12:
                    this.orderLauncher.launch("xindongbaobei_default", "online_xindongbaobei_default", 12, "ONLINE_XINGDONG_BAOBEI", "https://orders.example/forecastxindongbaobeibundle/order.html?order_id=");
            }
        }
    }

    @Override
    public final android.support.v4.content.Loader<List<PersonMap>> onCreateLoader(int id, Bundle args) {
        return new PersonListLoader(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the fragment manager attaches the returned
        // view to the container.
        return inflater.inflate(R.layout.com_velviria_online_fragment_detail, null);
    }

    @Override
    public final void onItemClick(int position) {
        // A tap while the list is empty or not yet loaded is ignored. Otherwise the position is
        // taken as valid for the current list.
        if (this.personList != null && this.personList.size() > 0) {
            this.selectPerson(this.personList.get(position));
            this.refreshView(false);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            Intent dataIntent = (Intent) args.getParcelable("ext_data");
            if (dataIntent != null) {
                if (savedInstanceState != null) {
                    // After recreation, the extras of the restored intent must be given the class
                    // loader of the custom Parcelable before each read, or unparcelling cannot
                    // find the class.
                    dataIntent.setExtrasClassLoader(OnLineTransData.class.getClassLoader());
                }

                this.transData = (OnLineTransData) dataIntent.getParcelableExtra("ext_data");
                if (savedInstanceState != null) {
                    dataIntent.setExtrasClassLoader(WebIntentParams.class.getClassLoader());
                }

                // The nested intent carries the order data under "ext_data" and the web parameters
                // under "ext_data_2".
                this.webParams = (WebIntentParams) dataIntent.getParcelableExtra("ext_data_2");
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.nameEdit = (EditText) view.findViewById(R.id.com_velviria_online_user_name_et);
        this.genderGroup = (RadioGroup) view.findViewById(R.id.com_velviria_online_user_gender_rg);
        this.maleRadio = (RadioButton) view.findViewById(R.id.com_velviria_online_user_gender_male);
        this.femaleRadio = (RadioButton) view.findViewById(R.id.com_velviria_online_user_gender_female);
        this.birthdayText = (TextView) view.findViewById(R.id.com_velviria_online_user_bir_tv);
        this.birthdayText.setOnClickListener(this);
        this.lookButton = (Button) view.findViewById(R.id.com_velviria_online_user_look_btn);
        this.lookButton.setOnClickListener(this);
        this.customerList = (NestFullListView) view.findViewById(R.id.com_velviria_online_user_list_cus);
        this.bannerImage = (ImageView) view.findViewById(R.id.com_velviria_online_header_banner);
        // The list and the adapter survive view recreation and are built only the first time.
        if (this.personList == null) {
            this.personList = new ArrayList<>();
        }

        if (this.personAdapter == null) {
            this.personAdapter = new PersonListAdapter(this.getActivity(), R.layout.com_velviria_online_user_item);
        }

        this.customerList.setAdapter(this.personAdapter);
        this.customerList.setOnItemClickListener(this);
        // These lines default the birthday to the top of the current hour; fields 12, 13 and 14
        // are MINUTE, SECOND and MILLISECOND.
        this.calendar.set(12, 0);
        this.calendar.set(13, 0);
        this.calendar.set(14, 0);
        int year = this.calendar.get(1);
        int month = this.calendar.get(2) + 1;
        int date = this.calendar.get(5);
        int hour = this.calendar.get(11);
        String birStr = DateFormatUtil.format(this.getActivity(), year, month, date, hour);
        this.birthdayText.setText(birStr);
        if (this.transData != null) {
            // The order type indexes the banner table directly, so it must lie within the bounds
            // of ImageResourceMap.resIds.
            int resId = ImageResourceMap.resIds[this.transData.type];
            this.bannerImage.setImageResource(resId);
        }

    }

    @Override
    public final void onLoaderReset(android.support.v4.content.Loader loader) {
    }

    @Override
    public final void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
        // The selection is restored before the adapter sees the new list. The adapter then shares
        // the same list object, and the nested list view is redrawn.
        this.personList = (List<PersonMap>) data;
        this.refreshView(true);
        if (this.personAdapter != null) {
            this.personAdapter.items = this.personList;
            this.customerList.refresh();
        }

    }

    @Override
    public final void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String dateText, boolean hourKnown) {
        this.calendarType = type;
        // weiZhi becomes the inverse of whether the picker knew the hour.
        if (hourKnown) {
            this.weiZhi = false;
        } else {
            this.weiZhi = true;
        }

        this.calendar.set(1, year);
        // The picker counts months from 1, and this converts to Calendar's zero-based month:
        // picked month 12 is stored as 11.
        this.calendar.set(2, month - 1);
        this.calendar.set(5, day);
        this.calendar.set(11, hour);
        this.calendar.set(12, 0);
        this.calendar.set(13, 0);
        this.calendar.set(14, 0);
        this.birthdayText.setText(dateText);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer registered here is removed in onDestroy(). Loader id 0 delivers its result to
        // onLoadFinished.
        this.getActivity().getContentResolver().registerContentObserver(OnLineDataStore.CONTENT_URI, true, this.personObserver);
        this.getLoaderManager().initLoader(0, null, this);
        // The launcher is created once per fragment instance and released in onDestroy.
        if (this.orderLauncher == null) {
            this.orderLauncher = new OrderLauncher(this.getActivity());
        }

    }

    @Override
    public void onClick(View view) {
        PersonMap person;
        if (view == this.lookButton) {
            String name = this.nameEdit.getText().toString();
            // A name that is too long only shows a toast, and nothing is saved or launched.
            if (CurrentUserStore.isNameTooLong(name)) {
                Toast.makeText(this.getActivity(), R.string.com_velviria_online_name_limit_str, Toast.LENGTH_SHORT).show();
            } else {
                int checkedId = this.genderGroup.getCheckedRadioButtonId();
                // A checked female button maps to gender 0; any other state, including no button
                // checked, maps to 1.
                PersonMap user = PersonMap.newInstance(name, checkedId == R.id.com_velviria_online_user_gender_female ? 0 : 1, calendar.getTimeInMillis(), 0, "SDK");
                user.putBoolean("isWeiZhi", weiZhi);
                // If a saved person matches the entry, that person is reused instead of inserting
                // a duplicate. Otherwise the new person is stored and then selected.
                person = CurrentUserStore.findPerson(personList, user);
                if (person == null) {
                    OnLineDataStore.insert(getActivity(), user);
                    selectPerson(user);
                } else {
                    selectPerson(person);
                }

                // Unlike a list tap, this path does not refill the form before the order page
                // opens.
                launchOrder();
            }
        } else if (view == this.birthdayText) {
            // The keyboard manager and the picker are created lazily on the first birthday tap and
            // reused after that.
            if (this.inputMethodManager == null) {
                this.inputMethodManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
            }

            // The keyboard is hidden first so that it does not cover the picker, which is shown at
            // the bottom of the window.
            this.inputMethodManager.hideSoftInputFromWindow(this.birthdayText.getWindowToken(), 0);
            if (this.lunarDialog == null) {
                this.lunarDialog = new LunarDatePickerPopup(this.getActivity(), this);
                this.lunarDialog.init();
            }

            this.lunarDialog.show(this.getActivity().getWindow().getDecorView(), 80, ScreenUtil.getBottomOffset(this.getActivity()));
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering needs the activity's content resolver, so it is skipped once the fragment
        // is detached.
        if (this.getActivity() != null) {
            this.getActivity().getContentResolver().unregisterContentObserver(this.personObserver);
        }

        // The launcher exists only if onActivityCreated has run.
        if (this.orderLauncher != null) {
            this.orderLauncher.release();
        }

    }
}
