/*
 * Runs the fortune-bag screens end to end under Robolectric: the catalogue, buying a bag through
 * the pay bridge and pay screen, writing its label, the end page, the list of my bags, restoring
 * orders and returning a bag. Screens are chained by taking the intent an activity started and
 * building the target activity from that intent. Results travel back through receiveResult in the
 * order a real back stack would deliver them, innermost screen first. Each test gets a fresh local
 * server whose origin is published through the ApiOrigin system property, and teardown resets the
 * paid flag, that property and the server, so no test inherits another's payment outcome. Existing
 * bags are seeded straight into OrderDataManager as fortunebag orders, and labels straight into
 * the label preferences.
 */
package oms.mmc.FortuneBag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.StandInAlipay;
import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.UI.Activity.BagDealActivity;
import oms.mmc.FortuneBag.UI.Activity.BagDetailActivity;
import oms.mmc.FortuneBag.UI.Activity.BagDetailOfMeActivity;
import oms.mmc.FortuneBag.UI.Activity.BagEndActivity;
import oms.mmc.FortuneBag.UI.Activity.BagReturnActivity;
import oms.mmc.FortuneBag.UI.Activity.BagsOfMeActivity;
import oms.mmc.FortuneBag.UI.Activity.MainActivity;
import oms.mmc.FortuneBag.Bean.UserLabel;
import oms.mmc.FortuneBag.order.BagOrderHelper;
import oms.mmc.crypto.CryptoUtil;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.LingJiPayActivity;
import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import standin.server.StandInServer;

