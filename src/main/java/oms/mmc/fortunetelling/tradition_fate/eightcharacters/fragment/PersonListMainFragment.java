/*
 * Manages the list of stored persons and a small form for adding one, and also acts as a gate.
 * Unless a one-shot switch flag was left in CacheWriter, it forwards straight to ChoiceActivity
 * and finishes the host activity. When it stays, onViewCreated wires the name field, birthday
 * picker, sex radio group, save button and list rows to listener objects that receive this
 * fragment, and fills the list through PersonListLoadTask. One ContentObserver watches both the
 * person store and the order store. onDestroy cancels the load task, drops the observer and closes
 * both stores.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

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
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.ChoiceActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.adapter.PersonAdapter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.order.OrderStore;
import oms.mmc.user.PersonManager;
import oms.mmc.widget.DateSelectDialog;

/**
 * 排盘，八字主界面
 *
 */
public class PersonListMainFragment extends BaseLingJiMMCFragment {

	/**
	 * Cache key for the one-shot flag checked in onCreate.
	 */
	public static String SWITCH_PERSON_KEY = "isSwitchPerson";
	private ListView personListView;
	private Button saveButton;
	PersonAdapter personAdapter;
	/** 加载命主信息的任务 */
	private PersonListLoadTask loadPersonsTask;
	/** 添加命主的输入框 */
	EditText nameEditText;
	TextView birthdayView;
	DateSelectDialog dateDialog;
	private RadioGroup sexRadioGroup;
	/**
	 * Set to the moment the fragment is created.
	 */
	Calendar calendar = Calendar.getInstance();
	/** 0：坤造, 1：乾造 */
	int sexType = 1;
	/**
	 * isSwitchFlag and isSavingFlag are passed, in that order, to every PersonListLoadTask run.
	 */
	boolean isSwitchFlag;
	boolean isSavingFlag;
	boolean isLoadingFlag;

	/** 监听命主信息变化 */
	private ContentObserver personObserver = new PersonListContentObserver(this, new Handler());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is read with false as the default, so a missing entry counts as not set and
		// leads to ChoiceActivity.
		boolean isBaziSwitch = (Boolean) CacheWriter.get(getHostActivity(), SWITCH_PERSON_KEY, false);
		if (isBaziSwitch) {
			// The flag is reset at once, so the next creation without a freshly set flag redirects
			// again.
			CacheWriter.put(getHostActivity(), SWITCH_PERSON_KEY, false);
		} else {
			goToChoiceActivity();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.eightcharacters_bazi_person_manager, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		nameEditText = (EditText) view.findViewById(R.id.add_person_name_tv);
		birthdayView = (TextView) view.findViewById(R.id.add_person_birthday_tv);
		saveButton = (Button) view.findViewById(R.id.add_person_save);
		personListView = (ListView) view.findViewById(R.id.person_manage_listview);
		sexRadioGroup = (RadioGroup) view.findViewById(R.id.lingji_userinfo_sex_rg);

		dateDialog = new DateSelectDialog(getHostActivity(), new PersonListDateChangeListener(this));
		dateDialog.init();

		birthdayView.setOnClickListener(new PersonListHideKeyboardClickListener(this));
		saveButton.setOnClickListener(new PersonListAddPersonClickListener(this));

		// 注册监听器
		getHostActivity().getContentResolver().registerContentObserver(PersonManager.CONTENT_URI, true, personObserver);
		// The same observer is registered for the person URI and the order URI, including
		// descendant URIs. The single unregister call in onDestroy removes it from both.
		getHostActivity().getContentResolver().registerContentObserver(OrderStore.CONTENT_URI, true, personObserver);

		personAdapter = new PersonAdapter(getHostActivity());

		// Loading starts before the adapter is attached; the task receives this fragment and the
		// host activity.
		loadPersons();
		personListView.setAdapter(personAdapter);
		personListView.setOnItemClickListener(new PersonListItemClickListener(this));
		personListView.setOnItemLongClickListener(new PersonListItemLongClickListener(this));

		sexRadioGroup.setOnCheckedChangeListener(new SexCheckedChangeListener(this));
	};

	@Override
	protected void onTopTextReady(TextView tv) {
		tv.setText(BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_yonghu_guanli));
	}

	/**
	 * The host activity is finished right after ChoiceActivity is started, so Back does not return
	 * to it.
	 */
	void goToChoiceActivity() {
		Intent intent = new Intent(getHostActivity(), ChoiceActivity.class);
		startActivity(intent);
		getHostActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; on first display this cancels the task just started in
		// onViewCreated and starts a new one.
		loadPersons();
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels with interruption so a running load stops; the field is cleared even when no
		// task existed.
		if (loadPersonsTask != null) {
			loadPersonsTask.cancel(true);
		}
		loadPersonsTask = null;

		getHostActivity().getContentResolver().unregisterContentObserver(personObserver);
		PersonManager.close();
		OrderStore.close();
	};

	@Override
	public String getPageName() {
		return "bazi_main_person_list";
	}

	protected void loadPersons() {
		// Only one load runs at a time: any earlier task is cancelled before its replacement is
		// executed.
		if (loadPersonsTask != null){
			loadPersonsTask.cancel(true);
		}
		loadPersonsTask = new PersonListLoadTask(this, getHostActivity());
		loadPersonsTask.execute(new Boolean[] { isSwitchFlag, isSavingFlag });
	}

	void saveSwitchPerson(String name) {
		CacheWriter.save(getHostActivity(), name);
	}

}
