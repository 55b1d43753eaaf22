/*
 * Shows one wish with its comments, and lets the user comment on it, bless it or open a profile.
 * onCreate takes the WishModel from the "wish_data" argument and fetches the full detail only when
 * its content is null. onViewCreated binds the views, requests the comments and binds whatever
 * wish data is already present. Detail and comment responses arrive through the callback fields
 * and lead to bindWish and refreshComments. Commenting and blessing need a stored user id; without
 * one, the login screen starts and onActivityResult resumes the action that loginForVote selects.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.HttpRequests;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.util.TimeFormatUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.WishCommItem;
import oms.mmc.fortunetelling.corelibrary.model.WishModel;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.login.activity.LoginActivity;
import oms.mmc.util.SdkVersionUtils;

/**
 * @ClassName: WishItemFragment
 * @Description: 许愿的详情
 */
public class WishItemFragment extends BaseLingJiMMCFragment implements View.OnClickListener{
	
	UserManager userController;
	private ImageLoader imageLoader;

	/**
	 * 许愿列表界面传递过来的数据
	 */
    WishModel wish;
    /**
     * 评论列表
     */
    List<WishCommItem> comments;
    /**
     * 许愿的文本内容
     */
    private TextView contentView;
    /**
     * 许愿时间
     */
    private TextView dateView;
    /**
     * “我”的名字
     */
    private TextView myNameView;
    /**
     * “他”的名字
     */
    private TextView herNameView;
    /**
     * 提交评论按钮
     */
    private Button submitButton;
    /**
     * 评论列表
     */
    private LinearLayout commentsContainer;
    /**
     * “我”的图片
     */
    private ImageView headView;

    /**
     * 祝福按钮
     */
	Button voteButton;
    /**
     * 祝福+n
     */
	View voteTextView;

	/**
	 * Private "wish" preferences. A boolean stored under the wish's getId() tells whether this
	 * wish was already blessed.
	 */
	SharedPreferences prefs;

	/**
	 * True when the pending login was started from the bless button.
	 */
	private boolean loginForVote;

    /**
     * 评论
     */
    EditText commentInput;

    public static String topicItemKey = "CommunityTopicItem";
    public static String dataKey = "data";

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The "wish_data" argument must be present, since wish is dereferenced right below.
        wish = (WishModel) getArguments().get("wish_data");
		comments = new ArrayList<WishCommItem>();
		
		userController = UserManager.getInstance();

		prefs = getActivity().getSharedPreferences("wish", Context.MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();

        // 如果没有许愿内容，就从服务器获取详情
        if (wish.getContent() == null) {
            // The detail is fetched by getWishId(), while comments, votes and the blessed flag all
            // use getId().
            HttpRequests.getWishDetail(wish.getWishId(), wishDetailCallback);
        }
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        // The views must be bound before bindWish or refreshComments run, since both write into
        // them without null checks.
        contentView = (TextView) findViewById2(R.id.wish_item_content);
        dateView = (TextView) findViewById2(R.id.wish_item_date);
        myNameView = (TextView) findViewById2(R.id.wish_tv_myname);
        herNameView = (TextView) findViewById2(R.id.wish_tv_hername);
        voteButton = (Button) findViewById2(R.id.wish_btn_add_zhufu);
        voteTextView = findViewById2(R.id.wish_addvote_text);
        voteButton.setOnClickListener(this);
		submitButton = (Button) findViewById2(R.id.wish_item_submit);
		submitButton.setOnClickListener(this);
        commentsContainer = (LinearLayout) findViewById2(R.id.wish_adds_comments);

        headView = (ImageView) findViewById2(R.id.wish_image_head);
        headView.setOnClickListener(this);
        commentInput = (EditText) findViewById2(R.id.wish_edit_item_comments);

        // 获取评论数据
        HttpRequests.getWishComments(wish.getId(), wishCommentsCallback);
        // 绑定许愿数据
        bindWish();
	}

	@Override
	protected final void onTopTextReady(TextView textView) {
		textView.setText(getString(R.string.lingji_wish_xuyuan_neirong));
	}
	
