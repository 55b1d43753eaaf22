package oms.mmc.fortunetelling.independent.ziwei;

import android.view.View;

import oms.mmc.app.fragment.BaseFragment;

/**
 * Base of the 紫微 fragments without top and bottom bars; the page name is getStatName();
 * findViewById looks in the fragment's view.
 */
public abstract class BaseZiWeiFragment extends BaseFragment {

    public abstract String getStatName();

    public final View findViewById(int id) {
        return findViewById2(id);
    }

    @Override
    public String getPageName() {
        return getStatName();
    }
}
