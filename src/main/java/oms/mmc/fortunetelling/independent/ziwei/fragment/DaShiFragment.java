/*
 * Master-edition intro page: sets the top title and the intro text, and shows a right-hand top
 * button whose clicks go to DaShiRightButtonListener. Each time the content view is created, an
 * analytics event is logged. The base class calls the three ready hooks; this class only fills in
 * what each one shows.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiMMCFragment;
import oms.mmc.lingji.plug.R.id;
import oms.mmc.lingji.plug.R.layout;
import oms.mmc.lingji.plug.R.string;

public class DaShiFragment extends BaseZiWeiMMCFragment {

    @Override
    protected final void onTopTextReady(TextView title) {
        title.setText(string.ziwei_plug_main_item_dashi);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The event is sent on every content view creation, so recreating the view counts again.
        MobclickAgent.onEvent(getActivity(), EventKeys.EVENT_ZIWEI, EventKeys.LABEL_DASHI); // 友盟事件統計

        View view = inflater.inflate(layout.ziwei_plug_activity_dashi, null);
        return view;
    }

    @Override
    protected final void onRightButtonReady(Button btn_right) {
        btn_right.setText(string.ziwei_plug_analysis_top_right_btn_title);
        btn_right.setVisibility(View.VISIBLE);
        // The right button is hidden unless this hook makes it visible.
        btn_right.setOnClickListener(new DaShiRightButtonListener(this));
    }

    @Override
    protected final void onContentReady() {
        TextView text = (TextView) findViewById(id.analysis_info_data_txt);
        text.setText(string.ziwei_plug_dashi_info);
    }

    @Override
    public final String getStatName() {
        return "ziwei_dashi";
    }
}
