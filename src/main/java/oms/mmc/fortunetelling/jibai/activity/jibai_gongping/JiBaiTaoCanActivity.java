/*
 * Hosts the package screen. It reads wish_name and missid from the starting intent, sets up its
 * own title bar, and places one JiBaiTaoCanFragment page in a ViewPager with those two values as
 * the fragment's arguments. The back image finishes the activity, while a result is set only by
 * the fragment's finishWithPackage.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.adapter.FragmentAdapter;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.lingji.plug.R;

public class JiBaiTaoCanActivity extends BaseLingjiActivity implements View.OnClickListener {
    private TextView rightText;
    private ImageView backButton;
    private TextView titleText;
    private ViewPager viewPager;
    private String wishName;
    private int missId;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        initWindow();
        setContentView(R.layout.jibai_gongping_activity);
        setTopBarHidden(true); // the layout holds its own title bar
        Intent localIntent = getIntent();
        this.wishName = localIntent.getStringExtra("wish_name");
        // missid defaults to 0 when the caller did not supply it.
        this.missId = localIntent.getIntExtra("missid", 0);
        this.backButton = ((ImageView) findViewById(R.id.main_top_left));
        this.rightText = ((TextView) findViewById(R.id.main_top_right));
        this.titleText = ((TextView) findViewById(R.id.main_top_title));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.titleText.setText(R.string.jibai_gongpin_text);
        this.rightText.setVisibility(View.GONE);
        this.viewPager = ((ViewPager) findViewById(R.id.jibai_gongping_viewpager));
        FragmentAdapter fragmentTabAdapter = new FragmentAdapter(getSupportFragmentManager(), this);
        // paramBundle is reused as the fragment's argument bundle; the saved state is not needed
        // after super.onCreate.
        paramBundle = new Bundle();
        paramBundle.putString("wish_name", this.wishName);
        paramBundle.putInt("missid", this.missId);
        // The tag follows the android:switcher:<pager id>:<position> form that the support
        // FragmentPagerAdapter gives its pages, here for position 0.
        fragmentTabAdapter.add("android:switcher:" + this.viewPager.getId() + ":" + 0, JiBaiTaoCanFragment.class, paramBundle);
        fragmentTabAdapter.items.size();
        this.viewPager.setAdapter(fragmentTabAdapter);
        String[] arrayOfString = new String[1];
        arrayOfString[0] = getString(R.string.jibai_gongpin_taocan_text);
    }

    /**
     * This handler is empty; the back image is served by BackClickListener instead.
     */
    @Override
    public void onClick(View paramView) {
    }
}
