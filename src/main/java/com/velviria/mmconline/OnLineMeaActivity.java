/*
 * Hosts the online reading list screen by putting an OnLineMeaFragment into the shared frame
 * layout. It answers the MeaNavigator callbacks by naming the user manager, detail and hehun
 * activities and by opening web pages in WebBrowserActivity. Callers enter through start(), which
 * puts the web parameters into the intent. onCreate later hands that whole intent to the fragment,
 * and activity results go to the fragment after the base class has seen them.
 */
package com.velviria.mmconline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.web.WebIntentParams;

public class OnLineMeaActivity extends BaseFragmentActivity implements MeaNavigator {
    protected OnLineMeaFragment fragment;

    public static void start(Context context, WebIntentParams webParams) {
        // Any failure while building or starting the intent is printed and swallowed, so the
        // caller gets no sign that nothing opened.
        try {
            Intent intent = new Intent(context, OnLineMeaActivity.class);
            // Starting an activity from a non-Activity context, such as an application or service
            // context, needs a new task, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("com_velviria_web_intent_params", webParams);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Class<?> getUserManagerClass() {
        return OnLineUserManagerActivity.class;
    }

    @Override
    protected final void initCloseButton(Button leftButton) {
        // The left button does not close the screen: it shows the recover label, and its clicks go
        // to MeaRecoverClickListener.
        leftButton.setText(R.string.com_velviria_online_recover);
        leftButton.setOnClickListener(new MeaRecoverClickListener(this));
    }

    @Override
    protected final void initTitle(TextView titleView) {
        titleView.setText(R.string.com_velviria_online_title);
    }

    @Override
    public final void openWeb(WebIntentParams params) {
        WebBrowserActivity.startWithParams(this, params);
    }

    @Override
    public final Class<?> getDetailClass() {
        return OnLineMeaDetailActivity.class;
    }

    @Override
    public final Class<?> getHehunClass() {
        return OnLineMeaHehunActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is forwarded the result after the base class handles it.
        this.fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_velviria_frame_layout);
        setTopBarHidden(false);
        initTopBar();
        // With saved state the fragment manager has already re-added the old fragment, so it is
        // looked up by container id rather than added a second time.
        if (savedInstanceState == null) {
            this.fragment = OnLineMeaFragment.newInstance(getIntent());
            addFragment(R.id.com_velviria_frame_container, this.fragment);
        } else {
            this.fragment = (OnLineMeaFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.com_velviria_frame_container);
        }
    }
}
