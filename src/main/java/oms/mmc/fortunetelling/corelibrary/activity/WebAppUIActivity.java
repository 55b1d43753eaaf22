package oms.mmc.fortunetelling.corelibrary.activity;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;
import oms.mmc.fortunetelling.corelibrary.fragment.web.WebAppFragment;

/**
 * A web app page opened from another one (its url is the intent's data), with the share button.
 */
public class WebAppUIActivity extends BaseContainerActivity {

    @Override
    public BaseFragment getMainFragment() {
        return WebAppFragment.newInstance(getIntent().getData().toString(), 0, null);
    }
}
