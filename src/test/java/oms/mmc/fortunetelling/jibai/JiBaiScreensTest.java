/*
 * Drives the worship screens under Robolectric as a signed-in user, against a StandInServer
 * started for each test. setUp points ApiOrigin at that server through a system property, drops
 * the cached DAO session so each test opens its database anew, creates and logs in the account,
 * and waits until UserManager holds the user. tearDown waits for calls and app threads still
 * running, clears the property, stops the server and shuts down the ImageUploader pool. Tests seed
 * server data either by posting forms with post and form or by editing the server's JSON store
 * through reflection, then click through activities and dialogs read from shadows. Answers arrive
 * on other threads, so checks wait through await, which idles the main looper and polls.
 */
package oms.mmc.fortunetelling.jibai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velviria.base.http.ApiOrigin;
import com.velviria.base.http.HttpManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.corelibrary.activity.UserScoreActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.jibai.activity.jibai_gongping.JiBaiTaoCanActivity;
import oms.mmc.fortunetelling.jibai.activity.jibai_main.JiBaiMainActivity;
import oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai.JiBaiMianHuaiActivity;
import oms.mmc.fortunetelling.jibai.activity.jibai_publish.JiBaiPublishActivity;
import oms.mmc.fortunetelling.jibai.activity.jibai_qingsu.JiBaiQingSuActivity;
import oms.mmc.fortunetelling.jibai.dialog.GongPingDetailDialog;
import oms.mmc.fortunetelling.jibai.dialog.AddMissPersonDialog;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.util.ImageUploader;
import oms.mmc.lingji.plug.R;
import standin.server.StandInServer;

