/*
 * Lists the study topics in an expandable list. onCreate builds six groups: the titles come from
 * one array, and each group's children come from their own array, wrapped as ChildItems with a
 * selected flag. At most one child is selected at a time. selectedGroup and selectedChild track
 * it, with -1 meaning none. Clicking the selected child clears it, and clicking another child
 * moves the selection. Expanding a group collapses the others and clears any child selection.
 * getDetail maps a group and child to their text with the same group order used in onCreate.
 * onCreate must fill childItems before onContentReady attaches the adapter and clicks arrive.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiMMCFragment;
import oms.mmc.lingji.plug.R;

public class XueTangFragment extends BaseZiWeiMMCFragment implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupExpandListener {

	@Override
	protected final void onTopTextReady(TextView textView) {
		textView.setText(R.string.ziwei_plug_main_item_xuetang);
	}

	@Override
	public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ziwei_plug_activity_xuetang, null);
	}

	@Override
	public final String getStatName() {
		return "ziwei_xuetang";
	}

	// Returns the detail text of the given group and child, or null for an unknown group
	static String getDetail(XueTangFragment fragment, int groupPosition, int childPosition) {
		String[] detailArray;
		switch (groupPosition) {
		// The cases must stay in the order in which onCreate adds the child arrays: base, zhuxing,
		// fuxing, yixing, fugui, pinjian.
		case 0:
			detailArray = fragment.getResources().getStringArray(R.array.ziwei_plug_base_detail);
			break;
		case 1:
			detailArray = fragment.getResources().getStringArray(R.array.ziwei_plug_zhuxing_detail);
			break;
		case 2:
			detailArray = fragment.getResources().getStringArray(R.array.ziwei_plug_fuxing_detail);
			break;
		case 3:
			detailArray = fragment.getResources().getStringArray(R.array.ziwei_plug_yixing_detail);
			break;
		case 4:
			detailArray = fragment.getResources().getStringArray(R.array.ziwei_plug_fugui_detail);
			break;
		case 5:
			detailArray = fragment.getResources().getStringArray(R.array.ziwei_plug_pinjian_detail);
			break;
		default:
			return null;
		}
		// childPosition must be within the array, otherwise ArrayIndexOutOfBoundsException is
		// thrown.
		return detailArray[childPosition];
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groupTitles = getResources().getStringArray(R.array.ziwei_plug_xuetang_group_title);
		// The list index is the group position. Index 0 holds the base children and index 5 the
		// pinjian children.
		childItems = new ArrayList<ChildItem[]>();
		childItems.add(createItems(getResources().getStringArray(R.array.ziwei_plug_xuetang_child_base)));
		childItems.add(createItems(getResources().getStringArray(R.array.ziwei_plug_xuetang_child_zhuxing)));
		childItems.add(createItems(getResources().getStringArray(R.array.ziwei_plug_xuetang_child_fuxing)));
		childItems.add(createItems(getResources().getStringArray(R.array.ziwei_plug_xuetang_child_yixing)));
		childItems.add(createItems(getResources().getStringArray(R.array.ziwei_plug_xuetang_child_fugui)));
		childItems.add(createItems(getResources().getStringArray(R.array.ziwei_plug_xuetang_child_pinjian)));

		MobclickAgent.onEvent(getActivity(), EventKeys.EVENT_ZIWEI, EventKeys.LABEL_XUETANG);
	}

	@Override
	protected final void onContentReady() {
		// The adapter gets this fragment, so it can read groupTitles and childItems built in
		// onCreate.
		groupAdapter = new GroupAdapter(this, getActivity());
		expandableListView = (ExpandableListView) findViewById2(R.id.xuetang_expandablelist_view);
		expandableListView.setAdapter(groupAdapter);
		expandableListView.setOnGroupExpandListener(this);
		expandableListView.setOnChildClickListener(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		ChildItem[] items = childItems.get(groupPosition);
		ChildItem item = items[childPosition];
		// Clicking the selected child again deselects it. For example, with (1,4) selected,
		// clicking (1,4) leaves both indexes at -1.
		if (groupPosition == selectedGroup && childPosition == selectedChild) {
			item.selected = false;
			selectedChild = -1;
			selectedGroup = -1;
			groupAdapter.notifyDataSetChanged();
		} else {
			// The new item is marked first and the old one cleared after. With (1,2) selected,
			// clicking (1,4) sets (1,4), clears (1,2), and records (1,4).
			item.selected = true;
			// selectedChild is never set without selectedGroup, so checking both guards the
			// lookup.
			if (selectedChild != -1 && selectedGroup != -1) {
				items = childItems.get(selectedGroup);
				item = items[selectedChild];
				item.selected = false;
			}
			selectedChild = childPosition;
			selectedGroup = groupPosition;
			groupAdapter.notifyDataSetChanged();
		}
		// Always consumes the click.
		return true;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Expanding the group already recorded as selected clears the state. Expanding group 2
		// records 2; collapsing it and expanding it again resets to -1; a third expansion records
		// 2 again.
		if (groupPosition == selectedGroup) {
			if (selectedChild != -1) {
				ChildItem[] items = childItems.get(selectedGroup);
				ChildItem item = items[selectedChild];
				item.selected = false;
				groupAdapter.notifyDataSetChanged();
			}
			selectedGroup = -1;
			selectedChild = -1;
		} else {
			// Collapses every other group, so only the group just expanded stays open.
			for (int i = 0; i < childItems.size(); i++) {
				if (i != groupPosition) {
					expandableListView.collapseGroup(i);
				}
			}
			// A child selected in another group is cleared before this group becomes the selected
			// one.
			if (selectedChild != -1) {
				ChildItem[] items = childItems.get(selectedGroup);
				ChildItem item = items[selectedChild];
				item.selected = false;
				groupAdapter.notifyDataSetChanged();
			}

			selectedGroup = groupPosition;
			selectedChild = -1;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private ExpandableListView expandableListView = null;
	/**
	 * -1 in either field means nothing is selected. The two are always updated together.
	 */
	private int selectedGroup = -1, selectedChild = -1;
	private GroupAdapter groupAdapter;
	String[] groupTitles = null;
	List<ChildItem[]> childItems = null;
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Makes one unselected ChildItem per string, in the same order. An empty array gives an empty
	 * group.
	 */
	private ChildItem[] createItems(String[] strings) {
		ChildItem items[] = new ChildItem[strings.length];
		for (int i = 0; i < strings.length; i++) {
			items[i] = new ChildItem(this, strings[i]);
		}
		return items;
	}

}