	/** 打开 查看个人信息 **/
	public final void openUserInfo(String userid) {
		// Reuses a fragment already registered under this tag, or creates a new one. Either way,
		// its arguments are replaced with the requested user id before it is added.
		UserInfoFragment userFrag = (UserInfoFragment) getFragmentManager().findFragmentByTag("UserInfoFragment");
        // 如果不为空，说明已经存在，就不需要再创建一次
		if (userFrag == null) {
			userFrag = UserInfoFragment.newInstance();
		}
		
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		userFrag.setArguments(bundle);
		
		// Added on top of this fragment and put on the back stack, so back returns to the wish.
		getFragmentManager().beginTransaction().add(R.id.oms_mmc_base_layout, userFrag).addToBackStack((String) null).commit();
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lingji_wish_item, null);
	}

	@Override
	public void onClick(View v) {
		// Credentials are read again on each click, so a login completed since the last click is
		// seen.
		userController = UserManager.getInstance();
		String userId = userController.getValue("userid");
		String password = userController.getValue("password");
		
		if (v == submitButton) {//提交评论内容
			// Only the user id is checked; a null password still goes on to submitComment.
			if( userId  == null){
                loginForVote = false;
                showLoginPrompt();
            }else{
                submitComment();
            }
		}else if(v == headView){//查看许愿人的个人信息
			openUserInfo(wish.getUserId());
		}else if(v == voteButton){//点击我要祝福时
			if (userId == null) {
                loginForVote = true;
                showLoginPrompt();
            }else if (prefs.getBoolean(wish.getId(), false)) {
                // 判断是否已经祝福过
				Toast.makeText(getActivity(), R.string.lingji_wish_iswish, Toast.LENGTH_SHORT).show();
			}else {
                // A vote is sent only for a logged-in user who has no true flag stored under this
                // wish's id.
                HttpRequests.voteWish(wish.getId(), userId, password, new VoteCallback(this));
			}
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful login, loginForVote picks what resumes. It either re-runs the bless
		// click, which rechecks login and the blessed flag, or submits the comment text still in
		// the input.
		if (resultCode == Activity.RESULT_OK) {
            if (loginForVote) {
                onClick(voteButton);
            } else {
                submitComment();
            }
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public final String getPageName() {
		return "wish_item";
	}

    /**
     * 设置数据
     */
    public final void bindWish() {
        // Nothing is bound while content is null, which covers the time before the detail response
        // arrives.
        if (wish.getContent() != null) {
            contentView.setText(wish.getContent());
            voteButton.setText(wish.getVote());
            // The date string must hold epoch digits, because Long.parseLong throws otherwise;
            // createAt in refreshComments has the same rule.
            dateView.setText(TimeFormatUtils.formatTime(Long.parseLong(wish.getDate()), getActivity()));
            myNameView.setText(wish.getMyName());
            herNameView.setText(wish.getHerName());
            String headUrl = wish.getImgUrl();
            // 获取图片
            if (headUrl != null)
                imageLoader.displayImage(headUrl, headView);
        }
    }

    /**
     * 获取到服务器的评论列表后，在这里刷新评论列表
     */
    public final void refreshComments() {
        // The container is cleared, so each call redraws the whole comments list rather than
        // appending.
        commentsContainer.setVisibility(View.VISIBLE);
        commentsContainer.removeAllViews();

        for (int i = 0; i < comments.size(); i++) {
            WishCommItem item = comments.get(i);
            item.getName();
            // 加载评论项的布局，设置相对应的内容
            View socialView = LinearLayout.inflate(getActivity(), R.layout.lingji_community_topic_listview_item, null);
            // 评论的头像
            ImageView headView = (ImageView) socialView.findViewById(R.id.community_image_head);
            TextView commentsView = (TextView) socialView.findViewById(R.id.community_tv_comments);
            commentsView.setVisibility(View.GONE);
            TextView textView = (TextView) socialView.findViewById(R.id.community_tv_topic_text);
            TextView dateView = (TextView) socialView.findViewById(R.id.community_tv_topic_datetime);
            TextView fromView = (TextView) socialView.findViewById(R.id.community_tv_topic_from);
            fromView.setVisibility(View.GONE);
            TextView usernameView = (TextView) socialView.findViewById(R.id.community_tv_username);
            // 评论的文本内容
            textView.setText(item.getText());
            // 评论的时间
            dateView.setText(TimeFormatUtils.formatTime(Long.parseLong(item.getCreateAt()), getActivity()));
            // 评论的人
            usernameView.setText(item.getName());
            // The delete listener keeps index i, which matches positions in comments as drawn by
            // this call.
            socialView.setOnLongClickListener(new WishDeleteListener(this, i));

            // Tapping a commenter's avatar opens that commenter's profile; the wish author's
            // avatar is handled in onClick.
            headView.setOnClickListener(new OpenUserInfoListener(this, item));
            imageLoader.displayImage(item.getImgUrl(), headView);

            commentsContainer.addView(socialView);
        }


    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // Trimmed, so input made only of whitespace counts as empty and is not sent.
        String text = commentInput.getText().toString().trim();// 评论的内容
        if (SdkVersionUtils.isEmpty(text)) {
            // 评论内容为空时提示
            Toast.makeText(getActivity(), R.string.lingji_community_topic_comments_isnull,Toast.LENGTH_SHORT).show();
        } else {
            // Credentials are read at send time, so after login from showLoginPrompt the newly
            // stored ones are used.
            userController = UserManager.getInstance();
            String userId = userController.getValue("userid");    // uid
            String password = userController.getValue("password");// pwd
            // 提交评论内容到服务器
            HttpRequests.addWishComment(wish.getId(), userId, password, text, commentCallback);
        }

    }

    /**
     * 提示登录
     */
    private void showLoginPrompt() {
        Toast.makeText(getActivity(), R.string.lingji_community_topic_user_login, Toast.LENGTH_LONG).show();
        Intent i = new Intent(getActivity(), LoginActivity.class);
        // onActivityResult acts on any RESULT_OK and resumes the action chosen by loginForVote.
        startActivityForResult(i, 13456);//登录成功后回到该Fragment，然后提交评论内容
    }

    /**
     * These callbacks are field initializers, so they exist before onCreate(Bundle) and onViewCreated(View, Bundle)
     * send their requests.
     */
    public ResultCallback<ApiResult> wishDetailCallback = new WishDetailCallback(this);

    /**
     * Receives the comment list requested in onViewCreated.
     */
    public ResultCallback<ApiResult> wishCommentsCallback = new WishCommentsCallback(this);

    /**
     * Receives the response to the addWishComment request sent by submitComment.
     */
    public ResultCallback<ApiResult> commentCallback = new CommentSubmitCallback(this);
}
