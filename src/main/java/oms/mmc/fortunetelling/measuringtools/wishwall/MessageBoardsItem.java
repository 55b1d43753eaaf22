/*
 * Shows one message-board entry with its replies and lets a logged-in user reply. It reuses the
 * topic-item layout, with the source label and play button hidden. onCreate takes the entry from
 * the arguments and requests its detail when the entry has no text but has a user id.
 * onViewCreated binds the views, draws the entry with loadBoardItem and requests the replies when
 * the entry has an id, hiding the loading view otherwise. Replies are kept in the comments list,
 * which showComments turns into rows. A reply tapped without stored credentials goes through
 * LoginActivity first and is sent from onActivityResult.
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
import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsItem;
import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsModel;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.login.activity.LoginActivity;

/**
 * 留言详情页，显示留言内容及回复，允许用户回复
 * 
 */
public class MessageBoardsItem extends BaseLingJiMMCFragment
		implements View.OnClickListener {

	public static String TAG = "CommunityTopicItem";

	public static String DATA_KEY = "data";

	private final int pageId = 4 * 1024 * 1024;

	/**
	 * This flag is set only in onDestroy in this class.
	 */
	boolean isPaused = false;

	// 主题Item
	MessgBoardsModel boardItem;
	// 主题评论Item
	List<MessgBoardsItem> comments;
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
	private LinearLayout commentsContainer;

	/**
	 * This comes from the "MESSAGEID" argument and stays null when the caller leaves that argument
	 * out.
	 */
	private String messageId;

	public MessageBoardsItem() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result submits whatever is in the box. submitComment checks for empty text again
		// and reads the credentials fresh.
		if (resultCode == Activity.RESULT_OK) {
			submitComment();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A MessgBoardsModel must be stored under "BoardsItemData"; the checks below dereference
		// it.
		boardItem = (MessgBoardsModel) getArguments().get("BoardsItemData");

		messageId = getArguments().getString("MESSAGEID"); 

		comments = new ArrayList<MessgBoardsItem>();
		bitmapCache = new LruCache<String, Bitmap>(
				4 * 1024 * 1024);
		imageLoader = ImageLoader.getInstance();
		accountManager = UserManager.getInstance();
		// 检查UI中是否有足够的数据
		if (boardItem.getText() == null && (boardItem.getName() == null
				|| boardItem.getText() == null)) {
			// The detail is requested only when the text is null and a user id is present. The
			// reply goes to a fresh CommentDetailCallback rather than a field.
			if (boardItem.getUserId() != null) {
				boardItem.getUserId();
				RequestManager.getMessageDetail(boardItem.getId(),
						new CommentDetailCallback(this));
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		contentView = (TextView) findViewById2(
				R.id.community_tv_topic_item_content);
		dateView = (TextView) findViewById2(R.id.community_tv_topic_item_date);
		fromView = (TextView) findViewById2(R.id.community_tv_topic_item_from);
		// The source label and the play button belong to the shared topic layout and have no use
		// on a message page, so both are hidden.
		fromView.setVisibility(View.GONE);
		usernameView = (TextView) findViewById2(
				R.id.community_tv_topic_item_username);
		playButton = (Button) findViewById2(R.id.community_btn_topic_item_play);
		playButton.setVisibility(View.GONE);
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
		loadBoardItem();

		// The replies can only be requested by entry id. Without one no request is made, so the
		// loading view is hidden directly.
		if (boardItem.getId() != null) {
			// 显示评论
			RequestManager.getMessageComments(boardItem.getId(),
					itemCallback);
		} else {
			findViewById2(R.id.lingji_loading).setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onTopTextReady(TextView centerTextView) {
		centerTextView.setText(getString(R.string.lingji_user_write_detail));
	}

	/** 打开用户空间 */
	public void openUserInfo(String userid) {
		// A fragment already registered under the tag "UserInfoFragment" is reused; a new one is
		// made only when none is found. Either way it gets fresh arguments and is added on the
		// back stack.
		UserInfoFragment userFragment = (UserInfoFragment) getFragmentManager().findFragmentByTag(
				"UserInfoFragment");
		if (userFragment == null) {
			userFragment = UserInfoFragment.newInstance();
		}
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		userFragment.setArguments(bundle);
		
		getFragmentManager().beginTransaction().add(R.id.oms_mmc_base_layout, userFragment).addToBackStack((String) null).commit();
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lingji_community_topic_item, null);
	}
	
	/** 话题click事件监听 */
	@Override
	public void onClick(View v) {
		String userid = accountManager.getValue("userid");
		String password = accountManager.getValue("password");
		// The user counts as logged in when either stored value is non-null, so a user id alone is
		// enough.
		boolean isLogged = userid != null || password != null;
		if (v == submitButton) {
			if (!isLogged) {
				// 提示登陆
				Toast.makeText(getActivity(), R.string.lingji_community_topic_user_login, Toast.LENGTH_LONG)
				.show();
				// onActivityResult does not check this request code; any OK result triggers
				// submitComment.
				startActivityForResult(
						new Intent(getActivity(), LoginActivity.class), 13456);
			} else {
				submitComment();
			}
		} else if (v == headView) {
			openUserInfo(boardItem.getUserId());
		}
	}

	/** 提交评论数据 */
	private void submitComment() {
		// The text is trimmed, so input made only of spaces gets the empty-text toast and no
		// request is sent.
		String text = commentEdit.getText().toString().trim();
		if (SdkVersionUtils.isEmpty(text)) {
			Toast.makeText(getActivity(), R.string.lingji_community_topic_comments_isnull, Toast.LENGTH_SHORT)
					.show();
		} else {
			// The credentials are read fresh because this method also runs straight after a login
			// in onActivityResult.
			String userid = UserManager.getInstance().getValue("userid");
			String password = UserManager.getInstance().getValue("password");

			// 提交
			RequestManager.submitMessageComment(boardItem.getId(), text, password, userid, submitCallback);

			// The box is cleared as soon as the request is sent, before submitCallback reports a
			// result.
			commentEdit.setText("");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isPaused = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public ResultCallback<ApiResult> itemCallback = new CommentListCallback(this);

	public ResultCallback<ApiResult> submitCallback = new CommentResultCallback(this);

	@Override
	public String getPageName() {
		return "messageBoards_item";
	}

	/** 加载详细话题信息 */
	public void loadBoardItem() {
		// The entry is drawn only when both its text and its name are present; otherwise the
		// header views keep their layout defaults.
		if (boardItem.getText() != null && boardItem.getName() != null) {
			imageLoader.displayImage(boardItem.getImgurl(), headView);
			// loading content
			contentView.setText(boardItem.getText());

			// loading username
			usernameView.setText(boardItem.getName());

			// loading date
			String date = TimeFormatUtils.formatTime(boardItem.getCreateAt(),
					getActivity());
			dateView.setText(date);
		}
	}

	/**
	 * Builds the reply rows the same way as the topic page, but hides the source label and adds no
	 * long-click listener. Old rows are removed first, so calling this again after new replies
	 * arrive does not duplicate them.
	 */
	public void showComments() {

		findViewById2(R.id.community_topic_adds_comments).setVisibility(View.VISIBLE);

		MessgBoardsItem item;
		commentsContainer.removeAllViews();

		for (int i = 0; i < comments.size(); i++) {
			item = comments.get(i);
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
			fromText.setVisibility(View.GONE);
			TextView usernameText = (TextView) detailView
					.findViewById(R.id.community_tv_username);

			textView.setText(item.getText());
			final String datetime = TimeFormatUtils.formatTime(item.getCreateAt(),
					getActivity());
			datetimeView.setText(datetime);
			// The reply's name comes from getUsername, while the board entry itself uses getName.
			usernameText.setText(item.getUsername());

			// 点击头像，进入用户空间
			imageView.setOnClickListener(new BoardHeadClickListener(
					this, item));

			imageLoader.displayImage(item.getImgUrl(), imageView);

			commentsContainer.addView(detailView);
		}
	}
}
