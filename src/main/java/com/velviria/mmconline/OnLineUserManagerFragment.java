/*
 * Screen for choosing or adding a person. PersonListLoader fills the list, and UserManagerObserver
 * restarts it when content under OnLineDataStore.CONTENT_URI changes. The user can tap an entry,
 * or enter a name, gender and birth date and press the button. Either way the person's id becomes
 * the current user and the activity finishes with that id as ext_data. A new person is inserted
 * only when findPerson finds no match in the loaded list, and a long press opens a delete
 * confirmation.
 */
package com.velviria.mmconline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.model.PersonAdapter;
import com.velviria.mmconline.data.loader.PersonListLoader;
import com.velviria.mmconline.data.user.CurrentUserStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.user.PersonMap;
import oms.mmc.util.DateFormatUtil;
import oms.mmc.widget.DateTimePickerPopup;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

public class OnLineUserManagerFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks, View.OnClickListener, AdapterView.OnItemClickListener,
		OnLunarDateSetListener, AdapterView.OnItemLongClickListener {
	private EditText nameEdit;
	private RadioGroup genderGroup;
	private TextView birthText;
	private Button lookButton;
	private ListView userList;

	private DateTimePickerPopup datePicker;
	private InputMethodManager inputMethodManager;
	/**
	 * Birth time being edited; onViewCreated and onDateSet clear its minutes and smaller fields,
	 * so only the date and hour are stored.
	 */
	private Calendar birthday = Calendar.getInstance();
	private int calendarType;
	/**
	 * findPerson searches this list, and the list is passed to PersonAdapter when the adapter is
	 * created.
	 */
	private List<PersonMap> persons;
	private PersonAdapter userAdapter;
	/**
	 * Set to true when the picker last reported a non-solar date; saved on a new person as
	 * isWeiZhi.
	 */
	boolean lunar = false;

	/**
	 * The same instance is registered in onActivityCreated and unregistered in onDestroy.
	 */
	private ContentObserver observer = new UserManagerObserver(this,
			new Handler());

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		nameEdit = (EditText) view
				.findViewById(R.id.com_velviria_online_user_name_et);
		genderGroup = (RadioGroup) view
				.findViewById(R.id.com_velviria_online_user_gender_rg);
		birthText = (TextView) view
				.findViewById(R.id.com_velviria_online_user_bir_tv);
		birthText.setOnClickListener(this);
		lookButton = (Button) view.findViewById(R.id.com_velviria_online_user_look_btn);
		lookButton.setOnClickListener(this);

		userList = (ListView) view.findViewById(R.id.com_velviria_online_user_list);

		// 日期
		birthday.set(Calendar.MINUTE, 0);
		birthday.set(Calendar.SECOND, 0);
		birthday.set(Calendar.MILLISECOND, 0);
		int year = birthday.get(Calendar.YEAR);
		int month = birthday.get(Calendar.MONTH) + 1;
		int day = birthday.get(Calendar.DAY_OF_MONTH);
		int hour = birthday.get(Calendar.HOUR_OF_DAY);
		String dateStr = DateFormatUtil.format(getActivity(), year, month, day, hour);
		birthText.setText(dateStr);

		// The list and adapter are created only once, so a recreated view keeps the data already
		// loaded.
		if (persons == null) {
			persons = new ArrayList<PersonMap>();
		}
		if (userAdapter == null) {
			userAdapter = new PersonAdapter(getActivity(), persons);
		}
		userList.setAdapter(userAdapter);
		userList.setOnItemClickListener(this);
		userList.setOnItemLongClickListener(this);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// 注销数据订阅
		Activity a = getActivity();
		if (a != null) {
			a.getContentResolver().unregisterContentObserver(observer);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.com_velviria_online_user_list, container,
				false);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// notifyForDescendants is true, so changes below CONTENT_URI also restart loader 0.
		getActivity().getContentResolver().registerContentObserver(
				OnLineDataStore.CONTENT_URI, true, observer);
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onClick(View v) {

		if (v == lookButton) {

			String name = nameEdit.getText().toString();
			boolean result = CurrentUserStore.isNameTooLong(name);
			if (result) {
				Toast.makeText(getActivity(), R.string.com_velviria_online_name_limit_str,
						Toast.LENGTH_SHORT).show();
				return;
			} else {

				int genderId = genderGroup.getCheckedRadioButtonId();
				int gender;
				if (genderId == R.id.com_velviria_online_user_gender_female) {
					gender = 0;
				} else {
					gender = 1;
				}
				// 性别，不选择是否合法，都将会拥有一个默认值。

				// 直接创建一个PersonMap对象。
				PersonMap person = PersonMap.newInstance(name, gender,
						birthday.getTimeInMillis(), 0, "SDK");
				person.putBoolean("isWeiZhi", lunar);
				// A match in the loaded list is reused by its id; otherwise the new person is
				// inserted first and its own id is returned.
				PersonMap current = CurrentUserStore.findPerson(persons, person);
				if (current != null) {
					finishWithUserId(current.getID());
				} else {
					OnLineDataStore.insert(getActivity(), person);
					finishWithUserId(person.getID());
				}

			}

		} else if (v == birthText) {
			// The keyboard is hidden so it does not cover the popup.
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.hideSoftInputFromWindow(
					birthText.getWindowToken(), 0);
			// Built once with this fragment as its listener, so the choice arrives in onDateSet
			// below.
			if (datePicker == null) {
				datePicker = new DateTimePickerPopup(getActivity(), this);
				datePicker.build();
			}
			// The bottom offset here is 0, while the pairing screen uses
			// ScreenUtil.getBottomOffset.
			datePicker.show(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0);
		}
	}

	@Override
	public final void onDateSet(LunarDateTimeView view, int calendarType, int year,
			int month, int dayOfMonth, int hour, String dateStr,
			boolean isSolar) {
		this.calendarType = calendarType;
		if (isSolar) {
			lunar = false;
		} else {
			lunar = true;
		}
		birthday.set(Calendar.YEAR, year);
		// The picker month is 1-based and Calendar.MONTH is 0-based, so 12 is stored as 11.
		birthday.set(Calendar.MONTH, month - 1);
		birthday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		birthday.set(Calendar.HOUR_OF_DAY, hour);
		birthday.set(Calendar.MINUTE, 0);
		birthday.set(Calendar.SECOND, 0);
		birthday.set(Calendar.MILLISECOND, 0);

		// The label shows the picker's own text, not a DateFormatUtil string.
		birthText.setText(dateStr);
	}

	@Override
	public final android.support.v4.content.Loader<List<PersonMap>> onCreateLoader(int id, Bundle args) {
		return new PersonListLoader(getActivity());
	}

	@Override
	public final void onLoaderReset(android.support.v4.content.Loader loader) {
	}

	@Override
	public final void onLoadFinished(android.support.v4.content.Loader loader, Object object) {

		// With raw Loader types the result arrives as Object and is cast to the person list.
		// Results that come before the adapter exists are dropped.
		List<PersonMap> data = (List<PersonMap>) object;
		if (userAdapter != null) {
			PersonAdapter adapter = userAdapter;
			// The adapter's list is cleared and refilled in place, then notifyDataSetChanged
			// redraws the rows.
			adapter.persons.clear();
			adapter.persons.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The person is read through the adapter, so the position matches the row the user tapped.
		PersonMap person = (PersonMap) parent.getItemAtPosition(position);
		finishWithUserId(person.getID());
	}

	// 长按弹出删除确认框
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final PersonMap person = (PersonMap) parent.getItemAtPosition(position);

		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(R.string.com_velviria_online_user_del_tip);
		dialog.setMessage(R.string.com_velviria_online_user_del_msg);
		dialog.setPositiveButton(R.string.com_velviria_pay_confirm,
				new UserDeleteClickListener(this, person));
		dialog.setNegativeButton(R.string.com_velviria_pay_cancel,
				new CancelDeleteListener(this));
		dialog.create().show();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	/**
	 * 记住所选用户，并把用户ID返回给上一个界面
	 * 
	 * @param userId
	 */
	private void finishWithUserId(String userId) {
		// This runs before the null check; when the fragment has no activity, only the current
		// user is stored and no result is sent.
		CurrentUserStore.setCurrentUser(getActivity(), userId);
		if (getActivity() != null) {
			Intent intent = new Intent();
			intent.putExtra("ext_data", userId);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	/**
	 * Returns a fragment without arguments; it needs nothing from its caller.
	 */
	public static OnLineUserManagerFragment newInstance() {
		OnLineUserManagerFragment fragment = new OnLineUserManagerFragment();
		new Bundle();
		return fragment;
	}
}
