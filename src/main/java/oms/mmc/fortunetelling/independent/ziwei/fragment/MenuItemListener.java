/*
 * A link inside analysis text. A tap opens XueTangDetailFragment with the same Bundle keys that
 * LessonClickListener uses, section going to "group_position" and index to "child_position", so
 * the link opens the same page as tapping that lesson in 紫微学堂.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * A link from an analysis to a lesson of 紫微学堂 (section = group, index = lesson in it).
 */
class MenuItemListener extends ClickableSpan {
    private final MingPanAnalysisFragment fragment;
    private final String title;
    private final int section, index;

    MenuItemListener(MingPanAnalysisFragment fragment, String title, int section, int index) {
        this.fragment = fragment;
        this.title = title;
        this.section = section;
        this.index = index;
    }

    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putString("detail_title", title);
        args.putInt("group_position", section);
        args.putInt("child_position", index);
        // The page is started from the analysis fragment's activity.
        FragmentDisplayActivity.startFragment(fragment.getActivity(), XueTangDetailFragment.class, args);
    }
}
