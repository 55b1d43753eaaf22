/*
 * Runs the draw screen as a state machine held in the single button's view id: subject button,
 * then start-shake after a dialog pick, then stop-shake, then start-divine. Each click branches on
 * the current id, updates the prompt and reassigns the id, so the steps run only in that order.
 * The chosen subject index and the drawn number are passed to ResultFragment as arguments.
 */
package oms.mmc.fortunetelling.hexagramssign.wenwangshengua.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.util.RandomUtil;
import oms.mmc.fortunetelling.baselibrary.widget.ListSelectDialog;
import oms.mmc.lingji.plug.R;

/**
 * 文王摇签 问事类型选择等
 * 
 */
public class PlayFragment extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener {

	private TextView subjectText, talkText;
	private Button requireButton;
	private ViewGroup numberSelectLayout;
	/**
	 * The three number slots. Their layout drawables must be AnimationDrawables, because the stop
	 * step casts the saved tag back to that type.
	 */
	private ImageView[] numberImages = new ImageView[3];
	/**
	 * Filled in the stop step by appending one draw per slot; for example, draws 5, 2 and 7 give
	 * "527". ResultFragment parses it to an int.
	 */
	private String divineNumber;
	/**
	 * Row index from the subject dialog; ResultFragment indexes the same wwsq_subject_item array
	 * with it.
	 */
	private int selectedIndex;

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wwsq_fragment_play, null);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		talkText = (TextView) findViewById2(R.id.wwsq_talk);
		requireButton = (Button) findViewById2(R.id.wwsq_my_require);
		numberSelectLayout = (ViewGroup) findViewById2(R.id.wwsq_number_select);
		numberImages[0] = (ImageView) findViewById2(R.id.wwsq_number_select1);
		numberImages[1] = (ImageView) findViewById2(R.id.wwsq_number_select2);
		numberImages[2] = (ImageView) findViewById2(R.id.wwsq_number_select3);
		subjectText = (TextView) findViewById2(R.id.wwsq_my_subject);
		requireButton.setOnClickListener(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		String def = ((ListSelectDialog) dialog).adapter.getItem(which);
		subjectText.setText(getApplication2().getString(R.string.wwsq_your_require) + def);
		
		// Renaming the button's id moves the screen to the shake step, so the next click runs the
		// start-shake branch.
		requireButton.setId(R.id.wwsq_start_shake_num);
		requireButton.setText(R.string.wwsq_start_shake_num);
		talkText.setText(R.string.wwsq_select_lucky_num);
		numberSelectLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wwsq_my_require) {
			ListSelectDialog dialog = new ListSelectDialog(getActivity());
			String[] subjects = getResources().getStringArray(R.array.wwsq_subject_item);
			dialog.setItems(subjects);
			dialog.show();
			dialog.clickListener = this;
		} else if (v.getId() == R.id.wwsq_start_shake_num) {
			for (int i = 0; i < numberImages.length; i++) {
				// The slot's current frame-set drawable is parked in the tag so the stop step can
				// restore it and pick a frame.
				numberImages[i].setTag(numberImages[i].getDrawable());
				AnimationDrawable drawable = (AnimationDrawable) getApplication2().getResources().getDrawable(R.drawable.wwsq_number_dim_select);
				numberImages[i].setImageDrawable(drawable);
				drawable.setDither(true);
				drawable.start();
			}
			requireButton.setId(R.id.wwsq_stop_shake_num);
			requireButton.setText(R.string.wwsq_stop_shake_num);
			talkText.setText(R.string.wwsq_click_stop_shake_num);
		} else if (v.getId() == R.id.wwsq_stop_shake_num) {
			divineNumber = "";
			for (int i = 0; i < numberImages.length; i++) {
				// Restores the drawable saved at start; selectDrawable then shows the frame whose
				// index is the drawn number.
				AnimationDrawable tag = (AnimationDrawable) numberImages[i].getTag();
				numberImages[i].setImageDrawable(tag);
				int num = RandomUtil.nextInt(10);
				tag.selectDrawable(num);
				divineNumber += num;
			}
			requireButton.setId(R.id.wwsq_start_divine);
			requireButton.setText(R.string.wwsq_start_divine);
			talkText.setText(R.string.wwsq_click_start_divine);
		} else if (v.getId() == R.id.wwsq_start_divine) {
			// 启动 ResultFragment
			
			getFragmentManager().popBackStack();
			
			// The popBackStack just above drops the latest back-stack entry. ResultFragment then
			// gets the draw under the two keys it reads.
			Fragment resultFragment = new ResultFragment();
			Bundle args = new Bundle();
			args.putString("divine_number", divineNumber);
			args.putInt("select_position", selectedIndex);
			resultFragment.setArguments(args);
			showFragment(resultFragment, null);
		}
	}

	@Override
	public final String getPageName() {
		return "WenWangShenGua_Play";
	}
}
