/*
 * Shows a fortune-reading screen for the current person, with a profile header, four score bars
 * and a grid of reading entries that open other activities. onCreate checks the launch arguments.
 * onViewCreated binds the views and starts loadYunShi. onPersonChanged fills the header, and its
 * refreshContent call either shows a placeholder or sends a GET request whose callback is built
 * around this fragment. showYunShi and showLoadFailed switch the fortune area between its loaded
 * and failed states, and onClick sends each tapped view to the user manager, a web page or a
 * detail screen.
 */
package com.velviria.mmconline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.mmconline.data.model.HoroscopeResult;
import com.velviria.mmconline.data.model.OnLineTransData;
import com.velviria.mmconline.data.person.PersonChangeListener;
import com.velviria.mmconline.data.person.PersonDataManager;
import com.velviria.mmconline.data.person.PersonDataProvider;
import com.velviria.mmconline.data.person.YunShiLoadTask;
import com.velviria.mmconline.view.YunShiProgressBar;

import java.util.Calendar;
import java.util.Date;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.pay.util.PayLogger;
import oms.mmc.util.DateFormatUtil;
import oms.mmc.user.PersonMap;
import oms.mmc.web.WebIntentParams;

public class OnLineMeaFragment extends BaseFragment implements View.OnClickListener, PersonChangeListener {
	/**
	 * A single request code is used for every activity started from onClick, so onActivityResult
	 * can tell their replies apart from others. Those activities are started by the host activity,
	 * so this fragment's onActivityResult only sees the reply if the activity passes it on.
	 */
	private static final int REQUEST_CODE = 0x007B;

	/**
	 * This field is only set inside refreshContent when a person exists, and onDestroy unregisters
	 * the listener only when it is set.
	 */
	private PersonDataManager personDataManager;

	PersonMap person;   // 当前用户
	private View userLayout;
	private ImageView avatarView;
	private Button changeUserButton;
	private TextView nameView;
	private TextView genderView;
	private TextView birthdayView;
	private View noUserLayout;
	private Button addUserButton;

	View yunshiLayout; // 运势区域
	View loadingView;
	View loadFailLayout;
	TextView titleView; // 用户名称
	TextView noUserTipView; // 没有用户时的提示语
	TextView moreView; // 更多运势
	YunShiProgressBar workProgress;
	YunShiProgressBar loveProgress;
	YunShiProgressBar wealthProgress;
	YunShiProgressBar healthProgress;

	private View baziJinpiView;

	private View qiuzhiItem1;
	private View qiuzhiItem2;
	private View qiuzhiItem3;

	private View ganqingItem1; // 感情
	private View ganqingItem2;
	private View ganqingItem3;

	private View weilaiItem1; // 未来
	private View weilaiItem2;
	private View weilaiItem3;

	private View xingdongView;
	
	WebIntentParams intentParams;

	String tag = OnLineMeaFragment.class.getSimpleName();

	/**
	 * Each call starts a new task with this fragment, so repeated taps or results can run several
	 * loads at once.
	 */
	private void loadYunShi() {
		new YunShiLoadTask(getActivity(), this).execute();
	}

	// 显示运势结果，数据无效时显示加载失败
	void showYunShi(HoroscopeResult result) {
		// A missing result, or one whose time is 0, counts as invalid and shows the failure view
		// instead.
		if (result != null && result.time != 0L) {
			yunshiLayout.setVisibility(View.VISIBLE);
			yunshiLayout.setClickable(false);
			noUserTipView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.GONE);
			moreView.setVisibility(View.VISIBLE);
			workProgress.setProgress(Integer.valueOf(result.work.score));
			loveProgress.setProgress(Integer.valueOf(result.love.score));
			wealthProgress.setProgress(Integer.valueOf(result.wealth.score));
			healthProgress.setProgress(Integer.valueOf(result.health.score));
			// The title comes from an HTML-formatted string resource, and the total score is
			// appended as a separately colored span. For example, a total score of 85 appends
			// "85分" in the fixed color. This path reads person.getName(), so it needs a current
			// person.
			String title = getString(R.string.com_velviria_online_yunshi_title_2, new Object[]{person.getName()});
			titleView.setText(Html.fromHtml(title));
			SpannableString score = new SpannableString(result.total.score + "分");
			int scoreColor = Color.parseColor("#E61E23");
			score.setSpan(new ForegroundColorSpan(scoreColor), 0, score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleView.append(score);
		} else {
			showLoadFailed();
		}
	}

