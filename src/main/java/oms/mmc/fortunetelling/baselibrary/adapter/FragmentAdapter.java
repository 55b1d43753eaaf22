/*
 * Keeps Items of tag, class and arguments, appended by add. getItem builds a fresh fragment from
 * an Item through Fragment.instantiate. FragmentPagerAdapter asks getItem only when its manager
 * holds no fragment for that position.
 */
package oms.mmc.fortunetelling.baselibrary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager pages made from fragment classes: each page is its class instantiated with its arguments.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final Context context;
    /**
     * Public and changeable; edits made directly here skip notifyDataSetChanged.
     */
    public final List<Item> items = new ArrayList<Item>();

    public FragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /** One page; the tag names it as FragmentPagerAdapter would. */
    public void add(String tag, Class<?> clazz, Bundle args) {
        // Appends at the end, so a page's index is the order of the add calls.
        items.add(new Item(tag, clazz, args));
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Item item = items.get(position);
        // Fragment.instantiate needs a public no-argument constructor on the class and sets args
        // as the fragment's arguments.
        return Fragment.instantiate(context, item.clazz.getName(), item.args);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static final class Item {
        public final String tag;
        public final Class<?> clazz;
        public final Bundle args;

        Item(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }
}
