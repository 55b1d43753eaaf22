/*
 * Fragment base whose root view is built, initialized and loaded on the first createContentView
 * only, then returned again on every later call.
 */
package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 根视图只创建一次的Fragment
 *
 */
public abstract class BaseStaticFragment extends BaseLingjiFragmentExtend {

    private View rootView;




    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = createRootView(inflater, container);
            if (rootView == null) {
                throw new NullPointerException("the root view should not be null");
            }
            initViews(rootView);
            onContentReady();
            loadData();
        } else {
            // A reused root is first detached from its old parent, since a view cannot have two
            // parents. initViews, onContentReady and loadData do not run again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


}