	/**
	 * The intent is stored under the same key that onCreate later reads. A null intent leaves the
	 * fragment without arguments, and onCreate then finishes the activity.
	 */
	public static OnLineMeaFragment newInstance(Intent intent) {
		OnLineMeaFragment fragment = new OnLineMeaFragment();
		Bundle arguments = new Bundle();
		if (intent != null) {
			arguments.putParcelable("com_velviria_web_intent_params", intent);
			fragment.setArguments(arguments);
		}
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.com_velviria_online_fragment_main, null);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reload happens only for an OK result carrying a non-empty "ext_data" ID that differs
		// from the current person's ID. When there is no current person, any non-empty ID triggers
		// a reload.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String extData = data.getStringExtra("ext_data");
					if (TextUtils.isEmpty(extData)) {
						return;
					}
					if (person != null) {
						if (extData.equals(person.getID())) {
							return;
						}
					}
					loadYunShi();
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = this.getArguments();
		// Each failed check logs a message, finishes the host activity and returns, so later steps
		// can assume valid intentParams with a non-empty productId.
		if (arguments == null) {
			PayLogger.log(tag, "getArguments参数不能为空");
			this.getActivity().finish();
			return;
		}
		Intent intent = arguments.getParcelable("com_velviria_web_intent_params");
		if (null==intent) {
			PayLogger.log(tag, "Intent 参数数据不能为空");
			this.getActivity().finish();
			return;
		}
		
