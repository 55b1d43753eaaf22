/*
 * Entry screen for the phone number reading. It takes the typed number, checks its format,
 * computes a result index with PhoneNumberCalculator, and opens PhoneResultFragment with the index
 * and the raw number. The result screen is added over the base layout on the back stack, so Back
 * returns here.
 */
package oms.mmc.fortunetelling.measuringtools.phone;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

public class PhoneMainFragment extends BaseLingJiMMCFragment implements View.OnClickListener {

	Button submitButton;

	EditText phoneEdit;

	/**
	 * Bundle keys shared with PhoneResultFragment, which reads both values back in onContentReady.
	 */
	public static String RESULT_INDEX_KEY = "phone_result_index";
	public static String PHONE_NUMBER_KEY = "phone_number";

	private void showToast(int stringId) {
		Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final String getPageName() {
		return "phone_main";
	}

	@Override
	protected final void onTopTextReady(TextView mTopTextView) {
		mTopTextView.setText(R.string.phone_app_name);
		mTopTextView.setTextColor(getResources().getColor(R.color.lingji_default_main));
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.phone_main_activity, null);
	}

	@Override
	protected final void onContentReady() {
		submitButton = (Button) findViewById2(R.id.phone_btn_sumbit);

		phoneEdit = (EditText) findViewById2(R.id.phone_edit_phonenumber);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {

			// Trimmed first, so surrounding spaces neither count toward the length checks nor
			// block the pattern match.
			String phoneNumber = phoneEdit.getText().toString().trim();

			if (SdkVersionUtils.isEmpty((CharSequence) phoneNumber)) {
				showToast(R.string.phone_is_null);
			} else {
				// 校验手机号码格式
				boolean flag;
				if (phoneNumber != null) {
					// Two formats pass: 10 digits starting with "09", or 11 digits starting with
					// 13, 15, 17 or 18. For example, "13812345678" passes, while "12812345678" and
					// "0912345" fail; matches() requires the whole string to fit the pattern.
					if (phoneNumber.startsWith("09") && phoneNumber.length() == 10) {
						flag = Pattern.compile("[0-9]{10}").matcher(phoneNumber).matches();
					} else if (phoneNumber.length() == 11) {
						flag = Pattern.compile("(13|15|17|18)[0-9]{9}").matcher(phoneNumber).matches();
					} else {
						flag = false;
					}
				} else {
					flag = false;
				}
				if (!flag) {
					showToast(R.string.phone_format_is_wrong);
				} else {
					PhoneResultFragment phoneResultActivity = new PhoneResultFragment();
					Bundle b = new Bundle();
					// The index is computed here and passed on, so the result screen only looks it
					// up in its string array.
					b.putInt(RESULT_INDEX_KEY, PhoneNumberCalculator.calculate(phoneNumber));
					b.putString(PHONE_NUMBER_KEY, phoneNumber);
					phoneResultActivity.setArguments(b);
					FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
					fragmentTransaction.add(R.id.oms_mmc_base_layout, phoneResultActivity);
					fragmentTransaction.addToBackStack((String) null);
					fragmentTransaction.commit();
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
