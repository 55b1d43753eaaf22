package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a wish's detail page (WishItemFragment, argument "wish_data") over the wall. The page is
 * made by class name, so the wall works while the detail page is not in the build.
 */
final class WishItemClickListener implements AdapterView.OnItemClickListener {
    static final String DETAIL = "oms.mmc.fortunetelling.measuringtools.wishwall.WishItemFragment";
    final WishWallFragment fragment;

    WishItemClickListener(WishWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        args.putSerializable("wish_data", fragment.wishes.get(position));
        Fragment detail;
        try {
            detail = Fragment.instantiate(fragment.getActivity(), DETAIL, args);
        } catch (Fragment.InstantiationException e) {
            return;
        }
        fragment.showFragment(detail, "WishItemFragment");
    }
}
