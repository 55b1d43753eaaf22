/*
 * Screen that pairs a male and a female person into a record and opens a report for it.
 * HehunLoader supplies the stored persons and records. HehunObserver restarts that loader when
 * content under OnLineDataStore.recordUri changes, and each load restores the last selected record
 * from shared preferences into the name fields and birth labels. Birth dates come from
 * DateTimePickerPopup, whose MaleBirthListener and FemaleBirthListener write into this fragment's
 * package-private calendars, lunar flags and labels. The button, or a tap on a list item, selects
 * a record, saves its id and calls openHehunReport.
 */
package com.velviria.mmconline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.OrderLauncher;
import com.velviria.mmconline.data.model.OrderDataBuilder;
import com.velviria.mmconline.data.model.RecordAdapter;
import com.velviria.mmconline.data.task.HehunLoader;
import com.velviria.mmconline.data.task.OrderRequestCallback;
import com.velviria.mmconline.data.task.OrderRequester;
import com.velviria.mmconline.data.user.CurrentUserStore;
import com.velviria.mmconline.view.NestFullListView;
import com.velviria.mmconline.view.PersonItemListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.util.DateFormatUtil;
import oms.mmc.util.AppConfig;
import oms.mmc.util.ScreenUtil;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.DateTimePickerPopup;
import oms.mmc.widget.OnLunarDateSetListener;

