/*
 * AppCompat counterpart of the plain base activity, with a package-private tracker. onCreate ties
 * the tracker to this activity and signals app start to PushAgent, and the event methods forward
 * to the tracker. Pause and resume close and open a MobclickAgent page named by the local class
 * name.
 */
package oms.mmc.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import app.base.ActivityEventTracker;

/**
 * 带友盟统计和推送的基础Activity
 */
public class BaseCompatActivity extends AppCompatActivity {
    ActivityEventTracker analytics = new ActivityEventTracker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any lifecycle report, since onPause and onResume hand analytics.activity to
        // MobclickAgent.
        analytics.activity = this;
        PushAgent.getInstance(this).onAppStart();
    }

    public void onEvent(Object action) {
        analytics.onEvent(action);
    }

    public void onEventBegin(Object action) {
        analytics.onEventBegin(action);
    }

    public void onEventEnd(Object action) {
        analytics.onEventEnd(action);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(analytics.activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(analytics.activity);
    }

}
