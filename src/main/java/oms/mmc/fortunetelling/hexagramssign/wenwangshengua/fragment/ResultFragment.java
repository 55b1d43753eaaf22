/*
 * Result screen: reads the subject index and drawn number from its arguments, shows both, and
 * starts a PoesyLoadTask that reads divineNumber, selectPosition and interpreter straight from
 * this fragment. The two static tables translate between digits and a 0..7 index for that task's
 * id computation.
 */
package oms.mmc.fortunetelling.hexagramssign.wenwangshengua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.util.ActivityUtils;
import oms.mmc.lingji.plug.R;
import oms.mmc.text.LinkTextParser;

/**
 * 文王摇签结果
 * 
 */
public class ResultFragment extends BaseFragment implements View.OnClickListener {
	int divineNumber;
	int selectPosition;
	LinkTextParser interpreter;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomBarVisible(true);
		interpreter = LinkTextParser.getInstance(getActivity());
		ActivityUtils.update(getActivity());
	}
	
	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wwsq_fragment_result, null);
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		String number = getArguments().getString("divine_number");
		selectPosition = getArguments().getInt("select_position");
		
		String[] subjects = getResources().getStringArray(R.array.wwsq_subject_item);
		
		TextView targetSubject = (TextView) findViewById2(R.id.wwsq_your_require);
		targetSubject.setText(subjects[selectPosition]);
		
		TextView targetNumber = (TextView) findViewById2(R.id.wwsq_your_number);
		// Leading zeros vanish in the int, e.g. "007" becomes 7, while the label keeps the
		// original text.
		divineNumber = Integer.parseInt(number);
		targetNumber.setText(number);
		
		// Started last, after the fields it reads have been set here and in onCreate.
		new PoesyLoadTask(this).execute();
	}


	/**
	 * Maps digits 1..8 onto 0..7; 2 and any other value fall to 7. fromTrigramIndex inverts it, so
	 * a digit from 1 to 8 round-trips, e.g. 3 → 5 → 3.
	 */
	static int toTrigramIndex(int buddhaIndex) {
		switch (buddhaIndex) {
		case 1:
			return 0;
		case 3:
			return 5;
		case 4:
			return 3;
		case 5:
			return 4;
		case 6:
			return 1;
		case 7:
			return 2;
		case 8:
			return 6;
		default:
			return 7;
		}
	}
	
	static int fromTrigramIndex(int trigramIndex) {
		switch (trigramIndex) {
		case 1:
			return 6;
		case 2:
			return 7;
		case 3:
			return 4;
		case 4:
			return 5;
		case 5:
			return 3;
		case 6:
			return 8;
		case 0:
			return 1;
		default:
			return 2;
		}
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public final String getPageName() {
		return "WenWangShenGua_Result";
	}
}
