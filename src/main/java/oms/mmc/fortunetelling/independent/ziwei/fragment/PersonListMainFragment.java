/*
 * Adds a person and lists those already saved. Unless a cached switch flag is set, onCreate sends
 * the user straight on to ChoiceActivity and ends this activity. The flag is cleared as it is
 * read, so it skips that jump only once. The list is filled by LoadPersonTask; the task runs on
 * create and on every resume, and a content observer on PersonRepository.personUri watches for
 * changes. In the form, a name, a birth date from a lunar-capable popup, a gender and a chart mode
 * are chosen. Saving checks the input and rejects dates after today. It then stores the person,
 * keeps the returned ids in default preferences, records which choice screen to open in
 * "go_choice_ui", and goes to ChoiceActivity.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiMMCFragment;
import oms.mmc.fortunetelling.independent.ziwei.ChoiceActivity;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.LunarDateTimePopup;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

public class PersonListMainFragment extends BaseZiWeiMMCFragment implements TextWatcher, View.OnClickListener,
		OnLunarDateSetListener {
	/**
	 * Cache key for a one-shot flag. When the flag is true, the next onCreate stays on this screen
	 * instead of jumping to the choice page.
	 */
	public static String switchPersonKey = "isSwitchPerson";

	private RadioGroup modeGroup, genderGroup;
	private EditText nameEdit;
	private TextView dateText;
	private Button saveButton;

	/**
	 * Stored as the inverse of the picker's isLunar and passed to addPerson as given.
	 */
	private boolean isNotLunar;
	/**
	 * Until a date is picked these hold today's year, 1-based month and day. The hour is 0, and
	 * birthMinute holds the picker's mode value.
	 */
	private int birthYear, birthMonth, birthDay, birthHour, birthMinute;
	private LunarDateTimePopup datePicker;
	private InputMethodManager inputMethodManager;

	private LoadPersonTask loadTask;
	private PersonObserver personObserver;
	private ListView personListView = null;
	PersonListAdapter personAdapter = null;

	/**
	 * Passed as the two parameters of every LoadPersonTask run. Both are false unless set
	 * elsewhere.
	 */
	boolean firstFlag, secondFlag;

	@Override
	protected final void onTopTextReady(TextView textView) {
		textView.setText(R.string.ziwei_plug_app_name);
	}

	/**
	 * Checks the name first, then the date, and reports only the first empty one. It returns true
	 * only when both are non-empty. The name is checked untrimmed, so a name of only spaces passes
	 * here, and onClick later swaps it for the default name.
	 */
	private boolean checkInput(boolean toastTips) {
		boolean isValidate = false;
		if (SdkVersionUtils.isEmpty((CharSequence) nameEdit.getText().toString())) {
			if (toastTips) {
				Toast.makeText(getActivity(), R.string.ziwei_plug_add_person_tips_name, Toast.LENGTH_SHORT).show();
			}
		} else if (SdkVersionUtils.isEmpty((CharSequence) dateText.getText().toString())) {
			if (toastTips) {
				Toast.makeText(getActivity(), R.string.ziwei_plug_add_person_tips_date, Toast.LENGTH_SHORT).show();
			}
		} else {
			isValidate = true;
		}
		return isValidate;
	}

	@Override
	public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ziwei_plug_person_list_main_fragment, null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing entry counts as false, so by default the screen forwards to the choice page.
		boolean isSwitch = (Boolean) CacheWriter.get(getActivity(), switchPersonKey, false);
		if (isSwitch) {
			CacheWriter.put(getActivity(), switchPersonKey, false);
		} else
			goToChoice();

		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		hideBottomBar();
		setBottomBarVisible(false);
		// Defaults the birth date to today. Calendar.MONTH is 0-based, so the +1 turns month index
		// 4 into 5.
		birthMinute = 0;
		Calendar c = Calendar.getInstance();
		birthYear = c.get(Calendar.YEAR);
		birthMonth = c.get(Calendar.MONTH) + 1;
		birthDay = c.get(Calendar.DAY_OF_MONTH);
		personObserver = new PersonObserver(this);
		personAdapter = new PersonListAdapter(this, getActivity());

		// false means only changes to personUri itself notify the observer. The registration is
		// undone in onDestroy().
		getActivity().getContentResolver().registerContentObserver(PersonRepository.personUri, false, personObserver);
		int[] guideItems = GuideFragment.ITEMS_ZERO;
		GuideFragment.showGuide(this, guideItems);
		loadPersons();
	}

	@Override
	public final void onViewCreated(View root, Bundle savedInstanceState) {
		modeGroup = (RadioGroup) root.findViewById(R.id.mingpan_group);
		genderGroup = (RadioGroup) root.findViewById(R.id.gender_radio_group);
		nameEdit = (EditText) root.findViewById(R.id.add_person_name_edit);
		dateText = (TextView) root.findViewById(R.id.add_person_date_btn);
		saveButton = (Button) root.findViewById(R.id.save_btn);

		// Reads the last choice-screen code, with -1 if none. A value of 2 preselects the liunian
		// chart; saving writes 3 or 1.
		int goChoice = (Integer) CacheWriter.get(getActivity(), "go_choice_ui", -1);
		if (goChoice == 2) {
			((RadioButton)root.findViewById(R.id.radio_liunianpan)).setChecked(true);
		}

		nameEdit.addTextChangedListener(this);
		saveButton.setOnClickListener(this);
		dateText.setOnClickListener(this);
		personListView = (ListView) root.findViewById(R.id.person_list_view);
		personListView.setAdapter(personAdapter);
		personListView.setOnItemClickListener(new PersonItemClickListener(this));
		personListView.setOnItemLongClickListener(new PersonItemLongClickListener(this));
	}

	final void loadPersons() {
		// A running load is cancelled before a new one starts, so only the latest result reaches
		// the list. Both onCreate(Bundle) and onResume call this.
		if (loadTask != null) {
			// cancel(true) also interrupts a load that is already running.
			loadTask.cancel(true);
		}
		loadTask = new LoadPersonTask(this);
		loadTask.execute(firstFlag, secondFlag);
	}

	@Override
	protected final void onRightButtonReady(Button button) {
		super.onRightButtonReady(button);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadPersons();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate, so the observer is not left attached to the
		// resolver.
		getActivity().getContentResolver().unregisterContentObserver(personObserver);
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		// Dropped after teardown. Anything that still holds this fragment must not use the adapter
		// or observer from here on.
		personAdapter = null;
		personObserver = null;

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The save button is matched by reference and the date field by id. Any other view falls
		// through and does nothing.
		if (v == saveButton) {
			if (checkInput(true)) {
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH) + 1;
				int day = c.get(Calendar.DAY_OF_MONTH);
				// Rejects a birth date after today, one field at a time. Say today is month 5, day
				// 10. In the same year, month 6 is rejected, day 5/12 is rejected, and 4/30
				// passes; any earlier year passes.
				if (birthYear > year) {
					// A duration of 0 equals Toast.LENGTH_SHORT.
					Toast.makeText(getActivity(), R.string.ziwei_plug_analysis_tips_time, 0).show();
					return;
				} else if(birthMonth > month && year == birthYear){
					Toast.makeText(getActivity(), R.string.ziwei_plug_analysis_tips_time, 0).show();
					return;
				} else if(birthDay > day && year == birthYear && birthMonth == month){
					Toast.makeText(getActivity(), R.string.ziwei_plug_analysis_tips_time, 0).show();
					return;
				}
				String name = nameEdit.getText().toString();
				// Leading and trailing spaces are removed. A blank result gets the default no-name
				// string.
				name = name.trim();
				if(SdkVersionUtils.isEmpty((CharSequence) name)){
					name = this.getString(R.string.ziwei_plug_addperson_no_name);
				}
				int checkedId = genderGroup.getCheckedRadioButtonId();
				// Male maps to 1. Female, or no selection (id -1), maps to 0.
				int sex = checkedId == R.id.radio_male ? 1 : 0;
				Calendar bc = Calendar.getInstance();
				// The month goes back to 0-based for Calendar. Minutes and seconds are zeroed, and
				// the picker's extra value goes to addPerson separately as birthMinute.
				bc.set(birthYear, birthMonth - 1, birthDay, birthHour, 0, 0);
				// Clears the leftover milliseconds, so the timestamp depends only on the chosen
				// fields.
				bc.set(Calendar.MILLISECOND, 0);
				// The returned id string is kept in default preferences under
				// "main_yuncheng_person_ids".
				String personIds = PersonRepository.addPerson(getActivity(), name, sex, bc.getTimeInMillis(), birthMinute, isNotLunar);
				savePersonIds(personIds);
				int modeChecked = modeGroup.getCheckedRadioButtonId();
				// The tianpan mode records choice screen 3 and push type 0. Any other mode records
				// 1 and leaves the push type as it was.
				if (modeChecked == R.id.radio_tianpan) {
					CacheWriter.put(getActivity(), "go_choice_ui", 3);
					CacheWriter.put(getActivity(), "ziwei_pushtype", 0);
				} else {
					CacheWriter.put(getActivity(), "go_choice_ui", 1);
				}
				goToChoice();

				getActivity().onBackPressed();
			}
		} else if (id == R.id.add_person_date_btn) {
			// Hides the keyboard first, so the bottom-anchored popup is not covered.
			inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
			View root = getActivity().getWindow().getDecorView();
			// The popup is built and initialised once, then reused for later taps.
			if (datePicker == null) {
				datePicker = new LunarDateTimePopup(getActivity(), this);
				datePicker.init();
			}
			datePicker.popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * apply() writes asynchronously and replaces any earlier value under the key.
	 */
	public final void savePersonIds(String ids){
		SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		defaultPreferences.edit().putString("main_yuncheng_person_ids", ids).apply();
	}

	/**
	 * Starts ChoiceActivity and finishes the hosting activity, not just this fragment.
	 */
	final void goToChoice(){
		Intent intent = new Intent(getActivity(), ChoiceActivity.class);
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Validates without toasts on every edit. The result is not used here.
		checkInput(false);
	}

	@Override
	public final void onDateSet(LunarDateTimeView view, int mode, int year, int month, int day, int hour, String monthString, boolean isLunar) {
		// Fills in the fields that onClick turns into a timestamp. The hour comes from the picker,
		// the minute fields stay zero, and the mode goes into birthMinute.
		birthYear = year;
		birthMonth = month;
		birthDay = day;
		birthMinute = mode;
		dateText.setText(monthString);
		birthHour = hour;
		checkInput(false);
		isNotLunar = !isLunar;
	}

	@Override
	public final String getStatName() {
		return "ziwei_main_person_list";
	}

}
