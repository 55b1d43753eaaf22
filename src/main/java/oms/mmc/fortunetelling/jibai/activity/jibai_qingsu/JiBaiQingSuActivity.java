/*
 * Hosts the QingSu list screen for one wish. It reads the wish name and miss id from the launching
 * intent, wires the top bar, places the list fragment and then builds the presenter that binds
 * itself to that fragment, so the fragment must exist before the presenter. Results from the
 * publish screen arrive here and are forwarded to the fragment.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.FragmentUtil;
import oms.mmc.lingji.plug.R;

/**
 * Function: 显示用户对某一个已许愿主题的祭拜
 */


public class JiBaiQingSuActivity extends BaseLingjiActivity {

    QingSuPresenterImpl presenter;
    JiBaiQingSuFragment fragment;

    private String wishName;
    private int missId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PublishClickListener calls startActivityForResult on this activity, so the publish
        // result lands here and not in the fragment; without this forward the new item never
        // reaches the list. The forward also relies on onCreate having set fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // pass to fragment!
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();

        MobclickAgent.onEvent(this, EventKeys.EVENT_JIBAI_QINGSU);
        setContentView(R.layout.jibai_qingsu_activity);
        setTopBarHidden(true); // the layout holds its own title bar

        Intent intent = getIntent();
        wishName = intent.getStringExtra("wish_name");
        // A missing extra gives 0, which then reaches the fragment and the request parameters as
        // the miss id.
        missId = intent.getIntExtra("missid", 0);

        ImageView leftButton = (ImageView) findViewById(R.id.main_top_left);
        TextView rightButton = (TextView) findViewById(R.id.main_top_right);
        TextView titleView = (TextView) findViewById(R.id.main_top_title);

        leftButton.setOnClickListener(new ActivityBackListener(this));

        rightButton.setText(getString(R.string.jibai_qingsu));
        titleView.setText(getString(R.string.jibai_qingsu_dui) + wishName + getString(R.string.jibai_qingsu_x));

        //beginning to build the mvp model
        fragment = (JiBaiQingSuFragment) getSupportFragmentManager().findFragmentById(R.id.qingshu_contentFrame);
        // A fragment already in the container, for example after recreation, is reused; a new one
        // is built from the intent values only when none is found.
        if (fragment == null) {
            fragment = JiBaiQingSuFragment.newInstance(wishName, missId);
        }

        //放入容器
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.qingshu_contentFrame);

        //数据仓库
        TaoCanSync repository = TaoCanSync.getInstance(
                RequestManager.getInstance(),
                JiBaiDao.getInstance()
        );

        // Building the presenter also hands it to the fragment through setPresenter. The fragment
        // needs it before its onCreate calls setMissId.
        presenter = new QingSuPresenterImpl(repository, fragment);

    }
}
