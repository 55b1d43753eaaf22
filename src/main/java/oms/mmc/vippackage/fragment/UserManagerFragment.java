/*
 * Hosts the VIP user form, with a name field, gender radios and a birth date popup, above a list
 * of saved VIP persons. Listener classes in this package write into its package-private fields
 * (birthCalendar, gender, lunarFlag, birthTimeChosen, person), and OkClickListener reads them when
 * the user confirms. One content observer on the person and order providers starts LoadOrdersTask
 * to refill the adapter. After a free gift or a successful payment, openVipPackage saves the
 * person and shows VipPackageFragment.
 */
package oms.mmc.vippackage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.order.OrderProvider;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.callback.PayCallback;
import oms.mmc.user.PersonMap;
import oms.mmc.user.PersonManager;
import oms.mmc.vippackage.adapter.PersonAdapter;
import oms.mmc.vippackage.model.PayCallbackHolder;
import oms.mmc.widget.LunarDateTimePopup;

/**
 * vip中个人信息管理 页面
 * 
 */
public class UserManagerFragment extends BaseLingJiMMCFragment implements PayCallback {
    LunarDateTimePopup birthPicker;
    private Button okButton;
    TextView birthdayText;
    EditText nameEdit;
    private RadioGroup sexGroup;
    PersonAdapter adapter;
    private ListView listView;

    /**
     * The birth time shared by the picker, list and OK listeners; it stays null until one of them
     * sets it.
     */
    Calendar birthCalendar;
    /**
     * Holds this fragment as the pay callback that onActivityResult forwards to.
     */
    PayCallbackHolder payHolder;
    boolean birthTimeChosen = false;

    int lunarFlag = 0;
    /**
     * 1 for male and 0 otherwise, as written by GenderCheckedListener; it starts as male.
     */
    int gender = MALE;

    private static final int MALE = 1;

    // 免费礼包的次数
    int freeGiftCount;
    private UserManager appPrefs;

    /**
     * Set by OkClickListener before a gift or a payment; openVipPackage dereferences it, so it
     * must be non-null by then.
     */
    PersonMap person = null;

    private MMCPayController payController;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PayCallbackHolder holder = payHolder;
        // 支付页面返回的结果
        if (requestCode == 1021) {
            // Only this request code is handled as a payment result. A null intent gives a null
            // service id, RESULT_OK counts as success, and every other result code counts as a
            // cancel.
            String serviceName = data != null ? data.getStringExtra("service_id") : null;
            if (resultCode == Activity.RESULT_OK) {
                if (holder.payCallback != null) {
                    holder.payCallback.onPaySuccess(serviceName); // 支付成功
                }
            } else {
                if (holder.payCallback != null) {
                    holder.payCallback.onPayCancel(null);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        hideBottomBar(); // 隐藏底部Menu
        super.onCreate(savedInstanceState);

        payHolder = new PayCallbackHolder(this);

        BaseLingJiApplication app = (BaseLingJiApplication) getActivity().getApplication();
        appPrefs = app.getUserManager();
        String cannelId = appPrefs.getChannel();
        if ("".equals(cannelId)) {
            cannelId = null;
        }
        payController = new MMCPayController(getActivity(), cannelId, null);

        try {
            // A missing or non-numeric config value makes parseInt throw NumberFormatException
            // (parseInt(null) does as well), which leaves zero free gifts.
            freeGiftCount = Integer.parseInt(appPrefs.getConfigValue("lingji_gm_vip_libao_number"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            freeGiftCount = 0;
        }
        // One observer watches both providers, descendant URIs included, so a change to persons or
        // to orders reloads the list.
        getActivity().getContentResolver().registerContentObserver(PersonManager.CONTENT_URI, true, observer);
        getActivity().getContentResolver().registerContentObserver(OrderProvider.CONTENT_URI, true, observer);

        // The adapter and the first load start here, before any view exists; onViewCreated later
        // attaches this adapter, which may already be filling, to the ListView.
        adapter = new PersonAdapter(getActivity());
        loadUserOrders();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        okButton = (Button) view.findViewById(R.id.lingji_user_ok_btn);
        birthdayText = (TextView) view.findViewById(R.id.lingji_vip_userBirthday_button);
        nameEdit = (EditText) view.findViewById(R.id.lingji_vip_userName_editText);
        sexGroup = (RadioGroup) findViewById2(R.id.lingji_userinfo_sex_rg);
        listView = (ListView) view.findViewById(R.id.lingji_userInfo_listView);

        // 日历控件
        birthPicker = new LunarDateTimePopup(getActivity(), new LunarDateListener(this));
        // 点击生日输入框，弹出日历控件
        birthdayText.setOnClickListener(new BirthdayClickListener(this));
        // 确定按钮的监听器
        okButton.setOnClickListener(new OkClickListener(this));
        sexGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected final void onTopTextReady(TextView textView) {
        super.onTopTextReady(textView);
        textView.setVisibility(View.VISIBLE);
        textView.setText(getResources().getString(R.string.lingji_vip_title));
    }

    @Override
    public final void onPaySuccess(String serviceId) {
        // The free-gift and paid flows both end in openVipPackage; fail, cancel and dismiss do
        // nothing.
        openVipPackage();
    }

    @Override
    public final void onPayDismiss() {
    }

    @Override
    public final void onPayFail(String serviceId) {
    }

    @Override
    public final void onPayCancel(String serviceId) {
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lingji_vip_user_manager_fragment_layout, null);
    }

    /**
     * Created with the instance, so it exists before onCreate registers it; its Handler is bound
     * to the looper of the thread that constructs the fragment.
     */
    private ContentObserver observer = new ContentChangeObserver(this, new Handler());

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering, such as a NullPointerException when getActivity()
            // returns null, is printed and ignored.
            getActivity().getContentResolver().unregisterContentObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getPageName() {
        return "vip_UserManager";
    }

    protected final void loadUserOrders() {
        // Each call starts a new AsyncTask, and overlapping loads each clear and refill the
        // adapter when they finish.
        new LoadOrdersTask(this).execute();
    }

    final void openVipPackage() {
        // Flags the person as a VIP package owner before saving it, then opens the package page
        // with the same argument keys ListItemClickListener uses.
        person.putBoolean("PersonMap_VipLiBao", true);
        PersonManager.addPerson(BaseLingJiApplication.getApp(), person);

        Bundle bundle = new Bundle();
        bundle.putString("personId", person.getID());
        bundle.putString("personName", person.getName());
        bundle.putSerializable("personCalendar", birthCalendar);
        bundle.putInt("personGender", gender);

        VipPackageFragment f = new VipPackageFragment();
        f.setArguments(bundle);
        showFragment(f, null);
    }
}
