/*
 * Hosts a single fragment supplied by a subclass and forwards activity results to fragments.
 * onCreate sets the container layout, hides the root view of the inherited title bar, then places
 * the result of getMainFragment() into main_container, tagged with the fragment's class name; a
 * null result leaves the container empty. onActivityResult passes each result to whatever
 * BaseFragment sits in main_container and then in menu_container.
 */
package oms.mmc.fortunetelling.baselibrary.container;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.R;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;

/**
 * 这个Activity作为一个容器使用
 */
public abstract class BaseContainerActivity extends BaseLingjiActivity {

    public abstract BaseFragment getMainFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_plug_container_layout);
        titleBar.rootView.setVisibility(View.GONE);
        BaseFragment fragment = getMainFragment();
        if (fragment != null) {
            String name = fragment.getClass().getName();
            // replace drops any fragment already in main_container. commit only schedules the
            // change, so the fragment is not yet attached when onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment, name).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager manager = getSupportFragmentManager();
        BaseFragment f = (BaseFragment) manager.findFragmentById(R.id.main_container);
        if (f != null) {
            f.handleActivityResult(requestCode, resultCode, data);
        }

        f = (BaseFragment) manager.findFragmentById(R.id.menu_container);
        if (f != null) {
            f.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
