/*
 * Hosts a WebView page with a bottom pop-up menu for back, reload, forward, home, bookmarks and
 * sharing. onCreate reads the start address and whether the fragment came from the main screen.
 * loadData then attaches the web clients and JS bridge through a WebViewController and loads
 * pendingUrl, the argument address or the home page, in that order of preference. The back key
 * closes the menu first and then walks the web history; the menu key toggles the menu only for the
 * main-screen instance. A login broadcast receiver is registered in onCreate and removed in
 * onDestroy.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.velviria.base.http.ApiOrigin;
import com.velviria.core.log.LogUtil;

import oms.mmc.util.LanguageUtils;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.BookMarkActivity;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.core.WebViewController;

public class LingHitFragment extends LoadFragment implements View.OnClickListener {
    ProgressBar                 progressBar;
    ImageView                   menuButton;
    View                        reloadLayout;
    public WebView              webView;
    private PopupWindow         menuPopup;
    /**
     * True unless the arguments say otherwise. newInstance sets it to false, which hides the menu
     * button and stops the menu key from opening the popup.
     */
    boolean                     fromMain   = true;
    private Handler             handler;
    private WebViewController   webViewController;
    private LingHitLoginReceiver userInfoReceiver;
    private AlertDialog         bookmarkDialog;
    /**
     * Address to load on the next loadData, taking priority over the argument address. It is
     * cleared once loaded, so it applies only once.
     */
    public String               pendingUrl;
    static String               homeUrl  = "https://m.fortune-portal.example/?channel=android_lingjimiaosuan_lingjiechu";

    static String               fallbackTitle = "Fortune Portal";
    public static String getFallbackTitle() {
        return fallbackTitle;
    }

    static void doNothing() {}

    String                      url;
    private String              shareJson  = "{\n" + 
    		"             \t\t\ttitle:\"\u5206\u4eab\u6807\u9898\",\n" + 
    		"thumb:\"http://cdn.fortune-portal.example/app/lijing114.jpg\",\n" + 
    		"             \t\t\tdescription:\"\u5206\u4eab\u5185\u5bb9\",\n" + 
    		"                     from:\"yiqiwen\",\n" + 
    		"\t\t\t\t\t\tplatformType:\"1\",\n" + 
    		"            \t\t\tshareLink:\"https://www.fortune-portal.example\"\n" + 
    		"             }";

    /**
     * Builds the popup on the first call and reuses it after that; all eight items route to
     * onClick.
     */
    private PopupWindow getMenuPopup() {
        if (menuPopup == null) {
            View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.lingji_linghit_menu_layout, null);

            menuView.findViewById(R.id.menu_01).setOnClickListener(this);
            menuView.findViewById(R.id.menu_02).setOnClickListener(this);
            menuView.findViewById(R.id.menu_03).setOnClickListener(this);
            menuView.findViewById(R.id.menu_04).setOnClickListener(this);
            menuView.findViewById(R.id.menu_05).setOnClickListener(this);
            menuView.findViewById(R.id.menu_06).setOnClickListener(this);
            menuView.findViewById(R.id.menu_07).setOnClickListener(this);
            menuView.findViewById(R.id.menu_08).setOnClickListener(this);
            menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set, which PopupWindow needs on older platform versions
            // before an outside touch will dismiss it.
            menuPopup.setBackgroundDrawable(new ColorDrawable(0));
            menuPopup.setOutsideTouchable(true);
            menuPopup.setAnimationStyle(R.style.OMSMMCPopupWindowAnimalStyle);
            menuPopup.update();
            menuPopup.setTouchable(true);
            menuPopup.setOnDismissListener(new LingHitPopupDismissListener(this));
            menuView.setFocusableInTouchMode(true);
            menuView.setOnKeyListener(new LingHitKeyListener(this));
        }
        return menuPopup;
    }

    /**
     * showMenu hides the floating menu button while the popup is up, and hideMenu shows it again.
     */
    final void showMenu() {
        menuButton.setVisibility(View.GONE);
        getMenuPopup().showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    final void hideMenu() {
        getMenuPopup().dismiss();
        menuButton.setVisibility(View.VISIBLE);
    }

    private boolean isMenuShowing() {
        // Checks the field first, so asking whether the menu is open never builds the popup.
        return menuPopup == null ? false : getMenuPopup().isShowing();
    }

    final void toggleMenu() {
        if (isMenuShowing()) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    /**
     * The arguments mark the instance as not from the main screen. onCreate then marks it visible,
     * and loadData uses this url when no pendingUrl is set.
     */
    public static LingHitFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("web_url", url);
        args.putBoolean("web_from_main", false);
        LingHitFragment fragment = new LingHitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static String getHomeUrl() {
        return homeUrl;
    }

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_linghit_fragment, container, false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is forwarded before loadData has created the controller. For request 606 with
        // RESULT_OK, a true value is stored under "tenYear_add" plus the user id when a user is
        // signed in, and MainActivity is started in either case.
        if (webViewController == null) return;
        webViewController.onActivityResult(requestCode, data);
        if (requestCode == 606 && resultCode == Activity.RESULT_OK) {
            UserInfo info = UserManager.getInstance().getUserInfo();
            if (info != null) SpUtils.put(getActivity(), "tenYear_add" + info.getId(), true);
            Intent intent=new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setHasOptionsMenu(true);
        userInfoReceiver = new LingHitLoginReceiver(this);
        UserManager.registerUserInfoReceiver(getActivity(), userInfoReceiver);
        Bundle args = getArguments();
        if (args != null) {
            fromMain = args.getBoolean("web_from_main");
            url = args.getString("web_url");
            if (!fromMain) {
                // Instances built by newInstance are marked visible as soon as they are created.
                setUserVisibleHint(true);
            }
        }
    }

    @Override
    protected final void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.linghit_webview);
        progressBar = (ProgressBar) view.findViewById(R.id.linghit_progressbar);
        menuButton = (ImageView) view.findViewById(R.id.linghit_menu_imageview);
        if (!fromMain) menuButton.setVisibility(View.GONE);
        reloadLayout = view.findViewById(R.id.lingji_reload_lay);
        reloadLayout.setVisibility(View.GONE);
        Button reloadButton = (Button) view.findViewById(R.id.reload_button);
        reloadButton.setOnClickListener(new LingHitReloadClickListener(this));// 重新加载的按钮
        menuButton.setOnClickListener(new LingHitClickListener(this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the key was used: back first closes an open menu, then steps back in
        // the web history. Any other case goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMenuShowing()) {
                hideMenu();
                return true;
            }
            if (webView != null && webView.canGoBack()) {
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
        // Every load goes through ApiOrigin.resolve with the host activity, so callers pass the
        // address unresolved.
        webView.loadUrl(ApiOrigin.resolve(getActivity(), url));
    }

    @Override
    public void onClick(View v) {
        // Items 01, 03 and 04 return early and leave the popup open; every other item falls
        // through to hideMenu.
        int id = v.getId();
        if (id == R.id.menu_01) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            return;
        } else if (id == R.id.menu_02) {
            webView.reload();
        } else if (id == R.id.menu_03) {
            // Assumes the host is MainActivity, since the cast throws otherwise. The runnable runs
            // 300 ms later on the handler created in onCreate.
            MainActivity ac = (MainActivity) getActivity();
            ac.showHomePage();
            handler.postDelayed(new LingHitRunnable(this), 300);
            return;
        } else if (id == R.id.menu_04) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
            return;
        } else if (id == R.id.menu_05) {
            loadHomePage();
        } else if (id == R.id.menu_06) {// 书签
            try {
                startActivity(new Intent(getActivity(), BookMarkActivity.class));
            } catch (Exception e) {
                LogUtil.logError(e.getMessage());
            }
        } else if (id == R.id.menu_07) {// 添加书签
            EditText titleText;
            // The dialog is built once. Later calls find its title field through the dialog, which
            // works because the dialog has already been shown.
            if (bookmarkDialog == null) {
                View v2 = LayoutInflater.from(getActivity()).inflate(R.layout.lingji_bookmark_add_layout, null);
                titleText = (EditText) v2.findViewById(R.id.bookmark_title_text);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.lingji_bookmark_dialog_add_title);
                builder.setView(v2);
                builder.setPositiveButton(R.string.oms_mmc_confirm, new LingHitBookmarkDialogListener(this, titleText));
                builder.setNegativeButton(R.string.oms_mmc_cancel, null);
                bookmarkDialog = builder.create();
            } else {
                titleText = (EditText) bookmarkDialog.findViewById(R.id.bookmark_title_text);
            }
            // The title field is refilled with the current page title each time.
            titleText.setText(webView.getTitle());
            bookmarkDialog.show();
        }
        else if (id == R.id.menu_08) {// 分享
            shareCurrentPage();
        }
        
        hideMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions are swallowed, which also covers a pause before initViews has set webView.
        try {
            // When this exact address is showing at pause time, it is replaced by a local asset
            // page.
            if ("http://x.eqxiu.com/s/h76eGj6I".equals(webView.getUrl())) {
                webView.loadUrl("file:///android_asset/nonexistent.html");
            }
        } catch (Exception e) {}
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (userInfoReceiver != null) {
            UserManager.unregisterUserInfoReceiver(getActivity(), userInfoReceiver);
        }
    }

    @Override
    public final String getPageName() {
        return "linghit";
    }

    @Override
    protected final void loadData() {
        webViewController = new WebViewController(webView);
        webViewController.setClients(new LingHitWebViewClient(this), new LingHitWebChromeClient(this, getActivity()));
        webViewController.setJsBridge(new LingHitJsBridge(this, getActivity(), webView));
        // An instance that is not from the main screen falls back to its argument address only
        // when no pendingUrl was set.
        if (pendingUrl == null && !fromMain) pendingUrl = url;
        if (pendingUrl != null) {
            loadUrl(pendingUrl);
            pendingUrl = null;
        } else {
            loadHomePage();
        }
    }

    public final void loadHomePage() {
        // Clears the back/forward list before loading the home address.
        webView.clearHistory();
         loadUrl("https://m.fortune-portal.example/?channel=android_lingjimiaosuan_lingjiechu");
    }

    public final void shareCurrentPage() {
        // The shared text is the page title, a colon and the page address.
        LanguageUtils.share(getActivity(), webView.getTitle(), getString(R.string.lingji_app_name), webView.getTitle() + ":" + webView.getUrl());
    }
}
