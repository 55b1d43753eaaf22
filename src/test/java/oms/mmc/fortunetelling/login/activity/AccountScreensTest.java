/*
 * Robolectric tests that drive the login, register, profile, modify and bind-phone activities by
 * setting text on their fields and clicking their buttons, while a StandInServer on a free port
 * answers the requests. Helpers talk to the server directly through one shared OkHttpClient: they
 * register an account, read the last SMS code sent to a phone, and sign a user in through
 * UserManager without the login screen. Each step that starts network work is followed by await,
 * which idles the main looper and polls a condition such as a toast text, isFinishing or a
 * UserManager field. setUp sets the ApiOrigin property and initialises AppSettings before any
 * activity is built.
 */
package oms.mmc.fortunetelling.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velviria.base.http.ApiOrigin;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.ModifyUserActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import standin.server.StandInServer;

/**
 * The account jobs through their screens, answered by the stand-in server: sign-in (J15),
 * registration (J16), profile and logout (J17), phone binding (J18).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private StandInServer server;
    /**
     * Shared by the helpers within a test; each request is built fresh on it.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Routes the app's requests to this server; tearDown clears the property again.
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        AppSettings.init(RuntimeEnvironment.getApplication()); // as LingJiApplication.onCreate does
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    @Test
    public void loginRefusesAWrongPasswordThenSignsIn() throws Exception {
        // The account exists before the screen opens, so the first attempt fails only on the
        // password.
        registerByEmail("li@example.cn", "secret1");
        // pluginId "18" goes in with the start intent and must come back unchanged in the result
        // intent.
        Intent start = new Intent().putExtra("pluginId", "18");
        // setup() runs create, start and resume, so the public edit fields and buttons exist.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();

        login.userNameEdit.setText("li@example.cn");
        login.passwordEdit.setText("wrong");
        login.loginButton.performClick();
        // The expected text is resolved from the activity's resources and compared with the latest
        // toast once the login reply has arrived.
        final String wrong = login.getString(R.string.lingji_login_error_password_wrong);
        await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the screen stays open and no user is signed in.
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUserInfo());

        login.passwordEdit.setText("secret1");
        login.loginButton.performClick();
        // Success finishes the activity with RESULT_OK, echoes the pluginId and leaves UserManager
        // holding the user.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("18", shadowOf(login).getResultIntent().getStringExtra("pluginId"));
        assertEquals("li@example.cn", UserManager.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void registeringByPhoneSignsTheNewUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts RegisterActivity for a result; its intent is reused both to
        // build that activity and to deliver its result back to login.
        login.registerText.performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        register.accountEdit.setText("13800000002");
        register.sendCodeButton.performClick();
        // The code counts as sent once the send button stops being clickable; only then is it in
        // the server's inbox.
        await(() -> !register.sendCodeButton.isClickable());
        register.codeEdit.setText(smsCode("13800000002"));
        register.passwordEdit.setText("secret2");
        register.registerButton.performClick();
        await(register::isFinishing);
        Intent result = shadowOf(register).getResultIntent();
        // The result carries the encoded password, not the plain one.
        assertEquals(PasswordEncoder.encode("secret2"), result.getStringExtra("user_password"));

        // Handing the register result to LoginActivity makes it sign in and finish; the phone
        // number is then read from the signed-in user.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, result);
        await(login::isFinishing);
        assertEquals("13800000002", UserManager.getInstance().getUserInfo().getMobilePhone());
    }

    @Test
    public void profileNameChangeShowsOnReturnAndLogoutSignsOut() throws Exception {
        signIn("wang@example.cn", "secret3");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Tapping the name row must start ModifyUserActivity with a plain startActivity, checked
        // by class name.
        profile.findViewById(R.id.lingji_userinfo_name_layout).performClick();
        Intent toModify = shadowOf(profile).getNextStartedActivity();
        assertEquals(ModifyUserActivity.class.getName(), toModify.getComponent().getClassName());

        ModifyUserActivity modify = Robolectric.buildActivity(ModifyUserActivity.class, toModify).setup().get();
        ((TextView) modify.findViewById(R.id.lingji_modify_userinfo_et)).setText("小王");
        modify.findViewById(R.id.lingji_modify_userinfo_confirm).performClick();
        await(modify::isFinishing);
        // The profile is not rebuilt after the modify screen closes, so the test polls its name
        // view until the new text appears.
        final TextView name = (TextView) profile.findViewById(R.id.lingji_userinfo_name);
        await(() -> "小王".equals(name.getText().toString()));

        profile.findViewById(R.id.lingji_userinfo_logout).performClick();
        // These checks run straight after the click with no await.
        assertTrue(profile.isFinishing());
        assertNull(UserManager.getInstance().getUserInfo());
        // Logout clears the stored userid value as well as the cached user info.
        assertNull(UserManager.getInstance().getValue("userid"));
    }

    @Test
    public void bindingAPhoneWithItsCodeUpdatesTheUser() throws Exception {
        signIn("zhao@example.cn", "secret4");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bind.phoneEdit.setText("13800000004");
        bind.sendCodeButton.performClick();
        await(() -> !bind.sendCodeButton.isClickable());

        bind.codeEdit.setText("000000"); // codes are 100000-999999
        bind.submitButton.performClick();
        // A wrong code gives the authcode_error1 toast and leaves the screen open.
        final String badCode = bind.getString(R.string.lingji_regis_phone_authcode_error1);
        await(() -> badCode.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        bind.codeEdit.setText(smsCode("13800000004"));
        bind.submitButton.performClick();
        await(bind::isFinishing);
        // Success is checked by the exact result code 0x539; the user's phone number is polled
        // because it may update later.
        assertEquals(0x539, shadowOf(bind).getResultCode());
        await(() -> "13800000004".equals(UserManager.getInstance().getUserInfo().getMobilePhone()));
    }

    // helpers

    private void registerByEmail(String email, String password) throws Exception {
        // Posts type 2 with the encoded password and requires status 1, so a failed registration
        // stops the test at once.
        JSONObject answer = post("api.example/v2/MemberLogin_join", new FormBody.Builder()
                .add("type", "2").add("username", email).add("password", PasswordEncoder.encode(password)).build());
        assertEquals(1, answer.getInt("status"));
    }

    /** A registered user, signed in the way LoginTask does it after a login. */
    private void signIn(String email, String password) throws Exception {
        registerByEmail(email, password);
        // Saves the encoded password, then refresh fetches the user; waiting for non-null user
        // info means callers start signed in.
        UserManager.getInstance().saveAccount(email, PasswordEncoder.encode(password));
        UserManager.getInstance().refresh();
        await(() -> UserManager.getInstance().getUserInfo() != null);
    }

    /** The last code the stand-in "sent" to {@code phone}, or null. */
    private String smsCode(String phone) throws Exception {
        // Reads standin/sms_inbox for the phone; status 1 carries the code in content, and any
        // other status gives null.
        JSONObject answer = new JSONObject(body(new Request.Builder()
                .url(server.origin() + "/standin/sms_inbox?phone=" + phone).build()));
        return answer.getInt("status") == 1 ? answer.getString("content") : null;
    }

    private JSONObject post(String path, FormBody form) throws Exception {
        // Form POST to origin + "/" + path, with the body parsed as JSON.
        return new JSONObject(body(new Request.Builder().url(server.origin() + "/" + path).post(form).build()));
    }

    private String body(Request request) throws Exception {
        // Reads the whole body as a string and closes the response.
        try (Response response = http.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * At most 1200 rounds of 25 ms, about 30 seconds; the main looper is idled before each check
     * so toasts and finishes posted by callbacks become visible.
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
