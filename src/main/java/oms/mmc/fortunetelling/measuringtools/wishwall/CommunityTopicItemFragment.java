/*
 * Shows one topic with its comments and lets the user comment on it or open the play dialog.
 * onCreate reads the topic from the arguments and, when its content is null, requests the full
 * detail. onViewCreated binds the views and calls loadTopic, which fills the header and then
 * requests the comment list. The three callback fields are handed to RequestManager with those
 * requests and are built around this fragment, whose comments list showComments turns into rows.
 * Taps that need a login go through LoginActivity and are repeated in onActivityResult.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.request.RequestManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.util.TimeFormatUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.TopicListItem;
import oms.mmc.fortunetelling.corelibrary.model.TopicListItemCommItem;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.login.activity.LoginActivity;

/**
 * 二级话题页，显示话题详情，允许用户编辑评论
 * 
 */
public class CommunityTopicItemFragment extends BaseLingJiMMCFragment
		implements View.OnClickListener {

	public static String TAG = "CommunityTopicItem";

	// Data Key
	public static String DATA_KEY = "data";

	// 主题Item
	TopicListItem topicItem;
	// 主题评论Item
	List<TopicListItemCommItem> comments;
	// 图片缓存
	private LruCache<String, Bitmap> bitmapCache;

	private UserManager accountManager;
	private ImageLoader imageLoader;

	private TextView contentView;
	private TextView usernameView;
	private TextView fromView;
	private TextView dateView;
	private ImageView headView;
	private Button playButton;
	private Button submitButton;
	private EditText commentEdit;
	/** True when the pending login was started from the play button. */
	private boolean loginForPlay;
	private LinearLayout commentsContainer;

	/**
	 * An empty public constructor lets the framework recreate the fragment; its data comes only
	 * through the argument bundle.
	 */
	public CommunityTopicItemFragment() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result repeats the tap that asked for the login: play, or submitting what is still
		// in the comment box. The text survives a login detour because submitComment clears the
		// box only after sending.
		if (resultCode == Activity.RESULT_OK) {
			if (loginForPlay) {
				onClick(playButton);
			} else {
				submitComment();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A TopicListItem must be stored under "ListItemData"; without arguments or that entry,
		// the content check below throws.
		topicItem = (TopicListItem) getArguments().get("ListItemData");
		// 话题内容不完整时，重新获取话题详情
		if (topicItem.getContent() == null) {
			// The detail request is sent only for null content, and loadTopic draws nothing while
			// content is null, so the header stays empty until loadTopic runs again with content
			// set.
			RequestManager.getTopicDetail(String.valueOf(topicItem.getMessageId()),
					topicFetchCallback);
		}

		comments = new ArrayList<TopicListItemCommItem>();
		// This is a plain LruCache with no sizeOf override, so the 4 * 1024 * 1024 limit counts
		// entries, not bytes.
		bitmapCache = new LruCache<String, Bitmap>(4 * 1024 * 1024);
		accountManager = UserManager.getInstance();
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Every view must be looked up before loadTopic runs at the end of this method, because
		// loadTopic writes into these fields.
		contentView = (TextView) findViewById2(
				R.id.community_tv_topic_item_content);
		dateView = (TextView) findViewById2(R.id.community_tv_topic_item_date);
		fromView = (TextView) findViewById2(R.id.community_tv_topic_item_from);
		usernameView = (TextView) findViewById2(
				R.id.community_tv_topic_item_username);
		playButton = (Button) findViewById2(R.id.community_btn_topic_item_play);
		playButton.setOnClickListener(this);
		submitButton = (Button) findViewById2(
				R.id.community_btn_topic_item_submit);
		submitButton.setOnClickListener(this);
		commentsContainer = (LinearLayout) findViewById2(
				R.id.community_topic_adds_comments);
		headView = (ImageView) findViewById2(R.id.community_image_topic_head);
		headView.setOnClickListener(this);
		commentEdit = (EditText) findViewById2(
				R.id.community_edit_topic_item_comments);

		// 加载详细数据
		loadTopic();
	}
	
	@Override
	protected void onTopTextReady(TextView centerTextView) {
		centerTextView.setText(getString(R.string.lingji_community_topic_app_name));
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lingji_community_topic_item, null);
	}

	/** 主题click事件监听 */
	@Override
	public void onClick(View v) {
		// The credentials are read again on each click. A null user id counts as logged out, and
		// the password is used only by the play dialog.
		String userid = accountManager.getValue("userid");
		String password = accountManager.getValue("password");
		if (v == submitButton) {
			// 评论
			if ((userid == null)) {
				// This records which tap asked for the login, so onActivityResult submits the
				// comment instead of opening the dialog.
				loginForPlay = false;
				promptLogin();
			} else {
				submitComment();
			}
		} else if (v == headView) {
			// 点击发话题的人的头像，进入他的个人资料
			openUserInfo(topicItem.getUserId());
		} else if (v == playButton) {
			if ((userid == null)) {
				loginForPlay = true;
				promptLogin();
			} else {
				// The dialog receives the stored user id and password directly. Outside touches
				// cannot close it once it is shown.
				PlayDialog dialog = new PlayDialog(getActivity(),
						R.style.OMSMMCTransparentDialog, userid, password);
				dialog.show();

				dialog.setCanceledOnTouchOutside(false);
			}
		}
	}

	/** 提交评论数据 */
	private void submitComment() {
		// The text is trimmed, so input made only of spaces is treated like empty input and shows
		// the toast instead of sending a request.
		String text = commentEdit.getText().toString().trim();
		if (SdkVersionUtils.isEmpty(text)) {
			Toast.makeText(getActivity(), R.string.lingji_community_topic_comments_isnull, Toast.LENGTH_SHORT).show();
		} else {
			// The credentials are read fresh here because this method also runs from
			// onActivityResult, right after a login may have stored them.
			String userid = UserManager.getInstance().getValue("userid");
			String password = UserManager.getInstance().getValue("password");

			// 提交
			RequestManager.submitTopicComment("" + topicItem.getOid(), userid, text, password,
					commentSubmitCallback);

			// The box is cleared as soon as the request is sent, before commentSubmitCallback
			// reports any result.
			commentEdit.setText("");
		}

	}

	/** 提示登陆 */
	private void promptLogin() {
		Toast.makeText(getActivity(), R.string.lingji_community_topic_user_login, Toast.LENGTH_LONG).show();
		// onActivityResult reacts to RESULT_OK whatever the request code, so 13456 only tags the
		// launch.
		startActivityForResult(new Intent(getActivity(), LoginActivity.class), 13456);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/** 请求详细话题数据的回调 */
	public ResultCallback<ApiResult> topicFetchCallback = new TopicInfoCallback(this);

	/** 获取评论信息 */
	public ResultCallback<ApiResult> topicCommentsCallback = new TopicCommentsCallback(this);

	/** 话题评论提交结果 */
	public ResultCallback<ApiResult> commentSubmitCallback = new CommentSubmitCallback(this);

	/** 加载详细话题信息 */
	public void loadTopic() {
		// With null content nothing is drawn and no comment request is sent, so this can run
		// before the detail arrives.
		if (topicItem.getContent() != null) {
			// loading headview
			if (topicItem.getHeadUrl() != null) {
				// The head image loads only when there is a URL; otherwise headView keeps whatever
				// the layout gives it.
				imageLoader.displayImage(topicItem.getHeadUrl(), headView);
			}

			// loading content
			contentView.setText(topicItem.getContent());

			// loading from
			fromView.setText(getString(R.string.lingji_community_topic_from, topicItem
					.getPluginName()));

			// loading username
			usernameView.setText(topicItem.getName());

			// loading date
			String date = TimeFormatUtils.formatTime(topicItem.getDateTime(),
					getActivity());
			dateView.setText(date);

			// loading comments
			RequestManager.getTopicComments("" + topicItem.getOid(),
					topicCommentsCallback);
		}
	}

	/**
	 * Builds one row per entry in comments, in list order, from the shared list-item layout. The
	 * container is made visible first, and its old rows are removed so repeated calls do not stack
	 * duplicates.
	 */
	public void showComments() {

		findViewById2(R.id.community_topic_adds_comments).setVisibility(View.VISIBLE);

		TopicListItemCommItem item;
		commentsContainer.removeAllViews();

		for (int i = 0; i < comments.size(); i++) {
			item = comments.get(i);
			final String name = item.getName();
			// 解析每条评论
			final View detailView = LinearLayout.inflate(getActivity(),
					R.layout.lingji_community_topic_listview_item, null);

			// 获取头部的点击标示
			ImageView imageView = (ImageView) detailView
					.findViewById(R.id.community_image_head);

			// 隐藏评论按钮
			detailView.findViewById(R.id.community_tv_comments).setVisibility(
					View.GONE);

			// 解析内容过程
			TextView textView = (TextView) detailView
					.findViewById(R.id.community_tv_topic_text);
			TextView datetimeView = (TextView) detailView
					.findViewById(R.id.community_tv_topic_datetime);
			TextView fromText = (TextView) detailView
					.findViewById(R.id.community_tv_topic_from);
			TextView usernameText = (TextView) detailView
					.findViewById(R.id.community_tv_username);

			textView.setText(item.getText());
			textView.setSingleLine(false);
			// The row layout is made multi-line with a cap of 100 lines, so long comments show in
			// full up to that limit.
			textView.setMaxLines(100);
			String datetime = TimeFormatUtils.formatTime(
					item.getCreateAt(), getActivity());
			datetimeView.setText(datetime);
			usernameText.setText(item.getName());
			// Every comment row gets the same fixed source label, not a plugin name taken from the
			// comment.
			String pluginName = getString(R.string.lingji_write_feeling);
			fromText.setText(getString(R.string.lingji_community_topic_from, pluginName));

			// The long-click listener gets the row index i, so it relies on comments keeping the
			// order used to build these rows.
			detailView.setOnLongClickListener(new CommentLongClickListener(this, i));

			// 点击头像，进入用户空间
			imageView.setOnClickListener(new CommentHeadClickListener(this, item));

			imageLoader.displayImage(item.getImgUrl(), imageView);

			commentsContainer.addView(detailView);
		}
	}
	
	/**
	 * Adds a new UserInfoFragment on top of the base layout instead of replacing this page. It
	 * puts the fragment on the back stack, so Back returns here; the user id is its only argument.
	 */
	public void openUserInfo(final String userid) {
		UserInfoFragment	userFragment = UserInfoFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		userFragment.setArguments(bundle);
		
		getFragmentManager().beginTransaction().add(R.id.oms_mmc_base_layout, userFragment).addToBackStack((String) null).commit();
	}

	@Override
	public String getPageName() {
		return "community_topic_item";
	}
}
