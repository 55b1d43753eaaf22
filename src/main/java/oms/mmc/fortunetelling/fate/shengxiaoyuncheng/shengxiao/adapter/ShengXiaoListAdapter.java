/*
 * Pairs titles and contents by index, with each text as the single child of its title. getChild
 * trims the text and, in liuStyle, drops a leading copy of the title. The adapter keeps a
 * reference to the list view it serves, so expanding one group can collapse every other expanded
 * group in that view.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.view.ExpendListView;
import oms.mmc.lingji.plug.R;

/**
 * One group per title, its text as the only child; pairs go by position (titles may be fewer
 * than contents, the extra contents are not shown). Opening a group closes the others.
 */
public class ShengXiaoListAdapter extends BaseExpandableListAdapter {
    /**
     * Year and month pages: each text begins with its title (then a colon), which the child does not
     * repeat.
     */
    public boolean liuStyle;
    /** Overall page: the texts have no title in front and are shown whole (as without liuStyle). */
    public boolean zhengtiStyle;

    private final LayoutInflater inflater;
    private final ExpendListView listView;
    private final List<String> titles;
    private final List<String> contents;
    private final int zodiacId;

    public ShengXiaoListAdapter(Context context, ExpendListView listView, List<String> titles,
                                List<String> contents, int zodiacId) {
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.titles = titles;
        this.contents = contents;
        this.zodiacId = zodiacId;
    }

    @Override
    public int getGroupCount() {
        // Unmatched entries on either side are dropped; for example, 5 titles and 12 contents give
        // 5 groups.
        return Math.min(titles.size(), contents.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Trimming comes first, so leading spaces cannot stop the title match.
        String text = contents.get(groupPosition).trim();
        String title = titles.get(groupPosition);
        if (liuStyle && text.startsWith(title)) {
            // After the title, a run of full-width or ASCII colons and spaces is removed. For
            // example, the title "财运" and the text "财运：今年好" give "今年好". A text that does not start
            // with its title is shown whole.
            text = text.substring(title.length()).replaceFirst("^[：:\\s]+", "");
        }
        return text;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group with zodiacId 3 at position 2 gets id 3002. Ids stay unique per sign while there
        // are fewer than 1000 groups, and the long factor keeps the product from overflowing int.
        return zodiacId * 1000L + groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Each group has exactly one child, so reusing the group id keeps child ids unique as
        // well.
        return getGroupId(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused; only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sxyc_list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.sxyc_group_title)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sxyc_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.sxyc_item_content)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // The loop only reaches getGroupCount, so rows beyond the paired entries are never
        // touched.
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
    }
}