public class OnLineMeaHehunFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Object[]>,
		View.OnClickListener, PersonItemListener {
	private Button hehunButton;
	private NestFullListView recordList;
	private OrderLauncher payHelper;
	private InputMethodManager inputMethodManager;
	/**
	 * Created with the fragment, so the same instance is registered in onActivityCreated and
	 * unregistered in onDestroy; the no-argument Handler binds to the constructing thread's
	 * Looper.
	 */
	private ContentObserver observer = new HehunObserver(this, new Handler());

	// 控件
	private EditText maleNameEdit;
	private EditText femaleNameEdit;
	/**
	 * Package-private so the birth listeners can set the label text after a date is picked.
	 */
	TextView maleBirthText;
	TextView femaleBirthText;
	private DateTimePickerPopup maleDatePicker;
	private DateTimePickerPopup femaleDatePicker;

	// data
	// 日历对象
	Calendar maleCalendar = Calendar.getInstance();
	Calendar femaleCalendar = Calendar.getInstance();
	private List<PersonMap> persons;
	private List<RecordMap> records;
	private RecordMap selectedRecord;
	private RecordAdapter recordAdapter;

	/**
	 * Set to true when the picker reported a non-solar date; onClick copies each flag into the new
	 * PersonMap as isWeiZhi.
	 */
	boolean maleLunar = false;
	boolean femaleLunar = false;

	/**
	 * Read from the argument Intent in onCreate; it stays null when no Intent or no ext_data_2
	 * extra was supplied.
	 */
	private WebIntentParams intentParams;

	// 选择一个指定Record，并记住选择
	private void selectRecord(RecordMap record) {
		// The id is saved under online_user_select_record so that refreshBirthInfo(true) can
		// reselect this record after the next load; commit writes synchronously.
		selectedRecord = record;
		Context context = getActivity();
		String id = selectedRecord.getRecordId();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("online_user_select_record", id).commit();
	}

	/**
	 * 刷新个人资料更新
	 * 
	 * @param isInit
	 *            是否是初始化。当为true时，读取本地恢复的数据信息。 当为false时，内部判断，是否应该弹出支付窗口，并跳转报告
	 */
	private void refreshBirthInfo(boolean isInit) {
		// 当窗口初始化的初始化时，处理默认数据内容
		if (isInit) {

			Context context = getActivity();
			String id = null;
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			id = prefs.getString("online_user_select_record", null);
			RecordMap current = null;
			// The search runs only when records exist and an id was saved. If no record matches,
			// selectedRecord becomes null and a previous selection is dropped.
			if (records.size() > 0 && !TextUtils.isEmpty(id)) {
				// find
				for (RecordMap record : records) {
					if (record.getRecordId().equals(id)) {
						current = record;
						break;
					}
				}

				selectedRecord = current;
			}
		}
		// 如果已经有record了，直接设置。
		if (selectedRecord != null) {
			// Gender 0 is taken as female and any other value as male; if a side appears twice,
			// the later person wins.
			PersonMap male = null, female = null;
			for (PersonMap person : selectedRecord.getPersons()) {
				if (person.getGender() == 0) {
					female = person;
				} else {
					male = person;
				}
			}

			// A record missing either side leaves the fields untouched and, on the non-init path,
			// also returns before the report is opened.
			if (male == null || female == null) {
				return;
			}
			maleNameEdit.setText(male.getName());
			femaleNameEdit.setText(female.getName());
			// The shared calendars take the stored times, so a following press of the button
			// builds persons from these values.
			maleCalendar.setTimeInMillis(male.getDateTime());
			int year = maleCalendar.get(Calendar.YEAR);
			// Calendar.MONTH is 0-based; adding 1 gives the 1-based month that the listeners also
			// pass to DateFormatUtil.format.
			int month = maleCalendar.get(Calendar.MONTH) + 1;
			int day = maleCalendar.get(Calendar.DAY_OF_MONTH);
			int hour = maleCalendar.get(Calendar.HOUR_OF_DAY);
			String dateStr = DateFormatUtil.format(getActivity(), year, month, day, hour);
			maleBirthText.setText(dateStr);
			femaleCalendar.setTimeInMillis(female.getDateTime());
			year = femaleCalendar.get(Calendar.YEAR);
			month = femaleCalendar.get(Calendar.MONTH) + 1;
			day = femaleCalendar.get(Calendar.DAY_OF_MONTH);
			hour = femaleCalendar.get(Calendar.HOUR_OF_DAY);
			dateStr = DateFormatUtil.format(getActivity(), year, month, day, hour);
			femaleBirthText.setText(dateStr);
		}
		// 不是初始化的操作，直接触发跳转
		if (!isInit) {
			openHehunReport();
		}
	}

	// 已有订单时直接打开报告，否则先请求订单
	private void openHehunReport() {
		// 进行赋值操作
		payHelper.params = intentParams;
		// Needs payHelper from onActivityCreated and a selected record. launcher.params is the
		// intentParams object itself, so the fields set below also change intentParams.
		OrderLauncher launcher = payHelper;
		RecordMap record = selectedRecord;
		launcher.params.productId = "hehun_default";
		launcher.params.productIds = new String[] { "online_hehun_default" };
		launcher.params.serviceType = 6;
		launcher.params.orderKey = "ONLINE_BZAI_HEHUN";
		// The record's value under the order key serves as the report URL; a null or empty value
		// sends control to the order request branch.
		String url = record.getString("ONLINE_BZAI_HEHUN", null);
		if (!TextUtils.isEmpty(url)) {
			boolean debug = AppConfig.DEBUG;
			launcher.params.url = "" + url;
			// The order data is built from the record, the params just filled in and the URL.
			launcher.params.orderData = OrderDataBuilder.build(record,
					launcher.params, url);
			// A context that implements WebParamsOpener opens the page itself; any other context
			// is sent to WebBrowserActivity.
			if (launcher.context instanceof WebParamsOpener) {
				((WebParamsOpener) launcher.context).openWeb(launcher.params);
			} else {
				WebBrowserActivity.startWithParams(launcher.context, launcher.params);
			}
		} else {
			// The progress dialog is created first and handed to the callback together with the
			// record and params; the request is sent with ON_LINE_REQ_TAG as its tag.
			ProgressDialog dialog = launcher.dialogHelper
					.createProgressDialog(R.string.com_velviria_pay_order_request);
			OrderRequestCallback callback = new OrderRequestCallback(
					launcher.context, record, launcher.params, "", "",
					launcher.dialogHelper, dialog);
			OrderRequester.request(launcher.context, launcher.params, record,
					callback, "ON_LINE_REQ_TAG");
		}
	}

	public static OnLineMeaHehunFragment newInstance(Intent intent) {
		OnLineMeaHehunFragment fragment = new OnLineMeaHehunFragment();
		Bundle args = new Bundle();
		// Without an Intent no arguments are set, and onCreate then leaves intentParams null.
		if (intent != null) {
			// The key must match the one read back with getParcelable in onCreate.
			args.putParcelable("", intent);
			fragment.setArguments(args);
		}

		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.com_velviria_online_fragment_hehun,
				container, false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			Intent intent = bundle.getParcelable("");
			if (intent != null) {
				// 获取到了Intent，下面进行解析Intent
				if (savedInstanceState != null) {
					// When restoring from a saved state, the extras are unparcelled again, so the
					// class loader for WebIntentParams is set before ext_data_2 is read.
					intent.setExtrasClassLoader(WebIntentParams.class
							.getClassLoader());
				}
				intentParams = intent.getParcelableExtra("ext_data_2");
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		maleNameEdit = (EditText) view
				.findViewById(R.id.com_velviria_online_male_name_et);
		femaleNameEdit = (EditText) view
				.findViewById(R.id.com_velviria_online_female_name_et);

		maleBirthText = (TextView) view
				.findViewById(R.id.com_velviria_online_male_bir_tv);
		maleBirthText.setOnClickListener(this);
		femaleBirthText = (TextView) view
				.findViewById(R.id.com_velviria_online_female_bir_tv);
		femaleBirthText.setOnClickListener(this);

		// 一键出合婚
		hehunButton = (Button) view.findViewById(R.id.com_velviria_online_hehun_btn);
		hehunButton.setOnClickListener(this);

		// 记录列表
		recordList = (NestFullListView) view
				.findViewById(R.id.com_velviria_online_record_list_cus);

		// The list and adapter are kept when the view is recreated; onLoadFinished later swaps in
		// the loaded records.
		if (records == null) {
			records = new ArrayList<RecordMap>();
		}

		if (recordAdapter == null) {
			recordAdapter = new RecordAdapter(getActivity(), R.layout.com_velviria_online_hehun_item);
		}
		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener(this);

		// 男方
		maleCalendar.set(Calendar.MINUTE, 0);
		maleCalendar.set(Calendar.SECOND, 0);
		maleCalendar.set(Calendar.MILLISECOND, 0);
		int year = maleCalendar.get(Calendar.YEAR);
		int month = maleCalendar.get(Calendar.MONTH) + 1;
		int day = maleCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = maleCalendar.get(Calendar.HOUR_OF_DAY);
		String dateStr = DateFormatUtil.format(getActivity(), year, month, day, hour);
		maleBirthText.setText(dateStr);
		// 女方
		femaleCalendar.set(Calendar.MINUTE, 0);
		femaleCalendar.set(Calendar.SECOND, 0);
		femaleCalendar.set(Calendar.MILLISECOND, 0);
		year = femaleCalendar.get(Calendar.YEAR);
		month = femaleCalendar.get(Calendar.MONTH) + 1;
		day = femaleCalendar.get(Calendar.DAY_OF_MONTH);
		hour = femaleCalendar.get(Calendar.HOUR_OF_DAY);
		dateStr = DateFormatUtil.format(getActivity(), year, month, day, hour);
		femaleBirthText.setText(dateStr);
	}

	@Override
	public final void onItemClick(int position) {
		// position indexes records directly; the guard only skips an empty list. The non-init
		// refresh then fills the fields and opens the report.
		if (records != null && records.size() > 0) {
			selectRecord(records.get(position));
			refreshBirthInfo(false);
		}
	}

	@Override
	public final android.support.v4.content.Loader<Object[]> onCreateLoader(int id, Bundle args) {
		return new HehunLoader(getActivity());
	}

	@Override
	public final void onLoaderReset(android.support.v4.content.Loader<Object[]> loader) {
	}

	@Override
	public final void onLoadFinished(android.support.v4.content.Loader<Object[]> loader, Object[] object) {
		// Element 0 holds the persons and element 1 the records. A cast or index failure is
		// swallowed, and fields assigned before the failure keep their new values.
		Object[] objs = (Object[]) object;
		try {
			persons = (List<PersonMap>) objs[0];
			List<RecordMap> records = (List<RecordMap>) objs[1];
			this.records = records;

			// In init mode this only restores the saved selection and never opens a report.
			refreshBirthInfo(true);

			if (recordAdapter != null) {
				// The adapter is given the same list instance as this.records before the list view
				// refreshes.
				recordAdapter.records = records;
				recordList.refresh();
			}
		} catch (Exception e) {
		}

	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// notifyForDescendants is true, so changes under any child of recordUri also trigger
		// HehunObserver.
		getActivity().getContentResolver().registerContentObserver(
				OnLineDataStore.recordUri, true, observer);

		// initLoader reuses an existing loader 0, while the observer calls restartLoader to force
		// a fresh load.
		getLoaderManager().initLoader(0, null, this);

		// 初始化支付帮助类
		if (payHelper == null) {
			payHelper = new OrderLauncher(getActivity());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == hehunButton) {
			// 把数据取出来
			String maleName = maleNameEdit.getText().toString();
			String femaleName = femaleNameEdit.getText().toString();
			// If either name is over the limit, a toast is shown and nothing is created or saved.
			boolean maleIn = CurrentUserStore.isNameTooLong(maleName);
			boolean femaleIn = CurrentUserStore.isNameTooLong(femaleName);
			if (maleIn || femaleIn) {
				Toast.makeText(getActivity(), R.string.com_velviria_online_name_limit_str,
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Gender 1 marks the male and 0 the female, which matches the split in
				// refreshBirthInfo.
				PersonMap male = PersonMap.newInstance(maleName, 1,
						maleCalendar.getTimeInMillis(), 0, "SDK");
				male.putBoolean("isWeiZhi", maleLunar);
				PersonMap female = PersonMap.newInstance(femaleName, 0,
						femaleCalendar.getTimeInMillis(), 0, "SDK");
				female.putBoolean("isWeiZhi", femaleLunar);

				// 在已经存在的用户信息中查找
				PersonMap realMale = CurrentUserStore
						.findPerson(persons, male);
				PersonMap realFemale = CurrentUserStore.findPerson(persons,
						female);

				RecordMap record = RecordMap.newInstance(
						realMale != null ? realMale : male,
						realFemale != null ? realFemale : female);

				// 在存在的Record集合中查找
				RecordMap current = CurrentUserStore
						.findRecord(records, record);
				// A record that is not yet stored is saved and then selected; a matching stored
				// record is only selected.
				if (current == null) {
					OnLineDataStore.saveRecord(getActivity(), record);

					selectRecord(record);
				} else {
					selectRecord(current);
				}

				// The report opens at once, without waiting for the loader to deliver the saved
				// record.
				openHehunReport();
			}
		} else if (v == maleBirthText) {
			// The keyboard is hidden so it does not cover the popup shown at the bottom of the
			// window.
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.hideSoftInputFromWindow(
					maleBirthText.getWindowToken(), 0);
			// Each picker is built once and then reused, which keeps its listener bound to this
			// fragment.
			if (maleDatePicker == null) {
				OnLunarDateSetListener listener = new MaleBirthListener(this);
				maleDatePicker = new DateTimePickerPopup(getActivity(), listener);
				maleDatePicker.build();
			}
			maleDatePicker.show(getActivity().getWindow().getDecorView(), Gravity.BOTTOM,
					ScreenUtil.getBottomOffset(getActivity()));

		} else if (v == femaleBirthText) {

			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.hideSoftInputFromWindow(
					maleBirthText.getWindowToken(), 0);
			if (femaleDatePicker == null) {
				OnLunarDateSetListener listener = new FemaleBirthListener(this);
				femaleDatePicker = new DateTimePickerPopup(getActivity(), listener);
				femaleDatePicker.build();
			}
			femaleDatePicker.show(getActivity().getWindow().getDecorView(), Gravity.BOTTOM,
					ScreenUtil.getBottomOffset(getActivity()));
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		Activity a = getActivity();
		// 注销数据订阅
		if (a != null) {
			// Undoes the registration made in onActivityCreated.
			a.getContentResolver().unregisterContentObserver(observer);
		}
		if (payHelper != null) {
			payHelper.release();
		}
	}
}
