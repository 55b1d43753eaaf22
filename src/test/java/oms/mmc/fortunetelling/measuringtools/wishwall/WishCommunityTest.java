/*
 * Exercises the wish wall's detail page and the community pages reached from it, signed in as one
 * account and looking at a wish posted by another. setUp seeds the server over HTTP through post:
 * two accounts, a profile name and one wish for the second account. It then saves the first
 * account locally, opens MainActivity, waits for the single list row and clicks it. Each test
 * finds the newest fragment of a type that has a view with last, acts on its views and polls with
 * await, which idles the main looper between checks so posted UI work runs.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velviria.base.http.ApiOrigin;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.jibai.JiBaiScreensTest;
import standin.server.StandInServer;

/**
 * The wish wall's detail and community pages, signed in as "me", on a wish that "ta" made, against
 * the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WishCommunityTest {
    /**
     * Encoded once and used both for the server-side joins and for the locally saved account, so
     * the local sign-in matches what the server stored.
     */
    private static final String PASSWORD = PasswordEncoder.encode("secret");
    private StandInServer server;
    private FragmentActivity wall;

    @Before
    public void setUp() throws Exception {
        // The system property set from server.origin() is in place before the activity is built,
        // and tearDown clears it again.
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        for (String user : new String[]{"me@example.cn", "ta@example.cn"}) {
            // Both accounts join with the same encoded password; the replies are not checked here.
            post("MemberLogin_join", "type", "2", "username", user, "password", PASSWORD);
        }
        post("MemberInfo_registerProfile", "userid", "ta@example.cn", "password", PASSWORD, "name", "阿强");
        // The only wish in the store, so its id is the 1 that the first test later reads back
        // through Wish_getDetail.
        post("Wish_add", "userid", "ta@example.cn", "password", PASSWORD, "myname", "阿强", "content", "考试顺利");
        // Only "me" is saved locally, so the app acts as that user while the wish belongs to "ta".
        UserManager.getInstance().saveAccount("me@example.cn", PASSWORD);

        wall = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((oms.mmc.widget.PullListView) wall.findViewById(R.id.wishwall_listview)).getRefreshableView();
        // Waits for exactly one adapter row, the seeded wish, before position 0 is clicked.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row is clicked with a null view; each test then looks the opened detail up through
        // last(WishItemFragment.class).
        list.performItemClick(null, 0, 0);
    }

    @After
    public void tearDown() throws Exception {
        JiBaiScreensTest.settle();
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    @Test
    public void blessOnceThenCommentAndDeleteTheComment() throws Exception {
        WishItemFragment detail = await(() -> last(WishItemFragment.class));
        detail.voteButton.performClick();
        // The vote count is read from the button's text, which must turn "1" after the first
        // bless.
        await(() -> "1".equals(detail.voteButton.getText().toString()));
        // A second bless must only bring the already-blessed toast; the final server check
        // confirms the vote stayed at 1.
        detail.voteButton.performClick();
        assertEquals(wall.getString(R.string.lingji_wish_iswish), ShadowToast.getTextOfLatestToast());

        ViewGroup comments = (ViewGroup) detail.getView().findViewById(R.id.wish_adds_comments);
        detail.commentInput.setText("一定会的");
        detail.getView().findViewById(R.id.wish_item_submit).performClick();
        await(() -> comments.getChildCount() == 1);
        assertEquals("一定会的", text(comments.getChildAt(0), R.id.community_tv_topic_text));

        // A long press opens a confirmation dialog, and its positive button removes the comment,
        // so the comment views are awaited down to zero.
        comments.getChildAt(0).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> comments.getChildCount() == 0);
        // Read straight from the server: wish 1 still holds exactly one vote after the double
        // click.
        assertTrue(post("Wish_getDetail", "id", "1").contains("\"vote\":\"1\""));
    }

    @Test
    public void theAuthorsProfileListsTheWishAsATopicThatTakesComments() throws Exception {
        UserInfoFragment profile = openProfile();
        // The nickname string resource formatted with the name registered for "ta" in setUp.
        assertEquals(wall.getString(R.string.lingji_custom_nickname, "阿强"), profile.usernameView.getText().toString());
        ViewGroup topics = (ViewGroup) profile.getView().findViewById(R.id.user_LinearLayout_add_dongtai);
        await(() -> topics.getChildCount() == 1);

        topics.getChildAt(0).performClick();
        CommunityTopicItemFragment topic = await(() -> last(CommunityTopicItemFragment.class));
        // await returns the view itself once getView is non-null, so the page is used only after
        // it has been created.
        View page = await(topic::getView);
        assertEquals("考试顺利", text(page, R.id.community_tv_topic_item_content));
        ((EditText) page.findViewById(R.id.community_edit_topic_item_comments)).setText("加油");
        page.findViewById(R.id.community_btn_topic_item_submit).performClick();
        ViewGroup comments = (ViewGroup) page.findViewById(R.id.community_topic_adds_comments);
        await(() -> comments.getChildCount() == 1);
        assertEquals("加油", text(comments.getChildAt(0), R.id.community_tv_topic_text));
    }

    @Test
    public void aMessageOnTheAuthorsBoardTakesAReply() throws Exception {
        UserInfoFragment profile = openProfile();
        profile.getView().findViewById(R.id.user_user_write_somthing).performClick();
        MessageBoards board = await(() -> last(MessageBoards.class));
        View page = await(board::getView);
        // Submitting with an empty field must only raise the empty-message toast; the list gets
        // its one row only after real text is sent.
        page.findViewById(R.id.message_btn__submit).performClick();
        assertEquals(wall.getString(R.string.lingji_user_write_isnull), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.message_edit_comments)).setText("你好");
        page.findViewById(R.id.message_btn__submit).performClick();
        ListView list = board.pullListView.getRefreshableView();
        await(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        MessageBoardsItem item = await(() -> last(MessageBoardsItem.class));
        View detail = await(item::getView);
        assertEquals("你好", text(detail, R.id.community_tv_topic_item_content));
        ((EditText) detail.findViewById(R.id.community_edit_topic_item_comments)).setText("你也好");
        detail.findViewById(R.id.community_btn_topic_item_submit).performClick();
        ViewGroup replies = (ViewGroup) detail.findViewById(R.id.community_topic_adds_comments);
        await(() -> replies.getChildCount() == 1);
        assertEquals("你也好", text(replies.getChildAt(0), R.id.community_tv_topic_text));
    }

    /** From the wish's detail, the author's head opens the profile, loaded. */
    private UserInfoFragment openProfile() throws Exception {
        WishItemFragment detail = await(() -> last(WishItemFragment.class));
        detail.getView().findViewById(R.id.wish_image_head).performClick();
        UserInfoFragment profile = await(() -> last(UserInfoFragment.class));
        // Waits until userInfo is set, so callers read the name and topics only after the profile
        // has loaded.
        await(() -> profile.userInfo != null);
        return profile;
    }

    /**
     * Walks the fragment list from the end so the most recently added match wins, and skips
     * fragments without a view, so a page not yet created reads as null and await keeps polling.
     */
    private <T extends Fragment> T last(Class<T> type) {
        List<Fragment> fragments = wall.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i)) && fragments.get(i).getView() != null) {
                return type.cast(fragments.get(i));
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * form holds name and value pairs in turn; an odd length makes form[i + 1] throw. The raw
     * reply body is returned.
     */
    private String post(String action, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(server.origin() + "/api.example/v2/" + action).post(body.build()).build();
        // try-with-resources closes the response once its body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Waits (at most 30 s) until the value is non-null and not false. */
    private static <T> T await(Callable<T> value) throws Exception {
        // 1200 rounds with a 25 ms sleep make the 30 s in the doc comment, not counting the time
        // spent idling and calling.
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.call();
            // Accepts any non-null value other than Boolean.FALSE, so the same helper waits both
            // for conditions and for objects such as fragments or views.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }
}
