/*
 * Shows the chart of one person. onCreate looks up the PersonInfo for the id in the arguments and
 * has MingGongFactory build the MingPan from that person's birthday and sex. onViewCreated styles
 * a MingPanAdapter with drawables and colors, then binds it to the MingPanView. Adapter events go
 * to a MingPanAdapterListener, and the package-level static helpers let such helper classes read
 * the menu state and toggle the top bar. The analysis button opens MingPanAnalysisDetailActivity
 * for selectedGong and this person. menuListener is set by the hosting MingPanFragment.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiMMCFragment;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanAdapter;
import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanListener;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.lingji.plug.R;

public class MingPanMainFragment extends BaseZiWeiMMCFragment implements View.OnClickListener {
	private PersonInfo personInfo;
	/**
	 * Built once in onCreate and shared with the adapter. A new chart needs a new fragment.
	 */
	MingPan mingPan;
	MingPanAdapter mingPanAdapter;

	MingPanView mingPanView = null;

	int[] positionArray;
	/**
	 * Palace index passed to the analysis page. It is 0 unless something else in the package sets
	 * it.
	 */
	int selectedGong;

	/**
	 * Package-visible so that the host can assign itself here after newInstance.
	 */
	MenuStateListener menuListener;

	/**
	 * Uses the key "person_id_key", which onCreate reads back, the same key MingPanFragment uses.
	 */
	public static MingPanMainFragment newInstance(String personIdStr) {
		MingPanMainFragment fragment = new MingPanMainFragment();
		Bundle bundle = new Bundle();
		bundle.putString("person_id_key", personIdStr);
		fragment.setArguments(bundle);

		return fragment;
	}

	static boolean isMenuOpen(MingPanMainFragment fragment) {
		// With no host listener set, the menu counts as closed.
		return fragment.menuListener != null ? fragment.menuListener.isMenuOpen() : false;
	}

	static void toggleTopBar(MingPanMainFragment fragment) {
		// Flips the top bar: if it is VISIBLE it is hidden; if it is INVISIBLE or GONE it is
		// shown.
		fragment.setTopBarVisible(fragment.layoutHelper.topBarView.getVisibility() != View.VISIBLE);
	}

	Button analysisButton;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The bar settings come before super.onCreate. The chart starts with the bottom bar
		// hidden, floating over the top, and with the top bar hidden.
		hideBottomBar();
		setFloatTop(true);
		setTopBarVisible(false);
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		String id = args.getString("person_id_key");
		// The lines below read birthday, sex and personId from this object, so the id must match a
		// stored person.
		personInfo = PersonRepository.getPerson(getActivity(), id);

		mingPan = MingGongFactory.getInstance(getActivity()).createMingPan(personInfo.birthday, personInfo.sex);
		MobclickAgent.onEvent(getActivity(), EventKeys.EVENT_ZIWEI, EventKeys.LABEL_MINGPAN);
		// Loads the palace position table from resources once per fragment.
		positionArray = getResources().getIntArray(R.array.ziwei_plug_mingpan_pos);
	}

	@Override
	public final void onViewCreated(View root, Bundle savedInstanceState) {
		mingPanView = (MingPanView) root.findViewById(R.id.mingpan_view);
		analysisButton = (Button) root.findViewById(R.id.mingpan_analysis_btn);
		analysisButton.setOnClickListener(this);

		Resources resources = getResources();
		// Needs mingPan and personInfo from onCreate, so onCreate must have run first.
		mingPanAdapter = new MingPanAdapter(getActivity(), mingPanView, mingPan, personInfo);
		// adapterCallback is a field initializer, so it is set when the fragment is constructed,
		// even though it is declared further down.
		mingPanAdapter.listener = adapterCallback;
		mingPanAdapter.setCenterBackground(resources.getDrawable(R.drawable.ziwei_plug_mingpan_center_bg));
		mingPanAdapter.shareLogo = resources.getDrawable(R.drawable.ziwei_plug_lingji_share_logo);
		mingPanAdapter.watermarkLogo = resources.getDrawable(R.drawable.ziwei_plug_watermark_logo);
		mingPanAdapter.setGongNameBgColor(resources.getColor(R.color.ziwei_plug_gong_name_bg_color));
		mingPanAdapter.setGongLineColor(resources.getColor(R.color.ziwei_plug_gong_line_color));
		mingPanAdapter.setSanFangSiZhengLineColor(resources.getColor(R.color.ziwei_plug_san_fang_si_zheng_line_color));
		mingPanAdapter.setGongFocusBgColor(resources.getColor(R.color.ziwei_plug_gong_bgfocus_color));
		mingPanView.setMingAdapter(mingPanAdapter);
		// The listener gets this fragment, so it can act on the chart once it has been laid out
		// and before it is drawn.
		mingPanView.getViewTreeObserver().addOnPreDrawListener(new MingPanPreDrawListener(this));
	}

	private MingPanListener adapterCallback = new MingPanAdapterListener(this);

	@Override
	protected final void onTopTextReady(TextView textView) {
		super.onTopTextReady(textView);
		textView.setText(R.string.ziwei_plug_app_name);
	}

	@Override
	protected final void onRightButtonReady(Button button) {
		button.setText(R.string.ziwei_plug_main_item_xuetang);
		// The top bar's right button leads to the study section through XueTangClickListener.
		button.setOnClickListener(new XueTangClickListener(this));
	}

	@Override
	public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ziwei_plug_mingpan_app, null);
	}

	@Override
	public final String getStatName() {
		return "ziwei_mingpan";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mingpan_analysis_btn) {
			// Passes the current selectedGong, read at the moment of the click, together with this
			// person's id.
			Bundle bundle = MingPanAnalysisDetailActivity.createArguments(selectedGong, personInfo.personId);
			Intent intent = new Intent(getActivity(), MingPanAnalysisDetailActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

}
