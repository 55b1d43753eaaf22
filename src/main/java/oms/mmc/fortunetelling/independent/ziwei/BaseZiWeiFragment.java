package oms.mmc.fortunetelling.independent.ziwei;

import oms.mmc.app.fragment.BaseFragment;

/**
 * Base of the 紫微 fragments without top and bottom bars; the page name is getStatName().
 */
public abstract class BaseZiWeiFragment extends BaseFragment {

    public abstract String getStatName();

    @Override
    public String getPageName() {
        return getStatName();
    }
}
