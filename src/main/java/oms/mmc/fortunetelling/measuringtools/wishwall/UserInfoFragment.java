/*
 * Shows a user's profile page. onCreate reads the target user id from the arguments and requests
 * the profile. onViewCreated either reveals the self-only section, when that id matches the
 * logged-in user, or requests that user's topics. Responses are handled by a UserInfoCallback and
 * a ListDataCallback, both bound to this fragment. refreshDongtai rebuilds the activity rows from
 * topicItems, showing at most two while collapsed and all of them when expanded. Clicks toggle
 * that state, or open login, a message board or the profile editor.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.HttpRequests;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.util.TimeFormatUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.ModifyUserActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.TopicListItem;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.login.activity.LoginActivity;
import oms.mmc.util.AppConfig;

/**
 * 个人信息界面
 */
public class UserInfoFragment extends BaseLingJiMMCFragment implements View.OnClickListener {
	
	private UserManager userController;
	ImageLoader imageLoader;
	/**
	 * Topics of the viewed user. It is created in onCreate so that refreshDongtai can read it
	 * whenever a response arrives.
	 */
	List<TopicListItem> topicItems;

	/**
	 * String array loaded from R.array.LingJi_xingzuo in onCreate.
	 */
	String[] xingzuoNames;

	UserInfo userInfo;

	private Button writeButton;
	private Button modifyButton;

	TextView usernameView;
	TextView scoreView;
	TextView ageView;
	TextView birthdayView;
	TextView horoscopeView;
	TextView cityView;
	TextView sexView;
	TextView qqView;
	TextView phoneView;
	ImageView headView;

	boolean resumed = false;

	private ImageView titleImage;

	private LinearLayout dongtaiContainer;

	private LinearLayout dongtaiTitle;

	/**
	 * When true, the activity list shows every topic; when false, it shows at most two. Clicks on
	 * dongtaiTitle toggle it.
	 */
	private boolean expanded = false;
	private String userId;

	public static UserInfoFragment newInstance() {
		return new UserInfoFragment();
	}

    /**
     * Reads the target user from the "userid" argument and requests that user's profile. The
     * arguments must already be set, since the bundle in getArguments() is read without a null check.
     */
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userController = UserManager.getInstance();
		topicItems = new ArrayList<TopicListItem>();
		xingzuoNames = getResources().getStringArray(R.array.LingJi_xingzuo);

		Bundle b = getArguments();
		userId = b.getString("userid");
		
		AppConfig.log("userid:"+userId);

		imageLoader = ImageLoader.getInstance();

