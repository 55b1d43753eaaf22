/*
 * Sets up the shared lingqian entry screen for the hdxlq variant. It fills in the top text and the
 * introduction and draws the hdxlq background over the base touch area, while the enter button
 * keeps whatever the base class gives it. Pressing enter, or a RESULT_OK return for request code
 * 10089, opens this package's PlayFragment.
 */
package oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.hdxlq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

public class EntryFragment extends oms.mmc.lingqian.fragment.EntryFragment {

    @Override
    protected void onTopTextReady(TextView textView) {
        textView.setText(R.string.hdxlq_app_name);
    }

    @Override
    protected void bindIntroduce(TextView introduce) {
        introduce.setText(R.string.hdxlq_huangdaxian_intro);
    }

    @Override
    protected void bindTouch(View touch) {
        // The base touch binding runs first, and only the background is replaced here.
        super.bindTouch(touch);
        touch.setBackgroundResource(R.drawable.hdxlq_main_bg);
    }

    @Override
    protected void onEnter() {
        showFragment(new PlayFragment(), null);
    }

    @Override
    public String getPageName() {
        return "HuangDaXianLingQian_Entry";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the entry screen as it
        // is.
        if (requestCode == 10089 && resultCode == Activity.RESULT_OK) {
            showFragment(new PlayFragment(), null);
        }
    }

}
