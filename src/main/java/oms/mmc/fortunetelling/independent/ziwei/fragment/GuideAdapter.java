/*
 * Maps each guide position through showItems to a text in ziwei_plug_guide_texts, which is read
 * from resources once in the constructor. callback is read at every getView, so it must be set
 * before pages are built.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * One guide page per item of GuideFragment.showItems, its text from ziwei_plug_guide_texts.
 */
class GuideAdapter extends BaseAdapter {
    private final GuideFragment fragment;
    private final String[] texts;
    GuideItemCallback callback;

    GuideAdapter(GuideFragment fragment, Context context) {
        this.fragment = fragment;
        texts = context.getResources().getStringArray(R.array.ziwei_plug_guide_texts);
    }

    @Override
    public int getCount() {
        // With showItems {2, 0} there are two pages, the third text first and the first text
        // second.
        return fragment.showItems.length;
    }

    @Override
    public String getItem(int position) {
        return texts[fragment.showItems[position]];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new page is inflated on every call, and its tap action is whatever callback holds at
        // that moment; null gives it none.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziwei_plug_guide_layout, parent, false);
        ((TextView) view.findViewById(R.id.ziwei_plug_guide_text)).setText(getItem(position));
        view.setOnClickListener(callback);
        return view;
    }
}
