/*
 * Drives ShareClickListener with an action listener whose shareApp runs a ShareHelper share of a
 * fixed title, text and link. It then checks that the activity's next started intent is a chooser
 * wrapping a send intent, whose text is the text and link joined by a newline. It also checks that
 * the page's ShareCallback received a platform.
 */
package oms.mmc.fortunetelling.baselibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velviria.core.share.ShareHelper;
import com.velviria.core.share.callback.ShareCallback;
import com.velviria.core.share.model.ShareParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.framework.Platform;

/** The bottom bar's share ends at the system share sheet with text and link, then the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class ShareClickListenerTest {

    @Test
    public void shareOpensShareSheetAndReportsSuccess() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ShareParams params = new ShareParams();
        params.title = "命理";
        params.text = "结果";
        params.url = "http://127.0.0.1/page";
        // A one-element array, so that the anonymous callback can hand the reported platform back
        // to the test.
        final Platform[] reported = new Platform[1];
        ShareCallback page = new ShareCallback() {
            @Override
            public void onShareSuccess(Platform platform) {
                reported[0] = platform;
            }
        };
        LingjiActionListener actions = new LingjiActionListener() {
            public void openWebsite() {
            }

            public void openFate() {
            }

            public void openZiwei() {
            }

            public void shareApp() {
                // What LingjiUiController.shareContent ends with.
                new ShareHelper().share(activity, null, ShareHelper.getInstance(), params);
            }
        };
        // onClick is given null as its view; the test expects the share to go through anyway.
        new ShareClickListener(actions, page, activity, "result_page").onClick(null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("结果\nhttp://127.0.0.1/page", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(reported[0]);
    }
}
