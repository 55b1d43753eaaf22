package oms.mmc.fortunetelling.independent.ziwei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.app.fragment.BaseMMCFragment;

/**
 * Base of the 紫微 fragments with top and bottom bars: the content comes from
 * onCreateContentView; the page name is getStatName(); findViewById looks in the content.
 */
public abstract class BaseZiWeiMMCFragment extends BaseMMCFragment {

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract String getStatName();

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public final View findViewById(int id) {
        return findViewById2(id);
    }

    @Override
    public String getPageName() {
        return getStatName();
    }
}