		// After a restore, the intent's extras need this class loader so that the nested
		// WebIntentParams parcelable can be unmarshalled.
		if (null != savedInstanceState) {
			intent.setExtrasClassLoader(WebIntentParams.class.getClassLoader());
		}
		intentParams = intent.getParcelableExtra("com_velviria_web_intent_params");
		if (null == intentParams) {
			PayLogger.log(tag, "WebIntentParams 必须不能为空");
			this.getActivity().finish();
			return;
		}
	    if (TextUtils.isEmpty(intentParams.productId)) {
			PayLogger.log(tag, "ProductID不能为空");
			this.getActivity().finish();
			return;
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		userLayout = view.findViewById(R.id.com_velviria_online_user_lay);
		avatarView = (ImageView) view.findViewById(R.id.com_velviria_online_user_iv);
		changeUserButton = (Button) view.findViewById(R.id.com_velviria_online_change_user_btn);
		changeUserButton.setOnClickListener(this);
		changeUserButton.setVisibility(View.VISIBLE);
		nameView = (TextView) view.findViewById(R.id.com_velviria_online_user_name);
		genderView = (TextView) view.findViewById(R.id.com_velviria_online_user_gender);
		birthdayView = (TextView) view.findViewById(R.id.com_velviria_online_user_birthday);
		noUserLayout = view.findViewById(R.id.com_velviria_online_no_user_lay);
		addUserButton = (Button) view.findViewById(R.id.com_velviria_online_add_user_btn);
		addUserButton.setOnClickListener(this);
		noUserLayout.setOnClickListener(this);
		// The screen starts in the no-user state until onPersonChanged supplies a person.
		userLayout.setVisibility(View.GONE);
		noUserLayout.setVisibility(View.VISIBLE);

		// 运势
		yunshiLayout = view.findViewById(R.id.com_velviria_online_yunshi_ll);
		loadingView = view.findViewById(R.id.com_velviria_online_item_loading_progress_view);
		loadFailLayout = view.findViewById(R.id.com_velviria_online_item_load_fail_lay);
		loadFailLayout.setOnClickListener(this);
		titleView = (TextView) view.findViewById(R.id.com_velviria_online_yunshi_user_name_tv);
		noUserTipView = (TextView) view.findViewById(R.id.com_velviria_online_no_user_tip_tv);
		moreView = (TextView) view.findViewById(R.id.com_velviria_online_yunshi_more);
		moreView.setOnClickListener(this);
		workProgress = (YunShiProgressBar) view.findViewById(R.id.com_velviria_online_yunshi_work_pb);
		loveProgress = (YunShiProgressBar) view.findViewById(R.id.com_velviria_online_yunshi_love_pb);
		wealthProgress = (YunShiProgressBar) view.findViewById(R.id.com_velviria_online_yunshi_caiyun_pb);
		healthProgress = (YunShiProgressBar) view.findViewById(R.id.com_velviria_online_yunshi_health_pb);

		baziJinpiView = view.findViewById(R.id.com_velviria_online_bazi_jinpi);
		baziJinpiView.setOnClickListener(this);

		// The three groups reuse the same child IDs, so each lookup is scoped to its group view
		// rather than the whole layout.
		View qiuzhiGroup = view.findViewById(R.id.com_velviria_online_qiuzhi);
		qiuzhiItem1 = qiuzhiGroup.findViewById(R.id.com_velviria_online_item_three_lay1);
		qiuzhiItem1.setOnClickListener(this);
		qiuzhiItem2 = qiuzhiGroup.findViewById(R.id.com_velviria_online_item_three_lay2);
		qiuzhiItem2.setOnClickListener(this);
		qiuzhiItem3 = qiuzhiGroup.findViewById(R.id.com_velviria_online_item_three_lay3);
		qiuzhiItem3.setOnClickListener(this);

		// 感情
		View ganqingGroup = view.findViewById(R.id.com_velviria_online_ganqing);
		ganqingItem1 = ganqingGroup.findViewById(R.id.com_velviria_online_item_three_lay1);
		ganqingItem1.setOnClickListener(this);
		ganqingItem2 = ganqingGroup.findViewById(R.id.com_velviria_online_item_three_lay2);
		ganqingItem2.setOnClickListener(this);
		ganqingItem3 = ganqingGroup.findViewById(R.id.com_velviria_online_item_three_lay3);
		ganqingItem3.setOnClickListener(this);

		View weilaiGroup = view.findViewById(R.id.com_velviria_online_weilai);
		weilaiItem1 = weilaiGroup.findViewById(R.id.com_velviria_online_item_three_lay1);
		weilaiItem1.setOnClickListener(this);
		weilaiItem2 = weilaiGroup.findViewById(R.id.com_velviria_online_item_three_lay2);
		weilaiItem2.setOnClickListener(this);
		weilaiItem3 = weilaiGroup.findViewById(R.id.com_velviria_online_item_three_lay3);
		weilaiItem3.setOnClickListener(this);

		xingdongView = view.findViewById(R.id.com_velviria_online_xingdongbaobao);
		xingdongView.setOnClickListener(this);

		// Loading starts only after every view field is bound, because the person and fortune
		// updates write to these views.
		loadYunShi();
	}

