/*
 * Shows the professional chart fragment in a container built in code, and reloads that fragment
 * whenever the base activity asks for a person refresh.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.view.View;
import android.widget.FrameLayout;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.MingPanXiantianMingpanZhuanyeFragment;
import oms.mmc.lingji.plug.R;

/** 先天命盘: the professional chart of the current person. */
public class XiantianMingPanActivity extends BaseBaziActivity {
    private MingPanXiantianMingpanZhuanyeFragment page;

    @Override
    protected View createContentView() {
        FrameLayout frame = new FrameLayout(this);
        // The id lets the fragment transaction find this frame. The commit is asynchronous, so the
        // fragment is attached some time after the view is returned.
        frame.setId(R.id.eightcharacters_fragment_container);
        page = new MingPanXiantianMingpanZhuanyeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.eightcharacters_fragment_container, page).commit();
        return frame;
    }

    @Override
    public void refreshPersonInfo() {
        page.reload();
    }
}
