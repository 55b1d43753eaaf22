/*
 * Entry screen for pairing two names. onContentReady wires the submit button, and on submit
 * onClick checks both trimmed names before opening NamePairRelutFragment with them as arguments.
 * Validation stops at the first failed rule and shows one toast. The result fragment is added over
 * the base layout and pushed on the back stack, so Back returns to this form.
 */
package oms.mmc.fortunetelling.loverspair.namepair;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

public class NamePairFragment extends BaseLingJiMMCFragment implements View.OnClickListener {

	public boolean enabled = true;

	private EditText maleEdit;
	private EditText famaleEdit;

	private Button submitButton;

	private void showToast(int stringId) {
		Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final String getPageName() {
		return "namepair_main";
	}

	@Override
	protected final void onTopTextReady(TextView mTopTextView) {
		mTopTextView.setText(R.string.namepair_app_name);
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.namepair_main_fragment, null);
	}

	@Override
	protected final void onContentReady() {
		// Fields are only filled here, so onClick relies on this having run before the button can
		// be pressed.
		submitButton = (Button) findViewById2(R.id.btn_namepair_sumbit);

		maleEdit = (EditText) findViewById2(R.id.edit_male);
		famaleEdit = (EditText) findViewById2(R.id.edit_famale);

		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			// 执行提交动作
			String male = maleEdit.getText().toString().trim();
			String famale = famaleEdit.getText().toString().trim();

			// Checks run in order: male empty, famale empty, length, then equal names; only the
			// first failure is reported.
			if (SdkVersionUtils.isEmpty((CharSequence) male)) {
				showToast(R.string.namepair_male_null);
			} else if (SdkVersionUtils.isEmpty((CharSequence) famale)) {
				showToast(R.string.namepair_famale_null);
			} else {
				int maleLength = male.length();
				int famaleLength = famale.length();
				// Both names must be 2 to 8 characters after trimming; for example, a 1-character
				// or a 9-character name shows the length tip.
				if (maleLength >= 2 && maleLength <= 8 && famaleLength >= 2 && famaleLength <= 8) {
					if (male.equals(famale)) {
						showToast(R.string.namepair_diff_male_famle);
					} else {
						Bundle args = new Bundle();
						// The keys "male" and "famle" are the ones NamePairRelutFragment reads
						// back in onCreate, so they must change together.
						args.putString("male", male);
						args.putString("famle", famale);
						NamePairRelutFragment relutFragment = new NamePairRelutFragment();
						relutFragment.setArguments(args);
						FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
						fragmentTransaction.add(R.id.oms_mmc_base_layout, relutFragment);
						fragmentTransaction.addToBackStack((String) null);
						fragmentTransaction.commit();
					}
				} else {
					showToast(R.string.namepair_lenght_tips);
				}
			}
		}
	}


	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void bindLeftButton(Button mLeftButton) {
		super.bindLeftButton(mLeftButton);
	}
}