	@Override
	public final void onPersonChanged(PersonMap person) {
		FragmentActivity activity = getActivity();
		// The callback can arrive after the fragment has detached, and then there is no context
		// for formatting or resources.
		if (activity == null)
			return;
		this.person = person;
		if (this.person == null) {
			userLayout.setVisibility(View.GONE);
			noUserLayout.setVisibility(View.VISIBLE);
		} else {
			userLayout.setVisibility(View.VISIBLE);
			noUserLayout.setVisibility(View.GONE);
            
            boolean isWeiZhi =  person.getBoolean("isWeiZhi");
			Calendar bir = Calendar.getInstance();
            bir.setTimeInMillis(person.getDateTime());
            
			// Calendar months are zero-based, hence the +1. For example, MONTH 0 is passed as 1.
			String birth = DateFormatUtil.format(activity, bir.get(Calendar.YEAR), bir.get(Calendar.MONTH) + 1, bir.get(Calendar.DAY_OF_MONTH), bir.get(Calendar.HOUR_OF_DAY));
            if (isWeiZhi ) {
                // When the flag is set, the hour is dropped by keeping the text up to and
                // including the "日" character. If that character is missing, indexOf returns -1
                // and the result is an empty string.
                birth = birth.substring(0 , birth.indexOf("日")+1 );
            }
			
			nameView.setText("姓名：" + person.getName());
			birthdayView.setText("生辰：" + birth);
			// Gender 0 is shown as female, and every other value is shown as male.
			if (this.person.getGender() == 0) {
				avatarView.setImageResource(R.drawable.com_velviria_online_female); // 女
				genderView.setText("性别：女");
			} else {
				avatarView.setImageResource(R.drawable.com_velviria_online_male); // 男
				genderView.setText("性别：男");
			}
		}
		refreshContent();
	}

	private void refreshContent() {
		FragmentActivity activity = getActivity();
		if (activity == null)
			return;
		// Without a person, the fortune area shows full bars and a tip. It is made clickable so
		// onClick can open the user manager.
		if (person == null) {
			yunshiLayout.setVisibility(View.VISIBLE);
			yunshiLayout.setClickable(true);
			yunshiLayout.setOnClickListener(this);
			titleView.setText(R.string.com_velviria_online_yunshi_title);
			noUserTipView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			workProgress.setProgress(100);
			loveProgress.setProgress(100);
			wealthProgress.setProgress(100);
			healthProgress.setProgress(100);
		} else {
			// The fortune area is hidden behind the loading view until the callback reports a
			// result or a failure.
			yunshiLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			moreView.setVisibility(View.GONE);
			if (personDataManager == null) {
				personDataManager = PersonDataProvider.getManager();
			}
			HoroscopeCallback callback = new HoroscopeCallback(this);
			HttpRequest.Builder builder = new HttpRequest.Builder("https://fortune.example/api/v3/haul.json");
			builder.method = 0;
			// Birth and current times are sent in seconds. For example, a getDateTime() of
			// 1500000000000 ms is sent as "1500000000".
			HttpRequest request = builder.setTimeout(5000, 0).addParam("name", person.getName())
					.addParam("bir", String.valueOf(person.getDateTime() / 1000L))
					.addParam("date", String.valueOf(new Date().getTime() / 1000L))
					.addParam("sex", String.valueOf(person.getGender()))
					.addParam("islunar", String.valueOf(person.getType()))
					.addParam("lang", PersonDataManager.getLanguage(activity))
					.build();
			HttpManager.getInstance(activity).send(request, callback, this);
		}
	}
	/** Reloads the current person and the fortune (after a restore). */
	final void updateRecords() {
		loadYunShi();
	}

