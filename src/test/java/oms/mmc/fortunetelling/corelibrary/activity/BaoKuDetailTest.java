package oms.mmc.fortunetelling.corelibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import oms.mmc.fortunetelling.baselibrary.pay.DownloadHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuAppInfo;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuManagerService;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.login.activity.LoginActivity;
import standin.server.StandInServer;

/** 宝库 detail: the store's detail of a module not on the device, and its download for points. */
@RunWith(RobolectricTestRunner.class)
public class BaoKuDetailTest {
    /**
     * The package shown on the detail screen; it is also the key PluginController is queried by
     * and the stem of the downloaded file's name.
     */
    static final String FU = "oms.mmc.fortunetelling.fate.fu";
    private StandInServer server;
    /**
     * Built in start and destroyed in stop, so each test gets a fresh detail screen.
     */
    private ActivityController<LingJiBaoKuDetailActivity> controller;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
        post("MemberLogin_join", "type=2&username=a%40b.cn&password=e14fcd72fc01736928c70c08a0328de5");
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch so the download path does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        BaoKuAppInfo info = new BaoKuAppInfo();
        info.packageName = FU;
        controller = Robolectric.buildActivity(LingJiBaoKuDetailActivity.class,
                new Intent(app, LingJiBaoKuDetailActivity.class).putExtra("baokuappinfo", info)).setup();
        final TextView title = (TextView) controller.get().findViewById(R.id.baoku_title_text);
        // Setup waits until the detail title arrives from the server, so each test starts with
        // loaded data.
        await(() -> "大德福运".equals(title.getText().toString()));
    }

    @After
    public void stop() {
        controller.destroy();
        System.clearProperty("lingji.api.origin");
        server.stop();
    }

    private static void signIn() {
        UserManager.getInstance().saveAccount("a@b.cn", "e14fcd72fc01736928c70c08a0328de5");
        // The saved user info has a score of 0, the balance the refusal test relies on.
        UserManager.getInstance().saveUserInfo("{\"id\":1001,\"username\":\"a@b.cn\",\"score\":0}");
    }

    private String post(String api, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/api.example/v2/" + api).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes next() return the whole body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private void tapDownload(String toast) throws Exception {
        final String expected = toast;
        // After the click, waits until the latest toast equals the expected text; an earlier,
        // different toast does not satisfy the wait.
        controller.get().findViewById(R.id.baoku_operate_button).performClick();
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadCountsShowTheBracketTheyReached() {
        // Worked numbers: 150000 shows as ">100000" and 600000 as ">500000", the highest bracket
        // each count passed.
        assertEquals(">100000", LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.formatDownloadCount(150000));
        assertEquals(">500000", LingJiBaoKuDetailActivity.LingJiBaoKuDetailFragment.formatDownloadCount(600000));
    }

    @Test
    public void shortBalanceIsRefused() throws Exception {
        LingJiBaoKuDetailActivity a = controller.get();
        assertEquals(a.getString(R.string.lingji_baoku_status_download),
                ((TextView) a.findViewById(R.id.baoku_operate_button)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.baoku_info_text)).getText().toString().contains("1.2.0"));
        tapDownload(a.getString(R.string.lingji_baoku_jifen_error));
        // No service was started, so the refused tap never began a download.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void enoughPointsDownloadsToTheDevice() throws Exception {
        // Grants points to this account on the server before the tap, so the balance check passes.
        post("ASO_addScore", "username=a%40b.cn");
        Application app = RuntimeEnvironment.getApplication();
        tapDownload(app.getString(R.string.lingji_score_cost, 10));
        // Read from the server after the tap: the balance is back to 0, so the grant was spent on
        // this download.
        assertTrue(post("MemberInfo_getUserinfo", "username=a%40b.cn").contains("\"score\":0"));

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(BaoKuManagerService.ACTION_DOWNLOAD, download.getAction());
        // The recorded intent is handed to a real service instance by hand, since the shadow only
        // records started services.
        Robolectric.buildService(BaoKuManagerService.class, download).create().startCommand(0, 1);
        final File apk = new File(DownloadHelper.getDownloadDir(app), FU + ".apk");
        // Waits until the file exists and some activity has been started by the app.
        await(() -> apk.exists() && shadowOf(app).getNextStartedActivity() != null);
        assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains(FU));
    }

    @Test
    public void signedOutDownloadAsksForLoginAndGoesOnAfterIt() throws Exception {
        // While signed out, the tap must open LoginActivity for a result and start no download.
        UserManager.getInstance().logout();
        LingJiBaoKuDetailActivity a = controller.get();
        a.findViewById(R.id.baoku_operate_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Points and the local sign-in are restored before the login result is delivered, as a
        // completed login would leave them.
        post("ASO_addScore", "username=a%40b.cn");
        signIn();
        // Returns the login request's own extras as the result data, after which the download is
        // expected to go on with the cost toast.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtras(login.intent));
        await(() -> a.getString(R.string.lingji_score_cost, 10).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BaoKuManagerService.ACTION_DOWNLOAD,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void addedPackageMarksTheRowInstalledAndTheButtonOpen() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = FU;
        installed.versionCode = 3;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = FU;
        // The package is registered in the package manager before the broadcast, so lookups made
        // while handling it see the package installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + FU)));
        // Drains the main looper so the broadcast's receivers run before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(1, PluginController.queryPlugin(FU).position);
        assertEquals(app.getString(R.string.lingji_baoku_status_open),
                ((TextView) controller.get().findViewById(R.id.baoku_operate_button)).getText().toString());
    }

    /**
     * Up to 400 rounds of 25 ms of looper time plus a 25 ms sleep, about ten seconds of wall time.
     * The looper step lets posted work run; the sleep gives server threads time to answer. Throws
     * AssertionError if the condition never holds.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }
}
