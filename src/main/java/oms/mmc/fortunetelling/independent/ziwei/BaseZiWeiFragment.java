package oms.mmc.fortunetelling.independent.ziwei;

import android.view.View;

import oms.mmc.app.fragment.BaseFragment;

/**
 * Base of the 紫微 fragments without top and bottom bars; the page name is getStatName() (none by
 * default); findViewById looks in the fragment's view.
 */
public abstract class BaseZiWeiFragment extends BaseFragment {

    public String getStatName() {
        return null;
    }

    /** Title of the page where a pager shows it. */
    public String getTitle() {
        return null;
    }

    public final View findViewById(int id) {
        return findViewById2(id);
    }

    @Override
    public String getPageName() {
        return getStatName();
    }
}
