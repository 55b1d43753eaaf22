/*
 * Base fragment that reports page views to Umeng analytics, starting a page in onResume and ending
 * it in onPause under the name from getPageName. Custom events go through an ActivityEventTracker,
 * whose activity is set in onCreate. onKeyDown and handleActivityResult are hooks for a host
 * activity to call; onKeyDown returns false unless a subclass handles the key.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import app.base.ActivityEventTracker;

public class BaseFragment extends Fragment {

    /**
     * Its activity stays null until onCreate, so events sent earlier carry a null activity.
     */
    public ActivityEventTracker eventTracker = new ActivityEventTracker();

    public void onEvent(Object eventLabel) {
        this.eventTracker.onEvent(eventLabel);
    }
    public void onEventBegin(Object eventId) {
        this.eventTracker.onEventBegin(eventId);
    }
    public void onEventEnd(Object eventId) {
        this.eventTracker.onEventEnd(eventId);
    }


    public View findViewById2(int id) {
        // Returns null instead of throwing when the view has not been created yet or has already
        // been destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventTracker.activity = getActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    public String getPageName(){
    	return null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Results that a host activity hands on to this fragment.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