/** The worship screens driven as a signed-in user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JiBaiScreensTest {
    /**
     * A path prefix; post puts the server origin and a slash before it.
     */
    private static final String API = "sacrifice.example/sacrifice/";
    private StandInServer server;
    /**
     * Set by setUp from the logged-in user and sent as "userid" by form.
     */
    private long userId;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Set before any request of the test, including the login below.
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        for (String name : new String[] {"daoSession", "daoMaster"}) { // a fresh ZAIXIANJIBAI_DB per test
            Field f = JiBaiDao.class.getDeclaredField(name);
            f.setAccessible(true);
            // Both static fields are nulled, so the next DAO call builds a new session.
            f.set(null, null);
        }
        // Sends the account to the server with the same encoded password that saveAccount stores
        // next.
        post("api.example/v2/MemberLogin_join", new FormBody.Builder().add("type", "2")
                .add("username", "jibai@example.cn").add("password", PasswordEncoder.encode("secret")).build());
        UserManager.getInstance().saveAccount("jibai@example.cn", PasswordEncoder.encode("secret"));
        UserManager.getInstance().refresh();
        // refresh answers asynchronously; this waits until the user info is there.
        await(() -> UserManager.getInstance().getUserInfo() != null);
        userId = UserManager.getInstance().getUserInfo().getId();
    }

    @After
    public void tearDown() throws Exception {
        // Settling before the server stops keeps late answers out of the next test.
        settle();
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
        Field instance = ImageUploader.class.getDeclaredField("instance"); // its pool's threads would keep the JVM up
        instance.setAccessible(true);
        // The uploader may never have been created in this test.
        if (instance.get(null) != null) {
            Field executor = ImageUploader.class.getDeclaredField("executor");
            executor.setAccessible(true);
            ((java.util.concurrent.ExecutorService) executor.get(instance.get(null))).shutdownNow();
            instance.set(null, null);
        }
    }

    @Test
    public void theHallAddsTwoPersonsRefusesAnEmptyNameAndDeletesOne() throws Exception {
        Activity hall = Robolectric.buildActivity(JiBaiMainActivity.class).setup().get();
        RecyclerView list = hall.findViewById(R.id.jibai_main_recyclerView);
        // A name of only spaces is refused with the not-null toast, and no item is added, as the
        // counts below show.
        addPerson(hall, "  ");
        assertEquals(hall.getString(R.string.jibai_sinian_tips_not_null), ShadowToast.getTextOfLatestToast());
        addPerson(hall, "张三");
        await(() -> list.getAdapter().getItemCount() == 1);
        addPerson(hall, "李四");
        await(() -> list.getAdapter().getItemCount() == 2);

        // RecyclerView creates view holders only during layout, so
        // findViewHolderForAdapterPosition would return null without it.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jibai_main_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lingji_dialog_confirm).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        String kept = ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.jibai_main_item_name)).getText().toString();
        // Either name may remain, since the order of the items is not fixed here.
        assertTrue(kept.equals("张三") || kept.equals("李四"));
        // The server's list confirms the deletion reached it, not only the local adapter.
        assertEquals(1, post("sacrifice.example/sacrifice/queryMissObjectList",
                new FormBody.Builder().add("userid", "" + userId).build()).getJSONArray("content").length());
    }

    @Test
    public void anOfferingFromStockRunsOnTheAltarOnceADayAndTheRitualLinkOpensTheWebPage() throws Exception {
        post(API + "addMissObject", form().add("name", "祖父").build());
        post(API + "buyPackageMeal", form().add("packageid", "1").build()); // the free package: stock 1
        Activity hall = Robolectric.buildActivity(JiBaiMainActivity.class).setup().get();
        RecyclerView list = hall.findViewById(R.id.jibai_main_recyclerView);
        // Waits for the one person, the three packages in the local DAO and stock 1 of package 1.
        await(() -> list.getAdapter().getItemCount() == 1 && JiBaiDao.loadTaoCans().size() == 3
                && JiBaiDao.findUserTaoCan(1).getSurplucount() == 1);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jibai_main_item_mianhuai).performClick();
        Intent toAltar = shadowOf(hall).getNextStartedActivity();
        assertEquals(JiBaiMianHuaiActivity.class.getName(), toAltar.getComponent().getClassName());
        Activity altar = Robolectric.buildActivity(JiBaiMianHuaiActivity.class, toAltar).setup().get();

        // openShop also stores the built shop in shopScreen, which useFirstPackage acts on.
        Intent toShop = openShop(altar);
        useFirstPackage();
        assertEquals(Activity.RESULT_OK, shadowOf(shopScreen).getResultCode());
        Intent result = shadowOf(shopScreen).getResultIntent();
        assertEquals(1, result.getIntExtra("packageid", 0));
        // receiveResult hands the shop's result to the altar's onActivityResult by hand.
        shadowOf(altar).receiveResult(toShop, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, altar.findViewById(R.id.jibai_mianhuai_anim_taocan).getVisibility());
        // Using the package brought the server's stock from 1 to 0.
        assertEquals(0, post(API + "queryHasBuyPackageList", form().build())
                .getJSONArray("content").getJSONObject(0).getInt("surplucount"));

        openShop(altar); // stock 0: the free package is bought again, then used
        clickPackage(shopScreen, 0);
        latestDialogOf(GongPingDetailDialog.class).findViewById(R.id.jibai_taocan_detail_confirm).performClick();
        await(() -> JiBaiDao.findUserTaoCan(1).getSurplucount() == 1);
        useFirstPackage();
        // The second use on the same day ends with this toast.
        assertEquals(altar.getString(R.string.qifu_guide_text5), ShadowToast.getTextOfLatestToast());

        altar.findViewById(R.id.jibai_mianhuai_fashi).performClick();
        Intent web = shadowOf(altar).getNextStartedActivity();
        assertEquals("oms.mmc.fortunetelling.corelibrary.activity.WebActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").startsWith("https://"));
    }

    @Test
    public void aConfidePostWithTwoPhotosIsPublishedAndListedForThatPerson() throws Exception {
        // The new person's missid comes from the server's answer.
        int missid = post(API + "addMissObject", form().add("name", "祖母").build()).getJSONObject("content").getInt("missid");
        Intent toList = new Intent().putExtra("wish_name", "祖母").putExtra("missid", missid);
        Activity list = Robolectric.buildActivity(JiBaiQingSuActivity.class, toList).setup().get();
        // A new person has no posts, so the empty view shows.
        await(() -> list.findViewById(R.id.jibai_qingsu_list_empty).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.main_top_right).performClick();
        ShadowActivity.IntentForResult toPublish = shadowOf(list).getNextStartedActivityForResult();
        Activity publish = Robolectric.buildActivity(JiBaiPublishActivity.class, toPublish.intent).setup().get();
        addPhoto(publish, 0);
        addPhoto(publish, 1);
        ((EditText) publish.findViewById(R.id.et_qingsu_content)).setText("今天又想起您了");
        publish.findViewById(R.id.main_top_right).performClick();
        // Publishing ends by finishing the screen once the server has answered.
        await(publish::isFinishing);
        // Passes the publish result back to the list by hand.
        shadowOf(list).receiveResult(toPublish.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        RecyclerView posts = list.findViewById(R.id.jibai_qingshu_recyclerView);
        assertEquals(1, posts.getAdapter().getItemCount());

        // A second list screen with the same intent has to load the stored post itself.
        Activity again = Robolectric.buildActivity(JiBaiQingSuActivity.class, toList).setup().get();
        RecyclerView stored = again.findViewById(R.id.jibai_qingshu_recyclerView);
        await(() -> {
            // Posts arrive asynchronously, so layout runs inside each poll to make holders appear.
            layout(stored);
            return again.findViewById(R.id.jibai_qingsu_list_empty).getVisibility() == View.GONE
                    && stored.findViewHolderForAdapterPosition(0) != null;
        });
        View item = stored.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今天又想起您了", ((TextView) item.findViewById(R.id.jibai_qingshu_item_content)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.jibai_qingshu_item_iv2).getVisibility());
        assertEquals(View.INVISIBLE, item.findViewById(R.id.jibai_qingshu_item_iv3).getVisibility());
        // The server's store holds exactly the two uploaded images.
        assertEquals(2, store().getAsJsonArray("jibai_images").size());
    }

    /** Picks a gallery photo for the slot, plays the crop screen, and waits for the upload. */
    private void addPhoto(Activity publish, int slot) throws Exception {
        // Granted first, so the gallery choice is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = publish.findViewById(R.id.qingsu_photo_rclv);
        layout(grid);
        grid.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.iv_jibai_qingsu_photo).performClick();
        // Finds the list of sources inside the latest alert dialog.
        ListView sources = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        sources.performItemClick(null, 1, 1); // 相册
        Intent gallery = shadowOf(publish).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + slot + ".jpg");
        writeJpeg(picked);
        // The gallery answer carries the file URI of a real JPEG written to the cache.
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The crop screen's output file is written by the test, so the upload has a file to send.
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The count before the upload lets the wait below look for exactly one more image.
        int uploads = store().has("jibai_images") ? store().getAsJsonArray("jibai_images").size() : 0;
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> store().has("jibai_images") && store().getAsJsonArray("jibai_images").size() == uploads + 1);
        // The grid holds 2 items after slot 0 and 3 after slot 1.
        await(() -> grid.getAdapter().getItemCount() == slot + 2);
    }

    private static void writeJpeg(File file) throws Exception {
        // The parent folder is created first, since the crop output path may not exist yet.
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /**
     * Checks the view itself before its children, depth first, and returns the first match or
     * null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shared by openShop, useFirstPackage and the points test; openShop replaces it on each call.
     */
    private Activity shopScreen;

    @Test
    public void aPackageIsBoughtWithEnoughPointsAndRefusedWhenShort() throws Exception {
        JsonObject store = store();
        // The first user's score is changed under a lock on the store object.
        synchronized (store) {
            store.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("score", 150);
        }
        UserManager.getInstance().refresh();
        // getSocre is polled until the refreshed user shows 150.
        await(() -> UserManager.getInstance().getUserInfo().getSocre() == 150);
        // Building the hall fills the local package table, which the shop needs.
        Robolectric.buildActivity(JiBaiMainActivity.class).setup();
        await(() -> JiBaiDao.loadTaoCans().size() == 3);
        shopScreen = Robolectric.buildActivity(JiBaiTaoCanActivity.class,
                new Intent().putExtra("wish_name", "祖父").putExtra("missid", 1)).setup().get();

        // 150 points are less than the 200 this package needs.
        clickPackage(shopScreen, 2); // 200 points: short
        latestDialogOf(GongPingDetailDialog.class).findViewById(R.id.jibai_taocan_detail_confirm).performClick();
        // The score dialog's confirm starts UserScoreActivity from the application context.
        ShadowDialog.getLatestDialog().findViewById(R.id.qifutai_score_confirmBtn).performClick();
        assertEquals(UserScoreActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        clickPackage(shopScreen, 1); // 100 points for 3
        latestDialogOf(GongPingDetailDialog.class).findViewById(R.id.jibai_taocan_detail_confirm).performClick();
        // 150 − 100 leaves 50 points, package 2 gets stock 3 and package 3 stays at 0.
        await(() -> JiBaiDao.findUserTaoCan(2).getSurplucount() == 3);
        await(() -> UserManager.getInstance().getUserInfo().getSocre() == 50);
        assertEquals(0, JiBaiDao.findUserTaoCan(3).getSurplucount().intValue());
    }


    @Test
    public void theShopConfideListAndPublishScreensShowOneTitleBarEach() throws Exception {
        Intent person = new Intent().putExtra("wish_name", "祖父").putExtra("missid", 1);
        for (Class<? extends Activity> screen : java.util.Arrays.asList(
                JiBaiTaoCanActivity.class, JiBaiQingSuActivity.class, JiBaiPublishActivity.class)) {
            // visible makes views report isShown, which titleBars needs.
            Activity shown = Robolectric.buildActivity(screen, person).setup().visible().get();
            ShadowLooper.idleMainLooper();
            assertEquals(screen.getSimpleName(), 1, titleBars(shown.getWindow().getDecorView()));
        }
    }

    @Test
    public void theConfideListAndPublishScreensComeBackAfterARotation() {
        Intent person = new Intent().putExtra("wish_name", "祖父").putExtra("missid", 1);
        for (Class<? extends Activity> screen : java.util.Arrays.asList(JiBaiQingSuActivity.class, JiBaiPublishActivity.class)) {
            // recreate destroys and rebuilds the activity as on a rotation.
            Activity shown = Robolectric.buildActivity(screen, person).setup().recreate().visible().get();
            ShadowLooper.idleMainLooper();
            assertEquals(screen.getSimpleName(), 1, titleBars(shown.getWindow().getDecorView()));
        }
    }

    /** The shown title bars under the view: the base's top bars and the layouts' own. */
    private static int titleBars(View view) {
        // A view counts only if shown and either an MMCTopBarView or the main_top_title view; a
        // hidden group contributes nothing, children included.
        int bars = !view.isShown() ? 0
                : view instanceof oms.mmc.widget.MMCTopBarView || view.getId() == R.id.main_top_title ? 1 : 0;
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            bars += titleBars(((ViewGroup) view).getChildAt(i));
        }
        return bars;
    }

    private Intent openShop(Activity altar) {
        altar.findViewById(R.id.jibai_mianhuai_gongping).performClick();
        // The shop is started for a result, which the test later hands back.
        Intent toShop = shadowOf(altar).getNextStartedActivityForResult().intent;
        shopScreen = Robolectric.buildActivity(JiBaiTaoCanActivity.class, toShop).setup().get();
        return toShop;
    }

    /** Uses the first package of the open shop (its stock is above 0). */
    private void useFirstPackage() throws Exception {
        // Clearing toasts lets the wait below react only to a new toast.
        ShadowToast.reset();
        clickPackage(shopScreen, 0);
        latestDialogOf(GongPingDetailDialog.class).findViewById(R.id.jibai_taocan_detail_confirm).performClick();
        // The shop finishing means the package was used; a toast means it was refused.
        await(() -> shopScreen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static void clickPackage(Activity shop, int column) {
        ListView rows = shop.findViewById(R.id.jibai_gongping_listview);
        // Row 0 is built through the adapter's getView, not taken from laid-out children.
        View row = rows.getAdapter().getView(0, null, rows);
        // column selects one of three images, so only 0 to 2 are valid.
        row.findViewById(new int[] {R.id.jibai_taocan_iv1, R.id.jibai_taocan_iv2, R.id.jibai_taocan_iv3}[column]).performClick();
    }

    private JsonObject store() throws Exception {
        Field f = StandInServer.class.getDeclaredField("store");
        f.setAccessible(true);
        // This is the object the server itself reads, so edits take effect at once.
        return (JsonObject) f.get(server);
    }

    private FormBody.Builder form() {
        return new FormBody.Builder().add("userid", "" + userId);
    }

    private static void addPerson(Activity hall, String name) {
        hall.findViewById(R.id.siniantang_create).performClick();
        AddMissPersonDialog dialog = (AddMissPersonDialog) latestDialogOf(AddMissPersonDialog.class);
        dialog.nameEdit.setText(name);
        dialog.createButton.performClick();
    }

    private static Dialog latestDialogOf(Class<?> type) {
        // Searches from the newest shown dialog backwards and fails the test if none matches.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (type.isInstance(d)) {
                return d;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void layout(View view) {
        // Exact 720×1280 specs give the list a fixed size to lay its items out in.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private JSONObject post(String path, FormBody form) throws Exception {
        // The response is closed by try-with-resources; a body that is not a JSON object throws.
        Request request = new Request.Builder().url(server.origin() + "/" + path).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Lets the requests still on the way and the worship threads they start finish, so that no
     * late answer of this test lands in the next test's database.
     */
    public static void settle() throws Exception {
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        // Reads HttpManager's private client to watch its dispatcher.
        okhttp3.Dispatcher dispatcher = ((OkHttpClient) client.get(HttpManager.getInstance(null))).dispatcher();
        // Up to 400 waits of 25 ms, about 10 s, until no call is running or queued.
        for (int i = 0; i < 400 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(25);
        }
        // Three rounds, since a joined thread may have posted work that starts another.
        for (int round = 0; round < 3; round++) {
            ShadowLooper.idleMainLooper();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // The current thread is skipped so it never joins itself; break stops after one
                // join per thread.
                for (StackTraceElement frame : t == Thread.currentThread() ? new StackTraceElement[0] : t.getStackTrace()) {
                    if (frame.getClassName().startsWith("oms.mmc.fortunetelling.jibai.")) {
                        t.join(5000);
                        break;
                    }
                }
            }
        }
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 1200 polls with 25 ms sleeps, about 30 s, each after idling the main looper; the
        // condition is checked before every sleep.
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }
}
