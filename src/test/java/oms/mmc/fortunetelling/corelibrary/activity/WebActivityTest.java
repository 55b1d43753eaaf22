/*
 * Exercises the web pages hosted by MainActivity and WebActivity under Robolectric: the LingHit
 * page's popup menu and bookmarks, and the JS bridge object registered as lingjiWebApp. Each test
 * builds an activity, idles the main looper so fragments attach, finds the page fragment with find
 * and calls bridge methods directly as page script would. Started activities are read from
 * Robolectric's shadows and, where a flow continues, built by hand from the captured intent.
 * payOnPage uses this to drive the pay screen and feed its result back to MainActivity. A
 * StandInServer started for each test receives the pages' loads and their pay and login requests.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.StandInAlipay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.JsBridgeBase;
import oms.mmc.fortunetelling.corelibrary.fragment.main.LingHitFragment;
import oms.mmc.fortunetelling.corelibrary.fragment.main.YiqiwenFragment;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import standin.server.StandInServer;

/** The web pages' menu (back, reload, forward, bookmarks) and the 一起问 page's JS calls. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // A new server per test; its origin is written to lingji.api.origin before any activity is
        // built.
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the first attached fragment of the given class, searching the support fragment
     * manager's list in order; throwing AssertionError turns a missing page into a failure naming
     * the class instead of a null pointer later.
     */
    private static <T extends Fragment> T find(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(PopupWindow menu, int id) {
        // Clicks a menu entry by view id inside the popup's content view; the test keeps passing
        // the same popup object it read after the first menu tap.
        menu.getContentView().findViewById(id).performClick();
    }

    @Test
    public void linghitMenuWalksHistoryReloadsAndBookmarksThePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // open asks for the named tab by starting an activity; feeding that intent back through
        // newIntent brings the running MainActivity to the tab.
        MainActivity.open(controller.get(), "灵机");
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        LingHitFragment page = find(controller.get(), LingHitFragment.class);
        ShadowWebView web = shadowOf(page.webView);
        // The page's first load is taken as the home entry, and two history entries are pushed so
        // back and forward have somewhere to go.
        String home = web.getLastLoadedUrl();
        String article = server.origin() + "/m.fortune-portal.example/article/7";
        web.pushEntryToHistory(home);
        web.pushEntryToHistory(article);

        page.getView().findViewById(R.id.linghit_menu_imageview).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // menu_01 goes back to home, menu_04 goes forward to the article, and menu_02 reloads,
        // which the shadow counts as one reload.
        click(menu, R.id.menu_01);
        assertEquals(home, page.webView.getUrl());
        click(menu, R.id.menu_04);
        assertEquals(article, page.webView.getUrl());
        click(menu, R.id.menu_02);
        assertEquals(1, web.getReloadInvocations());

        // The menu button is tapped again before each later choice, while the clicks still go
        // through the popup read earlier.
        page.getView().findViewById(R.id.linghit_menu_imageview).performClick();
        // menu_07 opens the add-bookmark dialog, whose title field is filled with 第七篇 before
        // confirming.
        click(menu, R.id.menu_07);
        AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.bookmark_title_text)).setText("第七篇");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper after the confirm click so queued work runs before menu_06 opens the
        // bookmark list.
        ShadowLooper.idleMainLooper();
        page.getView().findViewById(R.id.linghit_menu_imageview).performClick();
        click(menu, R.id.menu_06);

        // The bookmark screen is built from the intent that menu_06 started; its list is the first
        // child of the content view, and its first item must be the title saved above.
        BookMarkActivity marks = Robolectric.buildActivity(BookMarkActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) ((ViewGroup) marks.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("第七篇", list.getAdapter().getItem(0));
        // Clicking the first row starts a WebActivity, which must load the bookmarked article URL
        // and show the saved title in its title bar.
        list.performItemClick(null, 0, 0);
        WebActivity opened = Robolectric.buildActivity(WebActivity.class,
                shadowOf(marks).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(article, shadowOf(find(opened, LingHitFragment.class).webView).getLastLoadedUrl());
        assertEquals("第七篇", opened.titleBar.getTopTextView().getText().toString());
    }

    @Test
    public void yiqiwenPageCallsOpenPayScreenLoginScreenAndWechatSignIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_isyiqiwen", true).putExtra("web_url_yiqiwen", "https://ask.fortune.example/h5/ask");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView webView = find(activity, YiqiwenFragment.class).webView;
        assertEquals(server.origin() + "/ask.fortune.example/h5/ask", shadowOf(webView).getLastLoadedUrl());
        JsBridgeBase.JsObject page = (JsBridgeBase.JsObject) shadowOf(webView).getJavascriptInterface("lingjiWebApp");

        // pay with order_platform_id 1 must start MMCPayActivity for a result; onPaid is the
        // callback name the page passes for the pay result.
        page.pay("{\"pay_point\":\"yiqiwen_ask\",\"order_id\":\"Q100\",\"order_platform_id\":1}", "onPaid");
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MMCPayActivity.class.getName(), pay.getComponent().getClassName());

        // openHelpActivity is checked only by the class name of the screen it starts, the login
        // activity.
        page.openHelpActivity();
        assertEquals("oms.mmc.fortunetelling.login.activity.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A package named com.tencent.mm is installed in the shadow package manager before share
        // is called with platform 1, the sign-in call under test.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        page.share("{\"platform\":\"1\"}", "onWxLogin");
        // Polls up to 1200 times, sleeping 25 ms and then idling the looper, about 30 seconds at
        // most, until the page is sent a javascript:onWxLogin( URL carrying the sign-in result.
        for (int i = 0; i < 1200 && !shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onWxLogin("); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        String login = shadowOf(webView).getLastLoadedUrl();
        // The last loaded URL is the assertion message, so a failure shows what the page was
        // actually told.
        assertTrue(login, login.startsWith("javascript:onWxLogin('{\"openid\":\"wx-standin-openid-1\",\"nickname\":\"问问\",\"sex\":0,"));
    }

    /**
     * The 一起问 tab's page pays as the page would; returns what the pay screen showed (name, price,
     * order number) and what the page is told after it.
     */
    private static String[] payOnPage(MainActivity main, WebView webView, String payJson) throws Exception {
        // Calls pay on the bridge object as the page's script would, then idles so the pay
        // screen's start is recorded.
        JsBridgeBase.JsObject page = (JsBridgeBase.JsObject) shadowOf(webView).getJavascriptInterface("lingjiWebApp");
        page.pay(payJson, "onPaid");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult toPay = shadowOf(main).getNextStartedActivityForResult();
        // The pay screen is built from the captured intent and paid with its first channel; shown
        // holds its name, price and order number, in that order.
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        String[] shown = PayScreenDriver.payWithFirstChannel(pay);
        // The pay screen's result code and intent are handed back to MainActivity as the result of
        // its start, and the looper is idled so the page's callback URL is loaded before it is
        // read.
        shadowOf(main).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        ShadowLooper.idleMainLooper();
        return new String[]{shown[0], shown[1], shown[2], shadowOf(webView).getLastLoadedUrl()};
    }

    @Test
    public void yiqiwenTabPagePaysWhatItNamesAndIsToldThePayResult() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Same tab switch as in the menu test, here to the 一起问 tab inside MainActivity.
        MainActivity.open(controller.get(), "一起问");
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        WebView webView = find(controller.get(), YiqiwenFragment.class).webView;
        String[] unpaid = payOnPage(controller.get(), webView,
                "{\"pay_point\":\"yiqiwen_ask\",\"order_id\":\"Q100\",\"order_platform_id\":6}");
        assertEquals("yiqiwen_ask", unpaid[0]);
        // order_platform_id 6 shows as price 6.0, as 30 shows as 30.0 below.
        assertEquals("6.0", unpaid[1]);
        // With the payment not completed, the page gets status 1002 and the backend does not hold
        // that order number as paid.
        assertEquals("javascript:onPaid('{\"status\":1002}')", unpaid[3]);
        assertFalse(PayScreenDriver.isPaidAtBackend(server.origin(), unpaid[2]));
        // setPaid(true) makes the next pay complete; the finally block resets it so that later
        // tests start unpaid even if an assert here fails.
        StandInAlipay.setPaid(true);
        try {
            String[] paid = payOnPage(controller.get(), webView,
                    "{\"pay_point\":\"yiqiwen_master\",\"order_id\":\"Q101\",\"order_platform_id\":30}");
            assertEquals("yiqiwen_master", paid[0]);
            assertEquals("30.0", paid[1]);
            // Each pay shows a new order number.
            assertNotEquals(unpaid[2], paid[2]);
            // Status 1001 is what the page is told after a completed pay.
            assertEquals("javascript:onPaid('{\"status\":1001}')", paid[3]);
            // the order number shown is the order paid at the backend
            assertTrue(paid[2], PayScreenDriver.isPaidAtBackend(server.origin(), paid[2]));
        } finally {
            StandInAlipay.setPaid(false);
        }
    }

    @Test
    public void linghitPageShareCallOpensShareSheetTellsThePageAndCloseCallFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "https://m.fortune-portal.example/a").putExtra("web_title", "灵机");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView webView = find(activity, LingHitFragment.class).webView;
        JsBridgeBase.JsObject page = (JsBridgeBase.JsObject) shadowOf(webView).getJavascriptInterface("lingjiWebApp");

        // share with title, content and url opens a chooser whose text is the content, a newline,
        // then the url; the title is not part of the text.
        page.share("{\"title\":\"标题\",\"content\":\"正文\",\"url\":\"https://m.fortune-portal.example/a\"}", "onShared");
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertEquals("正文\nhttps://m.fortune-portal.example/a",
                ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The page is told through javascript:onShared() with no argument.
        assertEquals("javascript:onShared()", shadowOf(webView).getLastLoadedUrl());

        // closeWebActivity finishes the hosting activity at once, so isFinishing is already true
        // without idling.
        page.closeWebActivity();
        assertTrue(activity.isFinishing());
    }
}
