/*
 * Screen that hosts the main fragment and wires it to its presenter. onCreate reuses the fragment
 * already in the content frame, or adds a new one. It then builds the TaoCanSync singleton from
 * the request manager and the DAO and hands both to JiBaiMainPresenter2.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.FragmentUtil;
import oms.mmc.lingji.plug.R;

public class JiBaiMainActivity extends FragmentActivity {

    private JiBaiMainPresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, EventKeys.JIBAI_MAIN);
        setContentView(R.layout.jibai_main_activity);

        // 配置Fragment
        JiBaiMainFragment mainFragment =
                (JiBaiMainFragment) getSupportFragmentManager().findFragmentById(R.id.siniantang_contentFrame);
        // After a recreation the fragment manager still holds the fragment, so a new one is added
        // only when the frame is empty.
        if (mainFragment == null) {
            mainFragment = JiBaiMainFragment.newInstance();
            FragmentUtil.replaceFragment(getSupportFragmentManager(),
                    mainFragment, R.id.siniantang_contentFrame);
        }

        // 配置MVP模式
        TaoCanSync sync;
        {
            // 准备
            RequestManager rm = RequestManager.getInstance();
            JiBaiDao jbd = JiBaiDao.getInstance();

            sync = TaoCanSync.getInstance(rm, jbd);
        }
        // Held only in this field. The fragment expects to receive its presenter through
        // setPresenter before its onActivityCreated calls presenter.onComplete.
        presenter = new JiBaiMainPresenter2(sync, mainFragment);
    }

}
