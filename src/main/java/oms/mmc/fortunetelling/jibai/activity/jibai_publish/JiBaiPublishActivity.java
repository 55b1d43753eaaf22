/*
 * Hosts the publish page. It reads the wish name and miss id from the launching intent, sets up
 * its own title bar and installs JiBaiPublishFragment in the content frame. It then builds a
 * PublishPresenterImpl, which attaches itself to that fragment. The fragment later uses the title
 * bar's main_top_right TextView as its submit button, so that id must stay in this layout.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.FragmentUtil;
import oms.mmc.lingji.plug.R;

public class JiBaiPublishActivity extends BaseLingjiActivity{
    private TextView titleView;
    private TextView rightButton;
    ImageView leftButton;
    private String wishName;
    private long missId;
    private PublishPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup comes before setContentView, because some window features must be requested
        // before any content is set.
        initWindow();
        setContentView(R.layout.jibai_publish_activity);
        setTopBarHidden(true); // the layout holds its own title bar

        Intent intent = getIntent();
        wishName = intent.getStringExtra("wish_name");
        // A missing extra leaves missId at 0, and that value is passed on as the wish id.
        missId = intent.getLongExtra("missid", 0);

        leftButton = (ImageView) findViewById(R.id.main_top_left);
        rightButton = (TextView) findViewById(R.id.main_top_right);
        titleView = (TextView) findViewById(R.id.main_top_title);
        leftButton.setOnClickListener(new ActivityCloseListener(this));
        rightButton.setText(R.string.jibai_publish_top_right);
        titleView.setText(R.string.jibai_publish_top_title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing a fragment already in the frame, as after a recreation, keeps its state instead
        // of creating a second one.
        JiBaiPublishFragment publishFragment = (JiBaiPublishFragment) fragmentManager.findFragmentById(R.id.publish_contentFrame);
        if (publishFragment == null) {
            publishFragment = JiBaiPublishFragment.newInstance(wishName, missId);
        }
        FragmentUtil.replaceFragment(
                fragmentManager,
                publishFragment,
                R.id.publish_contentFrame);

        TaoCanSync repository = TaoCanSync.getInstance(RequestManager.getInstance(), JiBaiDao.getInstance());
        // The presenter's constructor calls publishFragment.setPresenter; this is how the fragment
        // receives its presenter and passes it the wish id.
        presenter = new PublishPresenterImpl(repository, publishFragment);
    }
}
