/*
 * Sets up the shared lingqian entry screen for the gylq variant. The base class calls these hooks
 * to fill in the top text, the enter button label and the introduction, and this class draws the
 * gylq background over the base touch area. Pressing enter opens this package's PlayFragment, and
 * so does a RESULT_OK return for request code 10089.
 */
package oms.mmc.fortunetelling.hexagramssign.guanyinlingqian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

public class EntryFragment extends oms.mmc.lingqian.fragment.EntryFragment {

    @Override
    protected void onTopTextReady(TextView textView) {
        textView.setText(R.string.gylq_app_name);
    }

    @Override
    protected void bindEnterButton(Button enter) {
        enter.setText(getString(R.string.gylq_enter_measure));
    }

    @Override
    protected void bindIntroduce(TextView introduce) {
        introduce.setText(R.string.gylq_guanyin_intro);
    }

    @Override
    protected void bindTouch(View touch) {
        // super runs first, so the base class's touch binding is kept and only the background is
        // replaced afterwards.
        super.bindTouch(touch);
        touch.setBackgroundResource(R.drawable.gylq_main_bg);
    }

    @Override
    protected void onEnter() {
        showFragment(new PlayFragment(), null);
    }

    @Override
    public String getPageName() {
        return "GuanYinLingQian_Entry";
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
        // Both conditions must hold. Any other request code, or a result other than RESULT_OK,
        // leaves the entry screen showing.
        if (requestCode == 10089 && resultCode == Activity.RESULT_OK) {
            showFragment(new PlayFragment(), null);
        }
    }

}
