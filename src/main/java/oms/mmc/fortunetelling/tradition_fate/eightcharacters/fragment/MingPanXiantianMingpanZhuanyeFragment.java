/*
 * Shows a professional-style natal chart for the person currently selected in the app. All the
 * work happens while the view is built: buildView inflates the layout, looks up every text view,
 * reads the current person, runs the chart calculation once and copies each part of the result
 * into the views. loadData does nothing and always reports success, so the chart is computed when
 * the view is built rather than in a separate load step. The fragment registers with the default
 * EventBus in onCreate and unregisters in onDestroy, so the two calls stay paired over its
 * lifetime.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate.BaziCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.Bazi;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

import org.simple.eventbus.EventBus;

/**
 * 命盘（先天命盘）
 * @类名 MingPanXiantianMingpanZhuanyeFragment
 */
public class MingPanXiantianMingpanZhuanyeFragment extends BaseFragment {
	
	/**
	 * Button whose clicks go to a ChangeViewClickListener that receives this fragment; it is wired
	 * last in buildView, after every chart view has been filled.
	 */
	private Button changeViewButton;
	
	/**姓名*/
	private TextView nameView;
	/**性别*/
	private TextView sexView;
	/**公历*/
	private TextView gongliView;
	/**农历*/
	private TextView nongliView;
	/**属相*/
	private TextView zodiacView;
	
	/**乾造坤造*/
	private TextView qianzaoKunzaoView;
	
	/**四柱-十神*/
	private TextView shishenView1,shishenView2,shishenView3,shishenView4;
	
	/**四柱-八字*/
	private TextView baziView1,baziView2,baziView3,baziView4;
	
	/**四柱-藏干*/
	private TextView zangganView1,zangganView2,zangganView3,zangganView4;
	
	/**四柱-值神*/
	private TextView zhishenView1,zhishenView2,zhishenView3,zhishenView4;
	
	/**四柱-纳音*/
	private TextView nayinView1,nayinView2,nayinView3,nayinView4;
	
	/**四柱-地势*/
	private TextView dishiView1,dishiView2,dishiView3,dishiView4;
	
	/**旺相休囚死*/
	private TextView wangxiangView;
	
	/**喜用神*/
	private TextView xiyongShenView;
	
	/**胎元*/
	private TextView taiyuanView;
	
	/**日空*/
	private TextView rikongView;

	/**起大运*/
	private TextView qiDayunView;
	
	/**起运时岁数*/
	private TextView ageView1,ageView2,ageView3,ageView4,ageView5,ageView6,ageView7,ageView8;
	
	/**大运干支年*/
	private TextView dayunView1,dayunView2,dayunView3,dayunView4,dayunView5,dayunView6,dayunView7,dayunView8;
	
	/**
	 * Fixed page type reported to the base class; the other fragments in this package return
	 * different constants.
	 */
	@Override
	protected int getPageType() {
		return 1;
	}