/** The fortune bag jobs, their screens started directly (the home page opens FortuneBag's MainActivity by its key). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FortuneBagTest.App.class)
public class FortuneBagTest {
    /** The application as LingJiApplication sets it up for paying: the pay service registered. */
    public static class App extends BaseLingJiApplication {
        /**
         * Calls super first so the base registrations stay, then maps PayHelper's pay service key
         * to LingJiPayActivity.
         */
        @Override
        protected void registerServices() {
            super.registerServices();
            serviceManager.register(PayHelper.PAY_SERVICE_KEY, LingJiPayActivity.class);
        }

        @Override
        public PluginHandler getPluginProvider() {
            return null;
        }

        /**
         * Left empty, so a login request during a test starts no activity that next() or the
         * started-activity checks could pick up instead of the expected screen.
         */
        @Override
        public void openLogin() {
        }

        @Override
        public void openUserScore() {
        }

        @Override
        public oms.mmc.fortunetelling.baselibrary.pay.UserManager getUserManager() {
            // Hands out the core library's UserManager singleton, so the app and the tests see one
            // user state.
            return UserManager.getInstance();
        }
    }

    /**
     * Created anew in setUp for each test and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; origin() then gives its address, which goes
        // into the ApiOrigin system property for code that reads the API origin from it.
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        // Settings are initialized against the Robolectric application before any activity is
        // built.
        AppSettings.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The paid flag and the system property belong to the whole JVM, so they are reset here;
        // otherwise a paid test would make the next test's buy succeed.
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /**
     * Takes the next intent started from the given activity and asserts that it targets type. It
     * then builds that activity from the same intent and runs it through setup (create, start,
     * resume), so extras reach it as in the app. If nothing was started, started is null and the
     * call fails with a NullPointerException rather than an assertion message.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * The grid holds 12 bags; tapping position 3 must open the detail screen titled 学业袋, the same
     * title buy() sees on the pay screen for bag id 3.
     */
    @Test
    public void catalogueShowsTwelveBagsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView grid = main.findViewById(R.id.main_recyclerView);
        assertEquals(12, grid.getAdapter().getItemCount());
        // A RecyclerView creates view holders only after measure and layout; measure(0, 0) passes
        // unspecified specs, and laying out at 1080 by 1600 gives the grid real bounds, so
        // findViewHolderForAdapterPosition can return a holder instead of null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1600);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        BagDetailActivity detail = next(main, BagDetailActivity.class);
        assertEquals("学业袋", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Buys bag 3 in style 1 through the pay screen (Alipay, the first channel); returns the detail screen. */
    private BagDetailActivity buy() throws Exception {
        // ext_data_1 is the bag id and ext_data_2 the style; the paid test later reads them back
        // from the stored bag as bagID 3 and bagType 1.
        Intent in = new Intent().putExtra("ext_data_1", 3).putExtra("ext_data_2", 1);
        BagDetailActivity detail = Robolectric.buildActivity(BagDetailActivity.class, in).setup().get();
        // The buy button raises a confirm dialog, and only its OK button starts the pay bridge for
        // a result.
        detail.findViewById(R.id.textview_buy_bag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        ShadowActivity.IntentForResult toBridge = shadowOf(detail).getNextStartedActivityForResult();
        // The detail screen must start PayRequestActivity with request code 1024; this same intent
        // is used later to route the bridge's result back.
        assertEquals(1024, toBridge.requestCode);
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        // Once set up, the bridge starts MMCPayActivity for its own result.
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        // The driver pays with the pay screen's first channel and returns what the screen showed:
        // index 0 the item title, index 1 the price, here 9.9 for bag 3.
        String[] shown = PayScreenDriver.payWithFirstChannel(pay);
        assertEquals("学业袋", shown[0]);
        assertEquals("9.9", shown[1]);

        // Results are delivered innermost first: the pay screen's code and data go to the bridge,
        // which must then finish, and the bridge's code and data go to the detail screen. buy()
        // never sets the paid flag, so the caller picks the outcome before calling it.
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(bridge.isFinishing());
        shadowOf(detail).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(),
                shadowOf(bridge).getResultIntent());
        // Whatever the detail screen started after receiving the result, such as the label screen,
        // is still queued on its shadow for the caller to inspect.
        return detail;
    }

    /**
     * Rebuilding the bridge right after setup must not start the pay screen a second time: the
     * first start queued is MMCPayActivity and nothing follows it.
     */
    @Test
    public void aRecreatedPayBridgeOpensThePayScreenOnce() {
        Intent in = new Intent().putExtra("ext_data_1", 3).putExtra("ext_data_2", 1);
        BagDetailActivity detail = Robolectric.buildActivity(BagDetailActivity.class, in).setup().get();
        detail.findViewById(R.id.textview_buy_bag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent toBridge = shadowOf(detail).getNextStartedActivityForResult().intent;
        // recreate() destroys this bridge and builds a new instance from the same intent and saved
        // state; bridge refers to that new instance.
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge).setup().recreate().get();
        assertEquals(MMCPayActivity.class.getName(),
                shadowOf(bridge).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(bridge).getNextStartedActivityForResult());
    }

    @Test
    public void unpaidBuyLeavesBagUnbought() throws Exception {
        BagDetailActivity detail = buy();
        // Drains every activity the detail screen started, one per call until null, and checks
        // that none of them is the label screen.
        for (Intent i = shadowOf(detail).getNextStartedActivity(); i != null; i = shadowOf(detail).getNextStartedActivity()) {
            assertNotEquals(BagDealActivity.class.getName(), i.getComponent().getClassName());
        }
        // No bag may be stored when the payment did not go through.
        assertTrue(BagOrderHelper.getBags(detail).isEmpty());
    }

    @Test
    public void paidBuyStoresOrderAndOpensTheLabel() throws Exception {
        // Set before buy() so the pay screen reports success.
        StandInAlipay.setPaid(true);
        BagDetailActivity detail = buy();
        BagDealActivity deal = next(detail, BagDealActivity.class);
        List<FBag> bags = BagOrderHelper.getBags(detail);
        assertEquals(1, bags.size());
        assertEquals(3, bags.get(0).bagID);
        assertEquals(1, bags.get(0).bagType);
        // The stored order is found by its fortunebag type, and its record in ConfigHelper must
        // carry status 1.
        String orderId = OrderDataManager.queryOrders(detail, "fortunebag").get(0).getOrderId();
        assertEquals(1, ConfigHelper.getRecord(orderId).status.intValue());
        // The label screen receives the same bag as ext_data_3, matched here by payID.
        assertEquals(bags.get(0).payID, ((FBag) deal.getIntent().getSerializableExtra("ext_data_3")).payID);
    }

    @Test
    public void labelIsWrittenThenTheEndPageShows() throws Exception {
        // The bag is handed to the label screen directly; its payID, read back as the string
        // 1700000000, is the key under which the label is stored.
        FBag bag = new FBag();
        bag.bagID = 1;
        bag.payID = 1700000000L;
        Intent in = new Intent().putExtra("ext_data_1", 1).putExtra("ext_data_2", 0).putExtra("ext_data_3", bag);
        BagDealActivity deal = Robolectric.buildActivity(BagDealActivity.class, in).setup().visible().get();
        ((EditText) deal.findViewById(R.id.et_bag_first_name)).setText("张三");
        ((EditText) deal.findViewById(R.id.et_bag_second_name)).setText("李四");
        // Saving with both names filled but no wish raises the confirm dialog whose title is
        // asserted; cancelling it must leave no label stored.
        deal.findViewById(R.id.toolbar_right_btn).performClick();
        assertEquals("姓名或心愿还没有填写，确定就这样保存吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(BagOrderHelper.getUserLabel(deal, "1700000000"));

        // On this screen textview_buy_bag opens the wish dialog; the dialog's right toolbar button
        // takes the text, and the page's right toolbar button then saves the label with both names
        // and the wish.
        deal.findViewById(R.id.textview_buy_bag).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.tv_message)).setText("岁岁平安");
        write.findViewById(R.id.toolbar_right_btn).performClick();
        deal.findViewById(R.id.toolbar_right_btn).performClick();
        UserLabel label = BagOrderHelper.getUserLabel(deal, "1700000000");
        // user2Name holds the text typed into the second name field.
        assertEquals("李四", label.user2Name);
        assertEquals("岁岁平安", label.message);

        // Serves only as a draw target for the folding layout in the loop below; its pixels are
        // never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // the fold runs on the wall clock (2 s), the fly-away on the looper's (2 s)
        for (int i = 0; i < 80 && shadowOf(deal).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each round also draws the folding layout, giving it a draw pass while both clocks
            // advance.
            deal.findViewById(R.id.foldinglayout).draw(canvas);
        }
        BagEndActivity end = next(deal, BagEndActivity.class);
        // Bag id 1 gives the end page the title 姻缘袋.
        assertEquals("姻缘袋", ((TextView) end.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /**
     * For bag 4, each of the five recommendation images must open a bag other than 4, all five
     * different, and saving must write one non-empty image file.
     */
    @Test
    public void endPageRecommendsFiveOtherBagsAndSavesItsImage() {
        FBag bag = new FBag();
        bag.bagID = 4;
        Intent in = new Intent().putExtra("ext_data_1", 4).putExtra("ext_data_2", 0).putExtra("ext_data_3", bag);
        BagEndActivity end = Robolectric.buildActivity(BagEndActivity.class, in).setup().get();
        Set<Integer> picks = new HashSet<>();
        int[] ids = {R.id.img_tuijian_1, R.id.img_tuijian_2, R.id.img_tuijian_3, R.id.img_tuijian_4, R.id.img_tuijian_5};
        for (int id : ids) {
            end.findViewById(id).performClick();
            Intent open = shadowOf(end).getNextStartedActivity();
            // The default 4 makes a missing ext_data_1 fail this check as well; for example clicks
            // opening 1, 2, 3, 5 and 6 pass, while any repeat leaves the set below 5.
            assertNotEquals(4, open.getIntExtra("ext_data_1", 4));
            picks.add(open.getIntExtra("ext_data_1", 4));
        }
        assertEquals(5, picks.size());

        end.findViewById(R.id.tv_save).performClick();
        // listFiles returns null when the FortuneBag directory does not exist, and the next line
        // would then fail with a NullPointerException.
        File[] saved = new File(end.getExternalFilesDir(null), "FortuneBag").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void myBagsShowsThePaidBagWithItsLabelName() {
        // A bare activity serves only as the Context for OrderDataManager and the preferences.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        FBag bag = new FBag();
        bag.bagID = 2;
        bag.bagType = 1;
        bag.payID = 1700000001L;
        // Here the key is fortunebag_2_1 for bag 2 in style 1 and the last argument is the bag's
        // JSON; SI2 below has 0 in the third argument and empty JSON, yet it still counts among
        // the 3 items.
        OrderDataManager.getInstance(any).add(new LingJiOrderData("SI1", "fortunebag", 1, "fortunebag_2_1",
                bag.toJsonObject().toString()));
        OrderDataManager.getInstance(any).add(new LingJiOrderData("SI2", "fortunebag", 0, "fortunebag_5_0",
                "{}"));
        // The same FBag object is reused; SI1 already holds its JSON string, so changing bagID and
        // payID here only affects SI3.
        bag.bagID = 3;
        bag.payID = 1700000004L;
        OrderDataManager.getInstance(any).add(new LingJiOrderData("SI3", "fortunebag", 1, "fortunebag_3_1",
                bag.toJsonObject().toString()));
        // Labels live in the fortunebag_user_label preferences, keyed by payID as a string and
        // encrypted with CryptoUtil; this one belongs to SI1's bag, payID 1700000001.
        any.getSharedPreferences("fortunebag_user_label", 0).edit().putString("1700000001",
                CryptoUtil.encrypt("{\"userName\":\"王五\",\"message\":\"顺遂\"}")).commit();

        BagsOfMeActivity mine = Robolectric.buildActivity(BagsOfMeActivity.class).setup().visible().get();
        RecyclerView grid = mine.findViewById(R.id.recycler_mybags);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1600);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 0 is SI1's bag, so its title must be the label's userName, 王五.
        TextView title = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("王五", title.getText().toString());

        // The named bag is returned: its cell now holds the bag without a label, and no name.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(mine).getNextStartedActivityForResult().intent;
        // The order is deleted before result code 2 is delivered, so the list rebuilt in response
        // no longer holds the labeled bag.
        OrderDataManager.getInstance(any).delete("orderid = ?", new String[]{"SI1"});
        shadowOf(mine).receiveResult(opened, 2, null);
        // Measure and layout run again so the holder at position 0 is bound to the new data before
        // its title is read.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1600);
        title = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("", title.getText().toString());
    }

    /** 我的福袋 with one paid bag (bag 2, order SI1, no label yet), its first item opened: {mine, detail}. */
    private Intent openedBag;

    /**
     * Seeds one order SI1 for bag 2 in style 0 with payID 1700000002, opens the list, taps its
     * first cell and builds BagDetailOfMeActivity from the intent that tap started for result.
     * That intent is kept in openedBag, so callers must run this method before reading the field;
     * JUnit builds a new test instance for each test, so the field never carries over between
     * tests.
     */
    private Activity[] openPaidBagOfMine() {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        FBag bag = new FBag();
        bag.bagID = 2;
        bag.payID = 1700000002L;
        OrderDataManager.getInstance(any).add(new LingJiOrderData("SI1", "fortunebag", 1, "fortunebag_2_0",
                bag.toJsonObject().toString()));
        BagsOfMeActivity mine = Robolectric.buildActivity(BagsOfMeActivity.class).setup().visible().get();
        RecyclerView grid = mine.findViewById(R.id.recycler_mybags);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1600);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        openedBag = shadowOf(mine).getNextStartedActivityForResult().intent;
        return new Activity[]{mine, Robolectric.buildActivity(BagDetailOfMeActivity.class, openedBag).setup().visible().get()};
    }

    /**
     * Each screen is recreated, as after a rotation, and the new instance then gets a granted
     * storage answer for request code 100; there are no assertions, so the test passes as long as
     * neither call throws.
     */
    @Test
    public void theEndPageAndMyBagTakeThePermissionAnswerAfterARotation() {
        FBag bag = new FBag();
        bag.bagID = 4;
        Intent in = new Intent().putExtra("ext_data_1", 4).putExtra("ext_data_2", 0).putExtra("ext_data_3", bag);
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] granted = {android.content.pm.PackageManager.PERMISSION_GRANTED};
        Robolectric.buildActivity(BagEndActivity.class, in).setup().recreate().get()
                .onRequestPermissionsResult(100, storage, granted);
        // Called for the openedBag intent it leaves behind; the detail screen it builds is not
        // used here.
        openPaidBagOfMine();
        Robolectric.buildActivity(BagDetailOfMeActivity.class, openedBag).setup().recreate().get()
                .onRequestPermissionsResult(100, storage, granted);
    }

    /**
     * Flipping the card shows the wish editor; touching the editor opens the label screen for
     * result, and the saved name and wish must show on the card once that result comes back.
     */
    @Test
    public void myBagIsFlippedAndItsLabelEdited() throws Exception {
        Activity[] screens = openPaidBagOfMine();
        Activity detail = screens[1];
        detail.findViewById(R.id.flip_view).performClick();
        // Advances the main looper by 600 ms so work the flip scheduled on it has run before the
        // editor's visibility is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        android.view.View edit = detail.findViewById(R.id.edit_xuyuan);
        assertEquals(android.view.View.VISIBLE, edit.getVisibility());

        // The editor is driven by a raw down and up pair at (5, 5) inside it, and must start the
        // label screen for result with request code 200.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowActivity.IntentForResult toDeal = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(200, toDeal.requestCode);
        BagDealActivity deal = Robolectric.buildActivity(BagDealActivity.class, toDeal.intent).setup().visible().get();
        ((EditText) deal.findViewById(R.id.et_bag_first_name)).setText("赵六");
        deal.findViewById(R.id.textview_buy_bag).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.tv_message)).setText("安康");
        write.findViewById(R.id.toolbar_right_btn).performClick();
        // Saving here must finish the label screen, so the loop below waits for isFinishing, at
        // most 80 rounds of 100 ms, rather than for a started activity.
        deal.findViewById(R.id.toolbar_right_btn).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 80 && !deal.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            deal.findViewById(R.id.foldinglayout).draw(canvas);
        }
        // Only the label screen's result code is passed back; the card must then show the first
        // name in tv_man and the wish in tv_message.
        shadowOf(detail).receiveResult(toDeal.intent, shadowOf(deal).getResultCode(), null);
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.tv_man)).getText().toString());
        assertEquals("安康", ((TextView) detail.findViewById(R.id.tv_message)).getText().toString());
    }

    /**
     * Restoring orders while the list is empty must show the restored bag, and returning that bag
     * must bring the empty notice back.
     */
    @Test
    public void aRestoredBagReturnedEmptiesMyBagsAgain() {
        BagsOfMeActivity mine = Robolectric.buildActivity(BagsOfMeActivity.class).setup().visible().get();
        // The restore button starts a screen for result; the order is added before that result
        // arrives, and RESULT_OK must make the list reload and hide tv_nodata.
        mine.findViewById(R.id.btn_recover).performClick();
        Intent toOrders = shadowOf(mine).getNextStartedActivityForResult().intent;
        FBag bag = new FBag();
        bag.bagID = 2;
        bag.payID = 1700000003L;
        OrderDataManager.getInstance(mine).add(new LingJiOrderData("SI1", "fortunebag", 1, "fortunebag_2_0",
                bag.toJsonObject().toString()));
        shadowOf(mine).receiveResult(toOrders, Activity.RESULT_OK, null);
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.tv_nodata).getVisibility());
        RecyclerView grid = mine.findViewById(R.id.recycler_mybags);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1600);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(mine).getNextStartedActivityForResult().intent;
        // The delete runs before result code 2 is delivered; afterwards tv_nodata must be visible
        // again.
        OrderDataManager.getInstance(mine).delete(null, null);
        shadowOf(mine).receiveResult(opened, 2, null);
        assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void returnedBagIsGoneFromMyBags() throws Exception {
        Activity[] screens = openPaidBagOfMine();
        Activity mine = screens[0];
        Activity detail = screens[1];
        // The return button asks for confirmation, and OK starts BagReturnActivity for result.
        detail.findViewById(R.id.btn_return).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowActivity.IntentForResult toReturn = shadowOf(detail).getNextStartedActivityForResult();
        BagReturnActivity back = Robolectric.buildActivity(BagReturnActivity.class, toReturn.intent).setup().get();
        Dialog done = null;
        // Polls at most 100 rounds, each sleeping 50 ms of wall time and advancing the looper 200
        // ms, for a dialog whose cancel button is invisible; that single-button dialog carries the
        // return outcome. If none appears, done stays null and the title check fails with a
        // NullPointerException.
        for (int i = 0; i < 100 && done == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            done = latest != null && latest.findViewById(R.id.btn_cancel).getVisibility() == android.view.View.INVISIBLE
                    ? latest : null;
        }
        assertEquals(back.getString(R.string.FortuneBag_bag_return_ok),
                ((TextView) done.findViewById(R.id.title)).getText().toString());
        // OK must finish the return screen; its result then goes to the detail screen, which must
        // finish too, and the detail screen's result reaches the list through openedBag.
        done.findViewById(R.id.btn_ok).performClick();
        assertTrue(back.isFinishing());
        shadowOf(detail).receiveResult(toReturn.intent, shadowOf(back).getResultCode(), null);
        assertTrue(detail.isFinishing());
        shadowOf(mine).receiveResult(openedBag, shadowOf(detail).getResultCode(), null);
        assertTrue(BagOrderHelper.getBags(mine.getApplication()).isEmpty());
        RecyclerView grid = mine.findViewById(R.id.recycler_mybags);
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
