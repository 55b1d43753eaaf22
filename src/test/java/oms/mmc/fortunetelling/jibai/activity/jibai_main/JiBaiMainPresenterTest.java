/*
 * Robolectric tests that register and sign in a user against a local StandInServer, then call
 * JiBaiMainPresenter2.onComplete and poll until the recording View or the JiBaiDao tables show the
 * server's data. setUp points ApiOrigin at the server, clears JiBaiDao's static session fields,
 * signs in through UserManager and only then builds the presenter from a TaoCanSync over
 * RequestManager and JiBaiDao. tearDown lets screen work settle before it clears the origin
 * property and stops the server. Each wait drains the main looper so that posted callbacks can
 * run.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velviria.base.http.ApiOrigin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import standin.server.StandInServer;

/**
 * The remembered-persons list (J1) and the catalogue sync (J10) through JiBaiMainPresenter2, a
 * signed-in user and the stand-in server; a plain view records what the presenter tells it. Adding
 * and deleting are driven through the hall screen in JiBaiScreensTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JiBaiMainPresenterTest.App.class)
public class JiBaiMainPresenterTest {
    /** The application as the app's modules see it; sign-in goes through UserManager. */
    public static class App extends BaseLingJiApplication {
        @Override
        public PluginHandler getPluginProvider() {
            return null;
        }

        @Override
        public void openLogin() {
        }

        @Override
        public void openUserScore() {
        }

        /**
         * Hands back the core UserManager singleton, so modules that ask the application for a
         * user manager read the same account that setUp signs in.
         */
        @Override
        public oms.mmc.fortunetelling.baselibrary.pay.UserManager getUserManager() {
            return UserManager.getInstance();
        }
    }

    /** Records what the presenter shows. */
    static class View implements JiBaiMainView {
        /**
         * Starts empty, so a poll on its size stays false until the presenter first reports a
         * list.
         */
        List<String> names = new ArrayList<>();
        List<JiBaiMissPerson> persons = new ArrayList<>();
        /**
         * Each is raised by one on its success callback.
         */
        int added;
        int deleted;

        @Override
        public void setPresenter(JiBaiMainPresenter presenter) {
        }

        @Override
        public void showMisses(List<JiBaiMissPerson> list) {
            // Keeps the presenter's list itself and builds a new names list, so a later call
            // replaces the earlier names rather than adding to them.
            persons = list;
            names = new ArrayList<>();
            for (JiBaiMissPerson p : list) {
                names.add(p.getName());
            }
        }

        @Override
        public void onDeleteSuccess() {
            deleted++;
        }

        @Override
        public void onDeleteFail() {
        }

        @Override
        public void onAddSuccess() {
            added++;
        }

        @Override
        public void onAddFail() {
        }

        @Override
        public void dismissLoading() {
        }
    }

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private StandInServer server;
    private final View view = new View();
    /**
     * Built last in setUp, after sign-in has finished.
     */
    private JiBaiMainPresenter2 presenter;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; origin() then gives the address used both for
        // ApiOrigin and for the direct posts.
        server = StandInServer.start(0);
        // Routes the app's HTTP calls to this server through a system property, which tearDown
        // clears again.
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        AppSettings.init(RuntimeEnvironment.getApplication());
        for (String name : new String[] {"daoSession", "daoMaster"}) { // a fresh ZAIXIANJIBAI_DB per test
            // Nulls the static daoSession and daoMaster by reflection, so the next JiBaiDao access
            // cannot reuse the previous test's session.
            Field f = JiBaiDao.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Registers the account directly on the server with type 2 and the encoded password; the
        // reply is not checked.
        post("api.example/v2/MemberLogin_join", new FormBody.Builder().add("type", "2")
                .add("username", "jibai@example.cn").add("password", PasswordEncoder.encode("secret")).build());
        // Saves the same encoded credentials and refreshes; the user info arrives later, so the
        // await stops the presenter from being built for a signed-out user.
        UserManager.getInstance().saveAccount("jibai@example.cn", PasswordEncoder.encode("secret"));
        UserManager.getInstance().refresh();
        await(() -> UserManager.getInstance().getUserInfo() != null);
        presenter = new JiBaiMainPresenter2(
                TaoCanSync.getInstance(RequestManager.getInstance(), JiBaiDao.getInstance()), view);
    }

    @After
    public void tearDown() throws Exception {
        // Runs first, so whatever settle waits for still has a live server and origin.
        oms.mmc.fortunetelling.jibai.JiBaiScreensTest.settle();
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    @Test
    public void theHallListsTheUsersPersonsFromTheServer() throws Exception {
        // Uses the signed-in user's server id, so the added persons belong to the account the
        // presenter loads.
        long id = UserManager.getInstance().getUserInfo().getId();
        for (String name : new String[] {"祖父", "祖母"}) {
            // Adds both persons straight through the server API rather than the presenter, so only
            // the listing path is under test.
            post("sacrifice.example/sacrifice/addMissObject",
                    new FormBody.Builder().add("userid", "" + id).add("name", name).build());
        }
        // The view is filled later, so the test polls until exactly two names have arrived.
        presenter.onComplete();
        await(() -> view.names.size() == 2);
        // Checks membership, not order.
        assertTrue(view.names.contains("祖父") && view.names.contains("祖母"));
    }

    @Test
    public void theCatalogueSyncFillsThePackageTable() throws Exception {
        // The same onComplete call also starts the catalogue sync; the test waits until three
        // packages are stored.
        presenter.onComplete();
        await(() -> JiBaiDao.loadTaoCans().size() == 3);
        // Package 2 must have price 100, and its data field must be a JSON array whose first entry
        // has productid 10.
        JiBaiTaoCan second = JiBaiDao.findTaoCan(2);
        assertEquals(Integer.valueOf(100), second.getPrice());
        assertEquals(10, new org.json.JSONArray(second.getData()).getJSONObject(0).getInt("productid"));
        // The version stored under jibai_base_taocan_data_version defaults to 0f and is polled
        // until it reads 1.0f.
        await(() -> (Float) SpUtils.get(RuntimeEnvironment.getApplication(), "jibai_base_taocan_data_version", 0f) == 1.0f);
    }

    /**
     * Posts the form to origin + "/" + path on a new client and parses the body as JSON;
     * try-with-resources closes the response.
     */
    private JSONObject post(String path, FormBody form) throws Exception {
        Request request = new Request.Builder().url(server.origin() + "/" + path).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Tries up to 1200 times with 25 ms sleeps, about 30 seconds, idling the main looper before
     * each check; fails with AssertionError if the condition never holds.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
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
