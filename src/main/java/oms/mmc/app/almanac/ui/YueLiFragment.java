/*
 * Month calendar page shown inside an AlmanacFragment: it keeps a Calendar for the shown month,
 * fills a MonthAdapter with that month's AlmanacDay list, and marks today in the grid. The first
 * month comes from a loader built on the parent's almanac manager, while months chosen with the
 * buttons or pickers are fetched directly through loadMonth. Both paths end in setMonthData, which
 * updates the calendar, the title buttons, the today marker and the adapter. Tapping a day passes
 * its date to the parent's HuangLiFragment and posts a DaySelectedRunnable after 100 ms.
 */
package oms.mmc.app.almanac.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.Calendar;
import java.util.List;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.app.almanac.view.HuangLiGridView;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.widget.ListSelectDialog;
import oms.mmc.lingji.plug.R;

public class YueLiFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Loader id taken from the class hash; it is used both to start and to destroy the month
	 * loader.
	 */
	private int requestCode = YueLiFragment.class.hashCode();
	MonthAdapter adapter;
	Calendar calendar;
	private Button monthButton;
	private Button yearButton;
	private HuangLiGridView gridView;

	// ================================== Yue Li Fragment
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new MonthAdapter(this, getActivity());
		calendar = Calendar.getInstance();
		if (savedInstanceState != null) {
			int year = savedInstanceState.getInt("year");
			int monthOfYear = savedInstanceState.getInt("monthOfYear");
			int day = savedInstanceState.getInt("day");
			// The saved month is 1-based, while Calendar months are 0-based, hence the minus one.
			calendar.set(year, monthOfYear - 1, day);
		}
	}

	@Override
	public final String getPageName() {
		return null;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.almanac_huangli_fragment, null);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		monthButton = (Button) view.findViewById(R.id.huangli_month_button);
		yearButton = (Button) view.findViewById(R.id.huangli_year_button);
		yearButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);

		gridView = (HuangLiGridView) view.findViewById(R.id.huangli_gridview);
		gridView.setIconResource(R.drawable.almanac_yueli_select_item);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);

		view.findViewById(R.id.huangli_day_button).setOnClickListener(this);
		view.findViewById(R.id.huangli_next_button).setOnClickListener(this);
		view.findViewById(R.id.huangli_prev_button).setOnClickListener(this);

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;

		// The adapter is created in onCreate, so it outlives a recreated view. If it already holds
		// the calendar's month, only the title and the today marker are redrawn. On first creation
		// its year and month are 0, so the loader runs.
		if (adapter.year != year || adapter.month != month) {
			getLoaderManager().initLoader(requestCode, null, this);
		} else {
			updateTitle(year, month);
			selectDay(year, month, adapter.days.get(0).offset);
		}
	}

	// Marks today's cell when the shown month is the current one
	private void selectDay(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		int cYear = calendar.get(Calendar.YEAR);
		int cMonth = calendar.get(Calendar.MONTH) + 1;
		int cDay = calendar.get(Calendar.DAY_OF_MONTH);
		if (year != cYear || month != cMonth) {
			// -1 clears the today marker for any month other than the current one.
			gridView.setTodayPosition(-1);
		} else {
			// The absolute offset of the first listed day is taken as the count of cells before
			// day 1. For example, an offset of 3 with today being the 10th gives position 10 + 3 +
			// 7 - 1 = 19, past the seven header cells.
			day = Math.abs(day);
			gridView.setTodayPosition(cDay + day + 7 - 1);
		}
	}

	@Override
	public final Loader<MonthData> onCreateLoader(int id, Bundle args) {
		AlmanacFragment parentFragment = getAlmanacFragment();
		// Without an AlmanacFragment parent, no loader is created.
		return (parentFragment == null ? null : new MonthLoader(getActivity(), parentFragment.getAlmanacManager(), calendar));
	}

	@Override
	public final void onLoadFinished(Loader loader, Object loadedData) {
		MonthData yueliData = (MonthData) loadedData;
		setMonthData(yueliData.year, yueliData.month, yueliData.days);
		// The loader is destroyed once its data is applied, so a later initLoader with this id
		// builds a fresh one for the calendar's current month.
		getLoaderManager().destroyLoader(requestCode);
	}

	@Override
	public final void onLoaderReset(Loader loader) {
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The month is stored 1-based to match the restore in onCreate.
		outState.putInt("year", calendar.get(Calendar.YEAR));
		outState.putInt("monthOfYear", calendar.get(Calendar.MONTH) + 1);
		outState.putInt("day", calendar.get(Calendar.DATE));
	}

	// ======================================================== 设置月历
	public final void loadMonth(int year, int month) {
		AlmanacFragment parentFragment = getAlmanacFragment();
		if (parentFragment != null) {
			List<AlmanacDay> ml = parentFragment.getAlmanacManager().getMonthDays(year, month);
			setMonthData(year, month, ml);
		}
	}

	private void setMonthData(int year, int month, List<AlmanacDay> monthList) {
		// The calendar is reset to the first of the month, so a later save stores day 1 rather
		// than the day restored earlier.
		calendar.set(year, month - 1, 1);
		updateTitle(year, month);
		// monthList must not be empty, since the offset of its first entry positions the today
		// marker.
		selectDay(year, month, monthList.get(0).offset);

		adapter.year = year;
		adapter.month = month;

		// The list is replaced in place because getDay and getCount read this same list.
		adapter.days.clear();
		adapter.days.addAll(monthList);
		adapter.notifyDataSetChanged();
	}

	private void updateTitle(int year, int month) {
		String years = getString(R.string.oms_mmc_year);
		String months = getString(R.string.oms_mmc_month);
		yearButton.setText(year + years);
		monthButton.setText(month + months);
	}

	// 获取AlmanacFragment
	private AlmanacFragment getAlmanacFragment() {
		Fragment parent = getParentFragment();
		return (parent != null && parent instanceof AlmanacFragment) ? (AlmanacFragment) parent : null;
	}

	// =============================================== OnClickListener

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.huangli_day_button) {
			Calendar calendar = Calendar.getInstance();
			int currentYear = calendar.get(Calendar.YEAR);
			int currentMonth = calendar.get(Calendar.MONTH) + 1;
			loadMonth(currentYear, currentMonth);
		} else if (id == R.id.huangli_month_button) {
			ListSelectDialog pm = new ListSelectDialog(getActivity());
			String month = getString(R.string.oms_mmc_month);
			// Entries run from month 1 to month 12, so picker index = month - 1.
			for (int i = 1; i <= 12; i++) {
				pm.addItems(i + month);
			}
			int index = adapter.month - 1;
			pm.show();
			pm.setCanceledOnTouchOutside(true);
			pm.setSelectedIndex(index);
			// The picked month is handled by MonthPickListener, which is given this fragment.
			pm.clickListener = new MonthPickListener(this);

		} else if (id == R.id.huangli_year_button) {
			showYearPicker();
		} else if (id == R.id.huangli_next_button) {
			int month = adapter.month + 1;
			int year = adapter.year;
			// Month 13 rolls over to month 1 of the next year.
			if (month > 12) {
				month = 1;
				year += 1;
			}
			loadMonth(year, month);
		} else if (id == R.id.huangli_prev_button) {
			int month = adapter.month - 1;
			int year = adapter.year;
			// Month 0 rolls back to month 12 of the previous year.
			if (month <= 0) {
				month = 12;
				year -= 1;
			}
			loadMonth(year, month);
		}
	}

	private void showYearPicker() {
		ListSelectDialog pm = new ListSelectDialog(getActivity());
		String year = getString(R.string.oms_mmc_year);
		// Years 1901 to 2049 are offered, so the first entry, 1901, is index 0 and the preselected
		// index is adapter.year - 1901.
		for (int i = 1901; i <= 2049; i++) {
			pm.addItems(i + year);
		}
		int index = adapter.year - 1901;
		pm.show();
		pm.setCanceledOnTouchOutside(true);
		pm.setSelectedIndex(index);
		pm.clickListener = new YearPickListener(this);
	}

	// =============================================== OnItemClickListener

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Header positions return null and are ignored.
		AlmanacDay day = this.adapter.getDay(position);
		if (day != null) {
			int year = day.getYear();
			int month = day.getMonth();
			int date = day.getDay();

			AlmanacFragment parentFragment = getAlmanacFragment();
			if (parentFragment != null) {
				HuangLiFragment huangLiFragment = parentFragment.getHuangLiFragment();
				Calendar calendar = Calendar.getInstance();
				// If the tapped day is today, the current time is kept; otherwise the calendar is
				// set to 00:30:00 on that day, after the month is made 0-based.
				if (calendar.get(Calendar.YEAR) != year || (calendar.get(Calendar.MONTH) + 1) != month
						|| calendar.get(Calendar.DATE) != date) {
					month--;
					calendar.set(year, month, date, 0, 30, 0);
				}
				huangLiFragment.setDate(calendar);
				// Posted on the parent's handler with a 100 ms delay, after the HuangLiFragment
				// date is set.
				parentFragment.handler.postDelayed(new DaySelectedRunnable(parentFragment), 100L);
			}
		}
	}
}
