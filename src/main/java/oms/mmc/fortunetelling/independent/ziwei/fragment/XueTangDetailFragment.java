/*
 * Shows one entry of the study section. The title comes from the "detail_title" argument. The body
 * text is taken from one of six string arrays, chosen by the group_position argument and indexed
 * by child_position. The arrays match the groups of XueTangFragment. If either position is
 * missing, or the group is not 0 to 5, the text view keeps its layout content.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiMMCFragment;
import oms.mmc.lingji.plug.R;

public class XueTangDetailFragment extends BaseZiWeiMMCFragment {

	@Override
	protected final void onTopTextReady(TextView textView) {
		Bundle bundle = getArguments();
		// A missing "detail_title" leaves the title null. getArguments() must be non-null.
		String title = bundle.getString("detail_title");
		textView.setText(title);
	}

	@Override
	protected final void onRightButtonReady(Button button) {
		super.onRightButtonReady(button);
	}

	@Override
	public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ziwei_plug_xuetangdetail_fragment, null);
	}

	@Override
	public final String getStatName() {
		return "ziwei_xuetang_detail";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs one analytics event per fragment creation.
		MobclickAgent.onEvent(getActivity(), EventKeys.EVENT_ZIWEI, EventKeys.LABEL_XUETANG_DETAIL);
	}

	@Override
	public final void onViewCreated(View root, Bundle savedInstanceState) {
		Bundle args = getArguments();
		// -1 marks a missing argument. The check below returns early on it before any array is
		// touched.
		int groupPosition = args.getInt("group_position", -1);
		int childPosition = args.getInt("child_position", -1);

		if (groupPosition == -1 || childPosition == -1) return;//参数错误

		String[] detailArray = null;
		// Groups 0 to 5 as in XueTangFragment; any other group leaves the text unset.
		switch (groupPosition) {
		case 0:
			detailArray = getResources().getStringArray(R.array.ziwei_plug_base_detail);
			break;
		case 1:
			detailArray = getResources().getStringArray(R.array.ziwei_plug_zhuxing_detail);
			break;
		case 2:
			detailArray = getResources().getStringArray(R.array.ziwei_plug_fuxing_detail);
			break;
		case 3:
			detailArray = getResources().getStringArray(R.array.ziwei_plug_yixing_detail);
			break;
		case 4:
			detailArray = getResources().getStringArray(R.array.ziwei_plug_fugui_detail);
			break;
		case 5:
			detailArray = getResources().getStringArray(R.array.ziwei_plug_pinjian_detail);
			break;
		}
		if (detailArray != null) {
			TextView textView = (TextView) root.findViewById(R.id.analysis_info_data_txt);
			// childPosition must be within the chosen array, otherwise
			// ArrayIndexOutOfBoundsException is thrown. For group 1, child 3, this shows the
			// fourth entry of the zhuxing detail array.
			textView.setText(detailArray[childPosition]);
		}

	}
}
