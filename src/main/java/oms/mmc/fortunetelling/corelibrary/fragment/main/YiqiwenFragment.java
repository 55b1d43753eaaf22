/*
 * Hosts a web page in a WebView that loadData wires up with a WebViewController, custom clients
 * and a JS bridge. It then opens either a pending URL, the URL passed through newInstance, or a
 * home URL stored in AppSettings. A popup menu at the bottom, built lazily, offers back, reload,
 * home, forward, bookmarks, add-bookmark and share; the menu button and the hardware menu key
 * toggle it. The back key first closes the menu, then steps back through web history. Third-party
 * login runs ShareSDK authorization on a worker thread and posts the assembled login JSON to a
 * Handler on the main looper. Sharing picks its link and text from the current page URL.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velviria.base.http.ApiOrigin;
import com.velviria.core.log.LogUtil;
import com.velviria.core.share.ShareHelper;
import com.velviria.core.share.model.ShareParams;
import com.umeng.message.PushAgent;

import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.BookMarkActivity;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.core.WebViewController;
import oms.mmc.fortunetelling.corelibrary.model.Open;
import oms.mmc.fortunetelling.login.activity.AuthRequest;
import oms.mmc.pay.PayIntentParams;

import org.json.JSONObject;

public class YiqiwenFragment extends LoadFragment implements View.OnClickListener {
	/**
	 * Defaults to true. When false, the menu button is hidden, the menu key is ignored and
	 * loadData can fall back to initialUrl.
	 */
	boolean fromMain = true;
	//工具栏菜单按钮
	ImageView menuButton;
	View reloadLayout;
	private AlertDialog bookmarkDialog;
	private UserChangeReceiver loginListener;
	/**
	 * Created in onCreate on the main looper. sendLoginInfo, onActivityResult and the home menu
	 * item all post through it, so it must exist before any of them run.
	 */
	Handler handler;

	ProgressBar progressBar;
	public WebView webView;
	private WebViewController webController;

	private PopupWindow menuPopup;
	static String shareTitle;
	static String shareContent;

	private boolean isMenuShowing() {
		// Reads the field directly so that asking whether the menu shows never builds the popup.
		return menuPopup == null ? false : getMenuPopup().isShowing();
	}

	//显示浮动从菜单
	final void showMenu() {
		menuButton.setVisibility(View.GONE);
		// The button is hidden while the popup shows; the popup's dismiss listener makes it
		// visible again however the popup closes.
		getMenuPopup().showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
	}

	//隐藏悬浮菜单
	final void hideMenu() {
		getMenuPopup().dismiss();
		menuButton.setVisibility(View.VISIBLE);
	}

	// 菜单栏
	private PopupWindow getMenuPopup() {
		if (menuPopup == null) {
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.lingji_linghit_menu_layout, null);
			v.findViewById(R.id.menu_01).setOnClickListener(this);
			v.findViewById(R.id.menu_02).setOnClickListener(this);
			v.findViewById(R.id.menu_03).setOnClickListener(this);
			v.findViewById(R.id.menu_04).setOnClickListener(this);
			v.findViewById(R.id.menu_05).setOnClickListener(this);
			v.findViewById(R.id.menu_06).setOnClickListener(this);
			v.findViewById(R.id.menu_07).setOnClickListener(this);
			// 分享
			v.findViewById(R.id.menu_08).setOnClickListener(this);

			// Full width and content height. The transparent background together with
			// setOutsideTouchable lets a touch outside the popup close it.
			menuPopup = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			menuPopup.setBackgroundDrawable(new ColorDrawable(0));
			menuPopup.setOutsideTouchable(true);
			menuPopup.setAnimationStyle(R.style.OMSMMCPopupWindowAnimalStyle);
			menuPopup.update();
			menuPopup.setTouchable(true);
			menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					menuButton.setVisibility(View.VISIBLE);
				}
			});

			// The content view takes focus in touch mode so its key listener receives the menu key
			// while the popup shows, consuming it to close the popup.
			v.setFocusableInTouchMode(true);
			v.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_MENU && menuPopup.isShowing()) {
						menuPopup.dismiss(); // 这里写明模拟menu的Touch行为
						return true;
					}
					return false;
				}
			});
		}
		return menuPopup;
	}

	final void toggleMenu() {
		if (isMenuShowing()) {
			hideMenu();
		} else {
			showMenu();
		}
	}

	public static YiqiwenFragment newInstance(String url) {
		Bundle b = new Bundle();
		// Stores the URL under web_url_yiqiwen with the from-main flag set to false.
		b.putString("web_url_yiqiwen", url);
		b.putBoolean("web_from_main_yiqiwen", false);
		YiqiwenFragment f = new YiqiwenFragment();
		f.setArguments(b);
		return f;
	}

	// 拼接第三方登录信息并发送给handler
	static void sendLoginInfo(YiqiwenFragment fragment, Open open) {
		// The push registration id is sent in the token field.
		String registrationId = PushAgent.getInstance(fragment.getActivity()).getRegistrationId();
		StringBuilder builder = new StringBuilder();
		// Maps "m" to 1 and "f" to 0; any other value, null included, gives 2.
		int sex = "m".equals(open.sex) ? 1 : "f".equals(open.sex) ? 0 : 2;
		// The JSON is built by hand. JSONObject.quote escapes each text value and wraps it in
		// quotes, while sex and where stay bare numbers, privilege an empty array and language an
		// empty string.
		String json = builder.append("{").append("\"openid\":" + JSONObject.quote(String.valueOf(open.openId)))
				.append(",\"nickname\":" + JSONObject.quote(String.valueOf(open.nickname))).append(",\"sex\":" + sex).append(",\"language\":\"\"")
				.append(",\"city\":" + JSONObject.quote(String.valueOf(open.address))).append(",\"province\":" + JSONObject.quote(String.valueOf(open.area)))
				.append(",\"country\":" + JSONObject.quote(String.valueOf(open.country))).append(",\"headimgurl\":" + JSONObject.quote(String.valueOf(open.avatar)))
				.append(",\"privilege\":[]").append(",\"unionid\":" + JSONObject.quote(String.valueOf(open.unionid)))
				.append(",\"token\":" + JSONObject.quote(String.valueOf(registrationId))).append(",\"where\":2")
				.append(",\"channel\":\"ljanzhuoH5neiqian\"").append("}").toString();
		// Sent with what = 0; because the handler runs on the main looper, the message is handled
		// on the UI thread whichever thread calls this method.
		Message message = Message.obtain();
		message.obj = json;
		message.what = 0;
		fragment.handler.sendMessage(message);
	}

	// 第三方平台授权
	static void authorize(YiqiwenFragment fragment, String platformName) {
		ShareSDK.initSDK(fragment.getActivity());
		AuthRequest request = new AuthRequest();
		// An unknown platform name makes getPlatform return null, and then nothing happens and no
		// listener is called.
		Platform platform = ShareSDK.getPlatform(platformName);
		if (platform != null) {
			request.platformName = platform.getName();
			request.listener = new LoginResultListener(fragment);
			// The request carries the platform name and a LoginResultListener for this fragment,
			// and runs on a new thread.
			new Thread(new ActivityCallbackRunnable(fragment, request)).start();
		}
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.lingji_linghit_fragment, container, false);
	}

	public final void updateProgress(final int i) {
		// The update is posted to the UI thread so callers on any thread can report progress.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressBar.setProgress(i);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that arrive before loadData has created the controller are ignored entirely,
		// including the pay and 606 cases.
		if (webController != null) {
			webController.onActivityResult(requestCode, data);
			// The pay screen's answer (1001 paid, else not) goes to the page's pay callback.
			if (requestCode == PayIntentParams.REQUEST_CODE) {
				handler.post(new ResultStatusRunnable(this, resultCode));
			}
			// On 606 with RESULT_OK, the tenYear_add flag is saved for the current user id and
			// MainActivity is started. Without a user, the flag is skipped but the activity still
			// starts.
			if (requestCode == 606 && resultCode == Activity.RESULT_OK) {
				UserInfo user = UserManager.getInstance().getUserInfo();
				if (user != null) {
					SpUtils.put(context, "tenYear_add" + user.getId(), true);
				}
				Intent intent = new Intent(context, MainActivity.class);
				context.startActivity(intent);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new JsCallbackHandler(this, Looper.getMainLooper(), (byte) 0);
		setHasOptionsMenu(true);
		loginListener = new UserChangeReceiver(this);
		// Registered here and removed in onDestroy.
		UserManager.addUserChangeListener(getActivity(), loginListener);
		//相当于Fragment的getIntent() 方法传过来的参数
		Bundle arguments = getArguments();
		if (arguments != null) {
			fromMain = arguments.getBoolean("web_from_main");
			initialUrl = arguments.getString("web_url_yiqiwen");
			//不是从主页打开时，手动设置为可见
			if (!fromMain) {
				// Outside the main tab, nothing else marks the fragment visible, so it is marked
				// by hand.
				setUserVisibleHint(true);
			}
		}
	}

	String initialUrl;

	@Override
	protected void initViews(View rootView) {

		webView = (WebView) rootView.findViewById(R.id.linghit_webview);
		progressBar = (ProgressBar) rootView.findViewById(R.id.linghit_progressbar);
		menuButton = (ImageView) rootView.findViewById(R.id.linghit_menu_imageview);
		if (!fromMain) {
			menuButton.setVisibility(View.GONE);
		}

		reloadLayout = rootView.findViewById(R.id.lingji_reload_lay);
		// The reload panel starts hidden; its button reloads the page and hides the panel again.
		reloadLayout.setVisibility(View.GONE);
		Button reloadButton = ((Button) rootView.findViewById(R.id.reload_button));
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.reload();
				reloadLayout.setVisibility(View.GONE);
			}
		});
		menuButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleMenu();
			}
		});

	}

	public final void share(boolean wechat) {
		ShareHelper.init(getActivity());
		ShareParams info = new ShareParams();
		info.title = getActivity().getString(R.string.lingji_yiqiwen_sharename);
		info.imageResId = R.drawable.lingji_yiqiwen_icon;
		// 分享的地址和内容根据当前的url判断
		String url = webView.getUrl();
		// Before anything has loaded the URL is null; it is treated as empty, which falls into the
		// default hot branch.
		if (url == null) {
			url = "";
		}
		String s[] = new String[] { url, null };
		// The checks run in order and use case-sensitive substrings. Example: a URL containing
		// "askDetail" but not "hot" gets the ask index link and the share_ask text. Any URL
		// containing "hot" gets the hot page, whatever else it contains.
		if (!url.contains("hot")) {
			if (url.contains("masterDetail")) {
				s[0] = "http://ask.fortune.example/home/user/index";
				s[1] = getActivity().getString(R.string.lingji_yiqiwen_share_mastermain);
			} else if (url.contains("askDetail")) {
				s[0] = "http://ask.fortune.example/home/ask/index?ask_id=1";
				s[1] = getActivity().getString(R.string.lingji_yiqiwen_share_ask);
			} else if (url.contains("askMaster")) {
				s[0] = "http://ask.fortune.example/home/usercate";
				s[1] = getActivity().getString(R.string.lingji_yiqiwen_share_askmater);
			} else {
				s[0] = "http://ask.fortune.example/home/index/hot";
				s[1] = getActivity().getString(R.string.lingji_yiqiwen_share_main);
			}
		} else {
			s[0] = "http://ask.fortune.example/home/index/hot";
			s[1] = getActivity().getString(R.string.lingji_yiqiwen_share_main);
		}
		info.url = s[0];
		info.text = s[1];

		// true shares to a WeChat chat with a ShareListener, and false to Moments with a
		// ShareResultListener; the menu calls it only with true.
		if (wechat) {
			ShareHelper manager = ShareHelper.getInstance();
			FragmentActivity activity = getActivity();
			manager.shareListener = new ShareListener(this);
			new ShareHelper().share(activity, Wechat.NAME, manager, info);
		} else {
			ShareHelper manager = ShareHelper.getInstance();
			FragmentActivity activity = getActivity();
			manager.shareListener = new ShareResultListener(this);
			new ShareHelper().share(activity, WechatMoments.NAME, manager, info);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first closes an open menu, then goes back in web history if it can, and otherwise
		// goes to super. The menu key toggles the menu only when the page belongs to the main tab.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isMenuShowing()) {
				hideMenu();
				return true;
			} else if (webView != null && webView.canGoBack()) { // 是否有Web可以后退
				webView.goBack();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU && fromMain) {
			toggleMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void loadUrl(String url) {
		// The URL is passed through ApiOrigin.resolve with the activity before it is loaded.
		webView.loadUrl(ApiOrigin.resolve(getActivity(), url));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// menu_01, menu_03 and menu_04 return before the final hideMenu, so the popup is not
		// closed by them here; the other items fall through and close it.
		if (id == R.id.menu_01) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
			return;
		} else if (id == R.id.menu_02) {
			webView.reload();
		} else if (id == R.id.menu_03) {
			// The host must be a MainActivity. After goHome, reloadHome runs 300 ms later through
			// the handler.
			MainActivity act = (MainActivity) getActivity();
			act.goHome();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					reloadHome();
				}
			}, 300);
			return;
		} else if (id == R.id.menu_04) {
			if (webView.canGoForward()) {
				webView.goForward();
			}
			return;
		} else if (id == R.id.menu_05) {
			reloadHome();
		} else if (id == R.id.menu_06) {
			//书签
			try {
				Intent i = new Intent(getActivity(), BookMarkActivity.class);
				startActivity(i);
			} catch (Exception e) {
				LogUtil.logMessage(e.getMessage());
			}
		} else if (id == R.id.menu_07) {
			//加入书签
			EditText infoText;
			// The dialog is built once and reused; on reuse its EditText is looked up through the
			// dialog. Each time it opens, the field is prefilled with the current page title.
			if (bookmarkDialog == null) {
				View layout = LayoutInflater.from(getActivity()).inflate(R.layout.lingji_bookmark_add_layout, null);
				infoText = (EditText) layout.findViewById(R.id.bookmark_title_text);
				AlertDialog.Builder bd = new AlertDialog.Builder(getActivity());
				bd.setTitle(R.string.lingji_bookmark_dialog_add_title);
				bd.setView(layout);
				// Confirm is handled by BookmarkDialogListener, which receives the title field;
				// cancel only closes the dialog.
				bd.setPositiveButton(R.string.oms_mmc_confirm, new BookmarkDialogListener(this, infoText));
				bd.setNegativeButton(R.string.oms_mmc_cancel, null);
				bookmarkDialog = bd.create();
			} else {
				infoText = (EditText) bookmarkDialog.findViewById(R.id.bookmark_title_text);
			}

			infoText.setText(webView.getTitle());
			bookmarkDialog.show();
		} else if (id == R.id.menu_08) {
			//分享
			share(true);
		}
		hideMenu();
	}

	@Override
	protected void loadData() {
		// The controller is created here, so onActivityResult does nothing with results until
		// loadData has run.
		webController = new WebViewController(webView);
		webController.setClients(new WebViewClientImpl(this, (byte) 0), new JsChromeClient(this, getActivity()));
		webController.setJsBridge(new JsBridge(this, getActivity(), webView));
		// A pendingUrl set before loadData wins and is cleared after one use. With none, a page
		// not from the main tab uses initialUrl, and otherwise the home URL loads.
		if (pendingUrl == null && !fromMain) pendingUrl = initialUrl;
		if (pendingUrl != null) {
			loadUrl(pendingUrl);
			pendingUrl = null;
		} else {
			reloadHome();
		}

	}

	public String pendingUrl;

	public final void reloadHome() {
		// Clears history, then loads the URL stored under lj_key_yiqiwen_url, or the default when
		// none is stored.
		webView.clearHistory();
		String url = AppSettings.getInstance().preferences.getString("lj_key_yiqiwen_url",
				"https://ask.fortune.example/h5/?platform=2");
		loadUrl(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the listener registered in onCreate.
		if (loginListener != null) {
			UserManager.removeUserChangeListener(getActivity(), loginListener);
		}
	}

	@Override
	public String getPageName() {
		return "linghit";
	}

}