        // 获取个人资料
        HttpRequests.getUserInfo(userId, userInfoLoadCallback);
	}
    
    /**
     * Handles the topics request that onViewCreated sends when someone else's profile is shown.
     */
    public ResultCallback<ApiResult> userInfoCallback = new ListDataCallback(this);
    
    /**
     * Handles the profile request sent in onCreate. As a field initializer, it exists before
     * onCreate runs.
     */
    public ResultCallback<ApiResult> userInfoLoadCallback = new UserInfoCallback(this);

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The "userid" argument must be present, because equals is called on it just below.
		Bundle b = getArguments();
		userId = b.getString("userid");
		// For the user's own profile, the self-only section is shown, the other-user section is
		// hidden, and no topic request is sent from here.
		if(userId.equals(userController.getValue("userid"))){
			findViewById2(R.id.Linear_user_self_show).setVisibility(View.VISIBLE);
			findViewById2(R.id.LinearLayout_userinfo_show).setVisibility(View.GONE);
		}else{
			// 查看别人的资料时请求对方的信息
			HttpRequests.getUserTopics(userId, "0", userInfoCallback);
		}

		usernameView = (TextView) findViewById2(R.id.user_user_username);
		scoreView = (TextView) findViewById2(R.id.user_user_score);
		ageView = (TextView) findViewById2(R.id.user_userinfo_age);
		birthdayView = (TextView) findViewById2(R.id.user_userinfo_birthday);
		cityView = (TextView) findViewById2(R.id.user_userinfo_city);
		horoscopeView = (TextView) findViewById2(R.id.user_userinfo_horcopse);
		sexView = (TextView) findViewById2(R.id.user_userinfo_sex);
		qqView = (TextView) findViewById2(R.id.user_userinfo_qq);
		phoneView = (TextView) findViewById2(R.id.user_userinfo_phone);
		titleImage = (ImageView) findViewById2(R.id.user_image_titile);
		headView = (ImageView) findViewById2(R.id.user_user_head);

		dongtaiTitle = (LinearLayout) findViewById2(R.id.LinearLayout_user_dongtai_titile);
		// The header row is the toggle that expands or collapses the activity list.
		dongtaiTitle.setOnClickListener(this);
		dongtaiContainer = (LinearLayout) findViewById2(R.id.user_LinearLayout_add_dongtai);
		
		writeButton = (Button) findViewById2(R.id.user_user_write_somthing);
		modifyButton = (Button) findViewById2(R.id.user_user_modifyinfo);
		modifyButton.setOnClickListener(this);
		writeButton.setOnClickListener(this);
		headView.setOnClickListener(this);
	}

	@Override
	protected final void onTopTextReady(TextView textView) {
		textView.setText(R.string.lingji_user_info);
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lingji_user_userinfo, null);
	}

	@Override
	public void onClick(View v) {
		if (v == dongtaiTitle) {
			// The state is flipped first, so the arrow and refreshDongtai both use the new value.
			expanded = !expanded;
            // 切换展开/收起的箭头
			int resId = expanded ? R.drawable.lingji_community_group_up
					: R.drawable.lingji_community_group_down;
			titleImage.setBackgroundResource(resId);

			refreshDongtai();
		} else if (writeButton == v) {
			// Login is demanded only when both the stored user id and the password are missing; if
			// either exists, the message board opens.
			if (userController.getValue("userid") == null && userController.getValue("password") == null) {
				Toast.makeText(getActivity(), R.string.lingji_community_topic_user_login, Toast.LENGTH_LONG).show();
				Intent i = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(i, 456);
			} else {

				Bundle bundle = new Bundle();
				// The board is opened for the profile's user id, taken from the arguments rather
				// than from the logged-in user.
				String id = getArguments().getString("userid");
				bundle.putString("userid", id);
				MessageBoards fragment = MessageBoards.newInstance();
				fragment.setArguments(bundle);
				// Added over this fragment and pushed onto the back stack, so back returns to this
				// profile.
				getFragmentManager().beginTransaction().add(R.id.oms_mmc_base_layout, fragment).addToBackStack((String) null)
						.commit();
			}
		}else if(v == modifyButton){

            Intent intent = new Intent(getActivity(), ModifyUserActivity.class);
            startActivity(intent);
		}
	}

	/* 刷新动态列表 */
	public final void refreshDongtai() {
		// Cleared first, so repeated calls don't append duplicate rows.
		dongtaiContainer.removeAllViews();
		int showCount = topicItems.size();
		// Example: with 5 topics, collapsed shows 2 and expanded shows 5; with 1 topic, both show
		// 1; with none, no rows are drawn.
		if (!expanded) {
            // 不是展开就微缩展示
			if (showCount >= 2) {
                // 显示2项
				showCount = 2;
			}
		}

		for (int i = 0; i < showCount; i++) {
			LinearLayout container = dongtaiContainer;
			TopicListItem item = topicItems.get(i);
			
			View itemView = LinearLayout.inflate(getActivity(), R.layout.lingji_user_dongtai_item, null);
			
			TextView dongtaiText = (TextView) itemView.findViewById(R.id.user_tv_user_dongtai);
			TextView dateText = (TextView) itemView.findViewById(R.id.user_tv_user_date);
			dongtaiText.setText(item.getContent());
			dateText.setText(TimeFormatUtils.formatTime(item.getDateTime(),getActivity()));
			
			// Each row gets its own listener holding that row's TopicListItem.
			itemView.setOnClickListener(new OpenTopicClickListener(this,item));//点击跳转
			container.addView(itemView);
		}
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();

		resumed = true;
	}
	
	@Override
	public final String getPageName() {
		return "user_userinfo_show";
	}
}
