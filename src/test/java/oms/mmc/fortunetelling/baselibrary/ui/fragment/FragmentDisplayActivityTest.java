/*
 * Builds FragmentDisplayActivity through its newIntent factory with a fragment class, then reads
 * the hosted page back from the main_container slot. The tests check the page's top-bar title and
 * back button, and that the bottom bar's share button reaches the system chooser. They also check
 * that a class that is no page makes the host finish. Finally, a resume and pause cycle must leave
 * the host's class name in the analytics library's stored activity list.
 */
package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment.ShengXiaoMasterFragment2017;
import oms.mmc.lingji.plug.R;

/** The generic fragment host and the top/bottom-bar shell around its page. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDisplayActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the full create, start and resume setup so the fragment is attached before the caller
     * looks it up.
     */
    private FragmentDisplayActivity show(Class<?> fragmentClass) {
        Intent intent = FragmentDisplayActivity.newIntent(context, fragmentClass, null);
        return Robolectric.buildActivity(FragmentDisplayActivity.class, intent).setup().get();
    }

    /**
     * Assumes the container holds a BaseLingJiMMCFragment; the cast throws for any other fragment.
     */
    private BaseLingJiMMCFragment page(FragmentDisplayActivity host) {
        Fragment fragment = host.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return (BaseLingJiMMCFragment) fragment;
    }

    @Test
    public void showsThePageUnderItsTitleAndBackClosesTheHost() {
        FragmentDisplayActivity host = show(ShengXiaoMasterFragment2017.class);
        BaseLingJiMMCFragment page = page(host);
        assertTrue(page instanceof ShengXiaoMasterFragment2017);
        assertEquals(context.getString(R.string.sxyc_2017_setting_about_master),
                page.layoutHelper.topBarView.getTopTextView().getText().toString());

        // The top bar's left button acts as back; the host finishing shows that the click closes
        // the whole activity, not just the fragment.
        page.layoutHelper.topBarView.getLeftButton().performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void resumeAndPauseReportTheScreenToAnalytics() throws InterruptedException {
        // Started before the activity is built, so its resume and pause calls have a configured
        // agent to report to.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, "local-appkey", "local"));
        Intent intent = FragmentDisplayActivity.newIntent(context, ShengXiaoMasterFragment2017.class, null);
        Robolectric.buildActivity(FragmentDisplayActivity.class, intent).setup().pause().stop();
        String screens = "";
        // Polls up to 50 times at 100 ms, about 5 s, reading the library's shared preferences
        // until the host's class name appears. On failure the assert prints the stored value.
        for (int i = 0; i < 50 && !screens.contains(FragmentDisplayActivity.class.getName()); i++) {
            Thread.sleep(100); // the analytics jar records on its own thread
            screens = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).getString("activities", "");
        }
        assertTrue(screens, screens.contains(FragmentDisplayActivity.class.getName()));
    }

    @Test
    public void aClassThatIsNoPageFinishesTheHost() {
        // String is passed as the fragment class; the host is expected to finish during setup
        // rather than throw.
        Intent intent = FragmentDisplayActivity.newIntent(context, String.class, null);
        FragmentDisplayActivity host = Robolectric.buildActivity(FragmentDisplayActivity.class, intent).setup().get();
        assertTrue(host.isFinishing());
    }

    @Test
    public void bottomBarShareOpensTheShareSheetWithThePageText() {
        FragmentDisplayActivity host = show(ShengXiaoMasterFragment2017.class);
        BaseLingJiMMCFragment page = page(host);
        // The bottom bar is turned on first, and its first child is then read as the share button.
        page.setBottomBarVisible(true);
        Button share = (Button) page.layoutHelper.bottomBarView.getChildAt(0);
        assertEquals(context.getString(R.string.lingji_bottom_bar_share), share.getText().toString());

        share.performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only containment is checked, since the shared text may carry more than the default text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(context.getString(R.string.lingji_share_default_text)));
    }
}
