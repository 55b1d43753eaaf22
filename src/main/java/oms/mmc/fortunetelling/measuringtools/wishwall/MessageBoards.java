/*
 * Shows one user's message board as a pull-to-refresh list and lets a visitor post to it. onCreate
 * reads the board owner's user id from the arguments and sets up a thumbnail fetcher backed by a
 * disk cache. onViewCreated wires the list, adapter and listeners, hides the posting area when the
 * board is the viewer's own, then requests page 0. Page loads and posts both report to the same
 * messagesCallback, and the listener and callback classes are each given this fragment.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.request.RequestManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsModel;
import oms.mmc.fortunetelling.corelibrary.util.ThumbCacheParams;
import oms.mmc.fortunetelling.corelibrary.util.ThumbImageFetcher;
import oms.mmc.widget.OnRefreshListener;
import oms.mmc.widget.PullListView;

/**
 * 用户的空间页面
 * 
 */
public class MessageBoards extends BaseLingJiMMCFragment implements View.OnClickListener {

	private UserManager accountManager;
	Context context;

	PullListView pullListView;
	private ListView listView;
	private Button submitButton;
	private EditText messageEdit;

	private String userId;

	ThumbImageFetcher imageLoader;
	/**
	 * This is the backing list for the board. It is created in onCreate, before the adapter that
	 * is built in onViewCreated.
	 */
	List<MessgBoardsModel> messages;

	MessageAdapter adapter;
	boolean isPaused = false;
	/**
	 * This page counter is passed to loadMessages. It is 0 on a fresh fragment, so the first load
	 * in onViewCreated asks for page 0.
	 */
	int page = 0;
	
	/**
	 * This flag is raised just before submitMessage is called, and no code in this class lowers it
	 * again.
	 */
	public boolean isSubmitting = false;

	/**
	 * The instance has no arguments. The caller must set a "userid" argument before it is
	 * attached, or onCreate fails on getArguments().
	 */
	public static MessageBoards newInstance() {
		MessageBoards user = new MessageBoards();
		return user;
	}

	public MessageBoards() {
	}

	public void loadMessages(int page) {
		// The page number travels as a string. The reply goes to messagesCallback, the same
		// callback a post uses.
		RequestManager.getMessages(userId, String.valueOf(page), messagesCallback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messages = new ArrayList<MessgBoardsModel>();
		context = getActivity();
		// 获取传递过来的值
		userId = getArguments().getString("userid");
		
		// 获取UserManager
		accountManager = UserManager.getInstance();

		// 头像获取工具
		ThumbCacheParams diskCache = new ThumbCacheParams(
				getActivity(), "thumbs");
		// The disk cache is initialised before it is attached to the fetcher.
		diskCache.init();
		imageLoader = new ThumbImageFetcher(getActivity(), 100);
		imageLoader.setLoadingImage(R.drawable.lingji_default_head);
		imageLoader.addImageCache(getActivity().getSupportFragmentManager(), diskCache);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 上拉加载下拉刷新
		pullListView = (PullListView) findViewById2(R.id.messageboards_listview);
		pullListView.setOnRefreshListener(refreshListener);

		// The adapter and all item and scroll listeners go on the inner ListView, while the
		// refresh listener stays on the pull view.
		listView = (ListView) pullListView.getRefreshableView();

		// 提交按钮
		submitButton = (Button)findViewById2(R.id.message_btn__submit);
		submitButton.setOnClickListener(this);

		// 输入框
		messageEdit = (EditText) findViewById2(R.id.message_edit_comments);
		
		// 留言列表
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);

		// 如果是用户自己的空间，则把输入框隐藏
		// 判断是不是用户自己被点击的头像
		if (userId.equals(accountManager.getValue("userid"))) {
			// 是用户自己，那么把发布评论的板块隐藏
			findViewById2(R.id.LinearLayout_bottom_message).setVisibility(View.GONE);
		}
		listView.setOnItemClickListener(new MessageItemClickListener(this));

		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
		listView.setOnScrollListener(new MessageScrollListener(this));
		
		// This first request uses the page field rather than a literal 0.
		loadMessages(page);
	}

	@Override
	protected void onTopTextReady(TextView centerTextView) {
		centerTextView.setText(R.string.lingji_user_write_titile);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lingji_messageboards, null);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			String message = messageEdit.getText().toString().trim();
			if (!SdkVersionUtils.isEmpty(message)) {
				// 有内容，提交
				isSubmitting = true;
				String userid = UserManager.getInstance().getValue("userid");
				String password = UserManager.getInstance().getValue("password");
				// The arguments are the poster's own id, the text and the password, followed by
				// the board owner's userId. The input box is not cleared here.
				RequestManager.submitMessage(userid, message, password, userId, messagesCallback);
			} else {
				Toast.makeText(context, R.string.lingji_user_write_isnull,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isPaused = true;
	}

	public ResultCallback<ApiResult> messagesCallback = new MessagesCallback(this);

	public OnRefreshListener refreshListener = new MessagesRefreshListener(this);

	@Override
	public String getPageName() {
		return "MessageBoards_main";
	}
}
