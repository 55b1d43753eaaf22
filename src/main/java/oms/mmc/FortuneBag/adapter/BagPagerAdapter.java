/*
 * Gives a pager one detail fragment per bag image. Each fragment receives its image resource id
 * and message through an arguments bundle.
 */
package oms.mmc.FortuneBag.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import oms.mmc.FortuneBag.UI.Fragment.BagDetailFragment;

public final class BagPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;
    private String[] messages;
    private int[] imageIds;
    private Context context;

    public BagPagerAdapter(FragmentManager fm, Context context, int pageCount, int[] imageIds, String[] messages) {
        super(fm);
        this.context = context;
        this.pageCount = pageCount;
        this.imageIds = imageIds;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // The page count comes from the image array length, not from pageCount. The messages array
        // must be at least as long, or getItem throws for the extra positions.
        return imageIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        android.support.v4.app.Fragment fragment = new BagDetailFragment();
        Bundle bundle = new Bundle();
        // These two keys are the names the detail fragment must read its arguments under.
        bundle.putInt("bagImageImageId", imageIds[position]);
        bundle.putString("bagMessages", messages[position]);
        fragment.setArguments(bundle);
        return fragment;
    }
}
