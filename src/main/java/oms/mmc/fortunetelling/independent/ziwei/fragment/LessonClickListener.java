/*
 * Keeps one lesson's title, group and position from the time its row was bound. On a tap it puts
 * them into a Bundle under "detail_title", "group_position" and "child_position" and opens
 * XueTangDetailFragment with it through FragmentDisplayActivity.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * Opens a lesson of 紫微学堂 on its own page (XueTangDetailFragment).
 */
class LessonClickListener implements View.OnClickListener {
    private final Context context;
    private final String title;
    private final int groupPosition, childPosition;

    LessonClickListener(Context context, String title, int groupPosition, int childPosition) {
        this.context = context;
        this.title = title;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("detail_title", title);
        args.putInt("group_position", groupPosition);
        args.putInt("child_position", childPosition);
        FragmentDisplayActivity.startFragment(context, XueTangDetailFragment.class, args);
    }
}
