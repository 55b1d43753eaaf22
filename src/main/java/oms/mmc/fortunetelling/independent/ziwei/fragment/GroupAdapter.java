/*
 * Feeds an expandable list straight from XueTangFragment: groupTitles gives the groups and
 * childItems holds one ChildItem array per group. Counts, titles and selected flags are read live
 * at every call, so the list only shows a change to those arrays or flags once it is told its data
 * changed. Each lesson row is bound to a new LessonClickListener that carries that row's title and
 * positions.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * The groups of 紫微学堂 and their lessons; the selected lesson shows its text under its title, and a
 * tap on that text opens the lesson on its own page.
 */
class GroupAdapter extends BaseExpandableListAdapter {
    private final XueTangFragment fragment;
    private final LayoutInflater inflater;

    GroupAdapter(XueTangFragment fragment, Context context) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // childItems needs an array at every index below this count, or getChildrenCount fails on
        // the missing group.
        return fragment.groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return fragment.childItems.get(groupPosition).length;
    }

    @Override
    public String getGroup(int groupPosition) {
        return fragment.groupTitles[groupPosition];
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        return fragment.childItems.get(groupPosition)[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (child 0 of every group has id 0), so they stay stable only
        // while groups and lessons keep their order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The cast holds only because the group layout's root is a TextView; a recycled
        // convertView is reused as it is.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.ziwei_plug_xuetang_group_item, parent, false));
        view.setText(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.ziwei_plug_xuetang_child_item, parent, false);
        ChildItem item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.xuetang_child_title)).setText(item.title);
        TextView detail = (TextView) view.findViewById(R.id.xuetang_child_detail);
        // Only a selected lesson fetches its text; others get null and are hidden, so a recycled
        // row never keeps another lesson's text.
        detail.setText(item.selected ? XueTangFragment.getDetail(fragment, groupPosition, childPosition) : null);
        detail.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // A new listener replaces the recycled row's one on every bind, so a tap opens the lesson
        // now at this position.
        detail.setOnClickListener(new LessonClickListener(parent.getContext(), item.title, groupPosition, childPosition));
        return view;
    }
}
