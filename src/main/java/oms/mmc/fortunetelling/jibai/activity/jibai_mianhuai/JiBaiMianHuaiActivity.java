/*
 * Shows one miss person, identified by the wish_name and missid extras, in a JiBaiMianHuaiFragment
 * placed in the content frame. A MianHuaiPresenter2 built over the shared TaoCanSync drives that
 * fragment. Three bottom buttons start JiBaiTaoCanActivity for a result, start
 * JiBaiQingSuActivity, or open a web page, and the first two receive the same name and id.
 * Activity results are forwarded to the hosted fragments, and the MianHuaiCallback methods hide or
 * show the bottom tab bar.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.jibai.activity.jibai_gongping.JiBaiTaoCanActivity;
import oms.mmc.fortunetelling.jibai.activity.jibai_qingsu.JiBaiQingSuActivity;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.FragmentUtil;
import oms.mmc.lingji.plug.R;

public class JiBaiMianHuaiActivity extends FragmentActivity implements View.OnClickListener,
        MianHuaiCallback {

    private ImageView backButton;

    private TextView topRightText;

    private TextView titleText;

    private Button gongpingButton;

    private Button qingsuButton;

    private Button fashiButton;

    private LinearLayout bottomTabLayout;

    private MianHuaiPresenter2 presenter;

    /**
     * Read from the launching intent in onCreate and forwarded unchanged to the fragment and both
     * child activities; missId works the same way and is 0 when the extra is absent.
     */
    private String wishName;

    private int missId;

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so the content above does
     * not shift while the bar is hidden.
     */
    @Override
    public void refreshList() {
        bottomTabLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void finishPage() {
        bottomTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Results arrive at this activity because it called startActivityForResult itself. Each hosted
     * fragment is handed them as well, so the fragment can react, for example to request 100 from
     * JiBaiTaoCanActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == gongpingButton) {
            Intent taocanIntent = new Intent(this, JiBaiTaoCanActivity.class);
            taocanIntent.putExtra("wish_name", wishName);
            taocanIntent.putExtra("missid", missId);
            // Request code 100 marks the JiBaiTaoCanActivity result that onActivityResult passes
            // on to the fragments.
            startActivityForResult(taocanIntent, 100);
        } else if (v == qingsuButton) {
            Intent qingsuIntent = new Intent(this, JiBaiQingSuActivity.class);
            qingsuIntent.putExtra("wish_name", wishName);
            qingsuIntent.putExtra("missid", missId);
            // Started without a result, so nothing from JiBaiQingSuActivity reaches
            // onActivityResult.
            startActivity(qingsuIntent);
        } else if (v == fashiButton) {
            MobclickAgent.onEvent(this, EventKeys.MIANHUAI_FASHI_CLICK);
            // Class.forName throws ClassNotFoundException when the web activity is absent from the
            // build; the catch logs it and no page opens. The same catch also covers a failing
            // startActivity.
            try {
                Class.forName("oms.mmc.fortunetelling.corelibrary.activity.WebActivity");
                String url = "https://shop.example/special/zhuanti/2735.html";
                Intent fashiIntent = new Intent();
                fashiIntent.putExtra("web_url", url);
                fashiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String cls = "oms.mmc.fortunetelling.corelibrary.activity.WebActivity";
                fashiIntent.setClassName(this, cls);
                startActivity(fashiIntent);
            } catch (Exception e) {
                com.velviria.core.log.LogUtil.error(e.getMessage());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MobclickAgent.onEvent(this, EventKeys.MIANHUAI_ENTER);

        setContentView(R.layout.jibai_mianhuai_activity);

        Intent data = getIntent();
        wishName = data.getStringExtra("wish_name");
        missId = data.getIntExtra("missid", 0);

        bottomTabLayout = (LinearLayout) findViewById(R.id.jibai_mianhuai_bottom_tab_lly);
        backButton = (ImageView) findViewById(R.id.main_top_left);
        topRightText = (TextView) findViewById(R.id.main_top_right);
        titleText = (TextView) findViewById(R.id.main_top_title);
        gongpingButton = (Button) findViewById(R.id.jibai_mianhuai_gongping);
        qingsuButton = (Button) findViewById(R.id.jibai_mianhuai_qingshu);
        fashiButton = (Button) findViewById(R.id.jibai_mianhuai_fashi);

        backButton.setOnClickListener(this);
        gongpingButton.setOnClickListener(this);
        qingsuButton.setOnClickListener(this);
        fashiButton.setOnClickListener(this);

        titleText.setText(R.string.jibai_mianhuai_hall);
        topRightText.setVisibility(View.GONE);

        // After recreation the fragment manager restores the fragment into the frame, so a new one
        // is created and added only when none is found; this avoids stacking a second copy.
        JiBaiMianHuaiFragment fragment = (JiBaiMianHuaiFragment) getSupportFragmentManager()
                .findFragmentById(R.id.siniantang_contentFrame);
        if (null == fragment) {
            fragment = JiBaiMianHuaiFragment.create(wishName, missId);
            FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.siniantang_contentFrame);
        }
        // The presenter is built on every onCreate, including when the fragment was restored
        // rather than newly created.
        TaoCanSync repository = TaoCanSync.getInstance(RequestManager.getInstance(),
                JiBaiDao.getInstance());
        presenter = new MianHuaiPresenter2(repository, fragment, missId);
    }
}