	/**
	 * Shows only the failure layout. Tapping it runs refreshContent again through onClick.
	 */
	final void showLoadFailed() {
		yunshiLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		loadFailLayout.setVisibility(View.VISIBLE);
		moreView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View view) {
		// A tap on the fortune area opens the user manager only when there is no person. Otherwise
		// that area is not clickable, because showYunShi turns clicking off.
		if (view == changeUserButton || view == noUserLayout || view == addUserButton
		    || (view== yunshiLayout&& person==null)) {
			Class userClass = OnLineUserManagerActivity.class;
			// A host that implements MeaNavigator can choose the user-manager class. Launch
			// exceptions are swallowed, so a failed start does nothing.
			if (getActivity() instanceof MeaNavigator ) {
				userClass =((MeaNavigator) getActivity()).getUserManagerClass();
			}
			try {
				Intent intent = new Intent(getActivity(), userClass);
				getActivity().startActivityForResult(intent, REQUEST_CODE);
			} catch (Exception e) {
				// 启动失败时忽略
			}
		}else if (view == loadFailLayout) {
			refreshContent();
        }else if( view==moreView ){
            	 FragmentActivity activity=getActivity();
                 PersonMap persons= person;

                 StringBuilder builder=new StringBuilder("https://fortune.example/wap/personal.html");
                 // Query parameters are added only when a person exists: the name is URI-encoded
                 // and times are in seconds, matching refreshContent. Without a person, the bare
                 // page is opened.
                 if( persons!=null ){
                     builder.append("?name=");
                     builder.append(Uri.encode(persons.getName()));
                     builder.append("&bir=");
                     builder.append(persons.getDateTime() /1000);
                     
                     builder.append("&date=");
                     builder.append((new Date()).getTime() /1000);
       
                     builder.append("&sex=");
                     builder.append(persons.getGender());
                     
                     builder.append("&islunar=");
                     builder.append(persons.getType());
                     builder.append("&lang=");
                     builder.append(PersonDataManager.getLanguage(activity));
                 }
                 String url=builder.toString();
                 String title=getString(R.string.com_velviria_online_yunshi_title);
                 
                 WebIntentParams params = new WebIntentParams();
                 params.url=url;
                 params.title=title;
                 // The host's openWeb is used only for a MeaNavigator host with a person.
                 // Otherwise the generic browser activity is started.
                 if(getActivity() instanceof MeaNavigator && person!=null){
                	 ((MeaNavigator)getActivity()).openWeb(params);
                 }else{
                	 WebBrowserActivity.startWithParams(getActivity(), params);
                 }
        }
		else {
			// Each entry view maps to a fixed type code: 1–9, then 11 and 12, with 10 unused. A
			// view that matches none of them keeps the default type of OnLineTransData.
			OnLineTransData data = new OnLineTransData();

			if (view == baziJinpiView) {
				data.type = 1;
			} else if (view == qiuzhiItem1) {
				data.type = 2;
			} else if (view == qiuzhiItem2) {
				data.type = 3;
			} else if (view == qiuzhiItem3) {
				data.type = 4;
			} else if (view == ganqingItem1) {
				data.type = 5;
			} else if (view == ganqingItem2) {
				data.type = 6;
			} else if (view == ganqingItem3) {
				data.type = 7;
			} else if (view == weilaiItem1) {
				data.type = 8;
			} else if (view == weilaiItem2) {
				data.type = 9;
			} else if (view == weilaiItem3) {
				data.type = 11;
			} else if (view == xingdongView) {
				data.type = 12;
			}
			// The person ID is attached only when a person exists, so the detail screen can
			// receive data without one.
			if (person != null) {
				data.personId = person.getID();
			}
			
			Class detailClass = OnLineMeaDetailActivity.class;
			Class hehunClass = OnLineMeaHehunActivity.class;
			if (getActivity() instanceof MeaNavigator) {
				MeaNavigator meaActivity = (MeaNavigator) getActivity();
				detailClass = meaActivity.getDetailClass();
				hehunClass = meaActivity.getHehunClass();
			}
			try {
				Class clazz = detailClass;
				// Type 6, the second emotion entry, opens the hehun class, and every other type
				// opens the detail class. Both classes can be overridden by a MeaNavigator host.
				if (data.type == 6) {
					clazz = hehunClass;
				}
				Intent intent = new Intent(getActivity(), clazz);
				intent.putExtra("ext_data", data);
				intent.putExtra("ext_data_2", intentParams);
				 
				getActivity().startActivityForResult(intent, REQUEST_CODE);
			} catch (Exception e) {
				// 启动失败时忽略
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// The listener is removed only if refreshContent ever set the manager, which happens only
		// while a person was present.
		if (personDataManager != null) {
			PersonDataManager.removeListener(getActivity(),this);
		}
	}
}
