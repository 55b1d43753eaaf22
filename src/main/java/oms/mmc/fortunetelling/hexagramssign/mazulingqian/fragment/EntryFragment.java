/*
 * Sets up the shared lingqian entry screen for the mzlq variant: the top text, the enter button
 * label, the introduction and the mzlq background over the base touch area. Pressing enter opens
 * this package's PlayFragment, and no activity result is handled here.
 */
package oms.mmc.fortunetelling.hexagramssign.mazulingqian.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

public class EntryFragment extends oms.mmc.lingqian.fragment.EntryFragment {

    @Override
    protected void onTopTextReady(TextView textView) {
        textView.setText(R.string.mzlq_app_name);
    }

    @Override
    protected void bindEnterButton(Button enter) {
        enter.setText(getString(R.string.mzlq_enter_measure));
    }

    @Override
    protected void bindIntroduce(TextView introduce) {
        introduce.setText(R.string.mzlq_guanyin_intro);
    }

    @Override
    protected void bindTouch(View touch) {
        // The base touch binding runs first, and then only the background is swapped.
        super.bindTouch(touch);
        touch.setBackgroundResource(R.drawable.mzlq_main_bg);
    }

    @Override
    protected void onEnter() {
        showFragment(new PlayFragment(), null);
    }

    @Override
    public String getPageName() {
        return "MaZuLingQian_Entry";
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
