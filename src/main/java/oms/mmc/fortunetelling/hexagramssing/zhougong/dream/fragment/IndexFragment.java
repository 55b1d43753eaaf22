/*
 * Builds the opening page: a title, a partly transparent main panel and a start button whose taps
 * go to CesuanClickListener with this fragment.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

// Opening fragment
public class IndexFragment extends BaseLingJiMMCFragment {
    private LinearLayout indexLayout;// 主界面
    private Button cesuanButton;
    private View rootView;

    @Override
    public String getPageName() {
        return "TheDukeofZhou_Index";
    }

    @Override
    protected void onTopTextReady(TextView top_text) {
        super.onTopTextReady(top_text);
        top_text.setText(getActivity().getResources().getString(R.string.dream_app_name));
        top_text.setVisibility(View.VISIBLE);
    }

    @Override
    public View createContentView( LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dream_index_fragment_layout, null);
        cesuanButton = (Button) rootView.findViewById(R.id.cesuan_button_main);
        cesuanButton.setOnClickListener(new CesuanClickListener(this));
        indexLayout = (LinearLayout) rootView.findViewById(R.id.index_layout_main);
        // Alpha runs from 0 to 255, so 200 leaves the panel background about 78 percent opaque;
        // the layout must give index_layout_main a background, or getBackground returns null and
        // this call throws.
        indexLayout.getBackground().setAlpha(200);
        return rootView;
    }

}