	/**
	 * Builds and fills the whole chart in one synchronous pass; every view field is null until
	 * this has run, and each call replaces them with views from a fresh inflation.
	 */
	@Override
	protected View buildView(LayoutInflater inflater, ViewGroup container) {
		// Inflated without a parent, so layout_* attributes on the layout's root are not resolved
		// against any container.
		View view = inflater.inflate(R.layout.eightcharacters_bazi_xiantian_mingpan_professional_fragment_layout, null);
		
		changeViewButton = (Button) view.findViewById(R.id.change_view_button_xiantian_mingpan_professional);
		
		nameView = (TextView) view.findViewById(R.id.name_textView_xiantian_mingpan_professional);
		sexView = (TextView) view.findViewById(R.id.sex_textView_xiantian_mingpan_professional);
		gongliView = (TextView) view.findViewById(R.id.gongli_textView_xiantian_mingpan_professional);
		nongliView = (TextView) view.findViewById(R.id.nongli_textView_xiantian_mingpan_professional);
		zodiacView = (TextView) view.findViewById(R.id.zodiac_textView_xiantian_mingpan_professional);
		
		qianzaoKunzaoView = (TextView) view.findViewById(R.id.qianzao_kunzao_textView_xiantian_mingpan_professional);
		
		// Each chart row has four views, filled in order from index 0 to 3 of the matching Bazi
		// array below.
		shishenView1 = (TextView) view.findViewById(R.id.shishen_1_textView_xiantian_mingpan_professional);
		shishenView2 = (TextView) view.findViewById(R.id.shishen_2_textView_xiantian_mingpan_professional);
		shishenView3 = (TextView) view.findViewById(R.id.shishen_3_textView_xiantian_mingpan_professional);
		shishenView4 = (TextView) view.findViewById(R.id.shishen_4_textView_xiantian_mingpan_professional);
		
		baziView1 = (TextView) view.findViewById(R.id.bazi_1_textView_xiantian_mingpan_professional);
		baziView2 = (TextView) view.findViewById(R.id.bazi_2_textView_xiantian_mingpan_professional);
		baziView3 = (TextView) view.findViewById(R.id.bazi_3_textView_xiantian_mingpan_professional);
		baziView4 = (TextView) view.findViewById(R.id.bazi_4_textView_xiantian_mingpan_professional);
		
		zangganView1 = (TextView) view.findViewById(R.id.zanggan_1_textView_xiantian_mingpan_professional);
		zangganView2 = (TextView) view.findViewById(R.id.zanggan_2_textView_xiantian_mingpan_professional);
		zangganView3 = (TextView) view.findViewById(R.id.zanggan_3_textView_xiantian_mingpan_professional);
		zangganView4 = (TextView) view.findViewById(R.id.zanggan_4_textView_xiantian_mingpan_professional);
		
		zhishenView1 = (TextView) view.findViewById(R.id.zhishen_1_textView_xiantian_mingpan_professional);
		zhishenView2 = (TextView) view.findViewById(R.id.zhishen_2_textView_xiantian_mingpan_professional);
		zhishenView3 = (TextView) view.findViewById(R.id.zhishen_3_textView_xiantian_mingpan_professional);
		zhishenView4 = (TextView) view.findViewById(R.id.zhishen_4_textView_xiantian_mingpan_professional);
		
		nayinView1 = (TextView) view.findViewById(R.id.nayin_1_textView_xiantian_mingpan_professional);
		nayinView2 = (TextView) view.findViewById(R.id.nayin_2_textView_xiantian_mingpan_professional);
		nayinView3 = (TextView) view.findViewById(R.id.nayin_3_textView_xiantian_mingpan_professional);
		nayinView4 = (TextView) view.findViewById(R.id.nayin_4_textView_xiantian_mingpan_professional);
		
		dishiView1 = (TextView) view.findViewById(R.id.dishi_1_textView_xiantian_mingpan_professional);
		dishiView2 = (TextView) view.findViewById(R.id.dishi_2_textView_xiantian_mingpan_professional);
		dishiView3 = (TextView) view.findViewById(R.id.dishi_3_textView_xiantian_mingpan_professional);
		dishiView4 = (TextView) view.findViewById(R.id.dishi_4_textView_xiantian_mingpan_professional);
		
		wangxiangView = (TextView) view.findViewById(R.id.wangxiang_xiu_qiusi_textView_xiantian_mingpan_professional);
		
		xiyongShenView = (TextView) view.findViewById(R.id.xiyong_shen_textView_xiantian_mingpan_professional);
		
		taiyuanView = (TextView) view.findViewById(R.id.taiyuan_textView_xiantian_mingpan_professional);
		
		rikongView = (TextView) view.findViewById(R.id.rikong_textView_xiantian_mingpan_professional);
		
		qiDayunView = (TextView) view.findViewById(R.id.qi_dayun_textView_xiantian_mingpan_professional);
		
		// Eight luck-period columns: age view N and luck view N show index N-1 of getDayunAges and
		// getDayunCyclicaYears. These ids are spelled xingtian rather than xiantian and must match
		// the layout exactly as written.
		ageView1 = (TextView) view.findViewById(R.id.age_1_textView_xingtian_mingpan_professional);
		ageView2 = (TextView) view.findViewById(R.id.age_2_textView_xingtian_mingpan_professional);
		ageView3 = (TextView) view.findViewById(R.id.age_3_textView_xingtian_mingpan_professional);
		ageView4 = (TextView) view.findViewById(R.id.age_4_textView_xingtian_mingpan_professional);
		ageView5 = (TextView) view.findViewById(R.id.age_5_textView_xingtian_mingpan_professional);
		ageView6 = (TextView) view.findViewById(R.id.age_6_textView_xingtian_mingpan_professional);
		ageView7 = (TextView) view.findViewById(R.id.age_7_textView_xingtian_mingpan_professional);
		ageView8 = (TextView) view.findViewById(R.id.age_8_textView_xingtian_mingpan_professional);
		
		dayunView1 = (TextView) view.findViewById(R.id.dayun_1_textView_xingtian_mingpan_professional);
		dayunView2 = (TextView) view.findViewById(R.id.dayun_2_textView_xingtian_mingpan_professional);
		dayunView3 = (TextView) view.findViewById(R.id.dayun_3_textView_xingtian_mingpan_professional);
		dayunView4 = (TextView) view.findViewById(R.id.dayun_4_textView_xingtian_mingpan_professional);
		dayunView5 = (TextView) view.findViewById(R.id.dayun_5_textView_xingtian_mingpan_professional);
		dayunView6 = (TextView) view.findViewById(R.id.dayun_6_textView_xingtian_mingpan_professional);
		dayunView7 = (TextView) view.findViewById(R.id.dayun_7_textView_xingtian_mingpan_professional);
		dayunView8 = (TextView) view.findViewById(R.id.dayun_8_textView_xingtian_mingpan_professional);
		
		// Points the inherited contentView field at the chart container inside the inflated
		// layout.
		contentView = view.findViewById(R.id.mingpan_content);
		
		// The cache write runs on the host activity before the current person is read.
		CacheWriter.writeCache(getHostActivity());
		// 获取当前的命主信息
		PersonMap map = PersonHelper.getCurrentPerson(getHostActivity());
		// The stored date-time, gender and name, together with the map's isUnknownTime boolean and
		// a fixed false, are the only person data passed to BaziCalculator.getBazi. A null map
		// from PersonHelper would throw here.
		long calendar = map.getDateTime();
		int sexType = map.getGender();
		String name = map.getName();
		
		
		// 性别
		if (sexType == 1) {
			// Gender 1 gets the qianzao label and gender 0 the kunzao label. Any other value
			// leaves the view with whatever text the layout sets.
			qianzaoKunzaoView.setText(R.string.eightcharacters_qianzao);
		} else if (sexType == 0) {
			qianzaoKunzaoView.setText(R.string.eightcharacters_kunzao);
		}
		
		// 计算生辰八字相关信息
		Bazi bazi = BaziCalculator.getBazi(getHostActivity(), name, sexType, calendar, false, map.getBoolean("isUnknownTime"));
		
		// 命盘基本信息
		nameView.setText(bazi.getName());
		// Texts are taken from the Bazi as they are, with no formatting in this class.
		sexView.setText(bazi.getSex());
		gongliView.setText(bazi.getGongli());
		nongliView.setText(bazi.getNongli());
		zodiacView.setText(bazi.getZodiac());
		
		// 十神
		String[] shishens = bazi.getShishens();
		// Indexes 0 to 3 are read without a length check. Each of these four-column arrays must
		// hold at least four entries, or an ArrayIndexOutOfBoundsException aborts the build.
		shishenView1.setText(shishens[0]);
		shishenView2.setText(shishens[1]);
		shishenView3.setText(shishens[2]);
		shishenView4.setText(shishens[3]);
		
		// 八字
		SpannableStringBuilder[] qianzaoKunzaos = bazi.getQianzaoKunzaos();
		// The stem-branch cells, hidden stems and luck years arrive as SpannableStringBuilder, so
		// any spans the calculator attached are kept when the text is shown.
		baziView1.setText(qianzaoKunzaos[0]);
		baziView2.setText(qianzaoKunzaos[1]);
		baziView3.setText(qianzaoKunzaos[2]);
		baziView4.setText(qianzaoKunzaos[3]);
		
		// 藏干
		SpannableStringBuilder[] zanggans = bazi.getZanggans();
		zangganView1.setText(zanggans[0]);
		zangganView2.setText(zanggans[1]);
		zangganView3.setText(zanggans[2]);
		zangganView4.setText(zanggans[3]);
		
		// 值神
		String[] zhishens = bazi.getZhishens();
		zhishenView1.setText(zhishens[0]);
		zhishenView2.setText(zhishens[1]);
		zhishenView3.setText(zhishens[2]);
		zhishenView4.setText(zhishens[3]);
		
		// 纳音
		String[] nayins = bazi.getNayins();
		nayinView1.setText(nayins[0]);
		nayinView2.setText(nayins[1]);
		nayinView3.setText(nayins[2]);
		nayinView4.setText(nayins[3]);
		
		// 地势
		String[] dishis = bazi.getDishis();
		dishiView1.setText(dishis[0]);
		dishiView2.setText(dishis[1]);
		dishiView3.setText(dishis[2]);
		dishiView4.setText(dishis[3]);
		
		// 旺相休囚死
		wangxiangView.setText(bazi.getWangxiangxiuqiusi());
		
		// 喜用神
		xiyongShenView.setText(bazi.getXiyongShen());
		
		// 胎元
		taiyuanView.setText(bazi.getTaiyuan());
		
		// 日空
		rikongView.setText(bazi.getRikong());
		
		// 起大运
		qiDayunView.setText(bazi.getQidayun());
		
		// 起运时岁数
		int[] dayunAges = bazi.getDayunAges();
		// Concatenating with an empty string turns the int into text, so 8 becomes "8". Passing
		// the int straight to setText would be read as a string resource id. The array needs at
		// least eight entries.
		ageView1.setText("" + dayunAges[0]);
		ageView2.setText("" + dayunAges[1]);
		ageView3.setText("" + dayunAges[2]);
		ageView4.setText("" + dayunAges[3]);
		ageView5.setText("" + dayunAges[4]);
		ageView6.setText("" + dayunAges[5]);
		ageView7.setText("" + dayunAges[6]);
		ageView8.setText("" + dayunAges[7]);
		
		// 大运干支年
		SpannableStringBuilder[] dayunCyclicaYears = bazi.getDayunCyclicaYears();
		// Like the ages, this array must hold at least eight entries; luck column N pairs with age
		// column N.
		dayunView1.setText(dayunCyclicaYears[0]);
		dayunView2.setText(dayunCyclicaYears[1]);
		dayunView3.setText(dayunCyclicaYears[2]);
		dayunView4.setText(dayunCyclicaYears[3]);
		dayunView5.setText(dayunCyclicaYears[4]);
		dayunView6.setText(dayunCyclicaYears[5]);
		dayunView7.setText(dayunCyclicaYears[6]);
		dayunView8.setText(dayunCyclicaYears[7]);
		
		// 修改视图的监听器
		changeViewButton.setOnClickListener(new ChangeViewClickListener(this));
		
		return view;
	}
	
	/**
	 * Always reports success without loading anything, because buildView computes the chart
	 * itself.
	 */
	@Override
	protected LoadResult loadData() {
		return LoadResult.SUCCEED;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The registration lasts until onDestroy unregisters this same instance.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
