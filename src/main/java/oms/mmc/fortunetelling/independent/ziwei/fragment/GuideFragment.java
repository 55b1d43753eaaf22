/*
 * Shows paged guide screens in a dialog over a host fragment, at most once for each set of pages.
 * showGuide checks a flag in shared preferences before it shows anything. The flag's key is the
 * page set written by Arrays.toString, so the key is "[1, 2]" for ITEMS_ONE_TWO. The flag is
 * stored before the dialog is shown, so a guide that fails to appear is still counted as shown.
 * onCreate reads the pages and the top flag from the arguments. onViewCreated puts the
 * GuideAdapter pages into a ViewFlow and shows the dot indicator only when there is more than one
 * page.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingji.plug.R.id;
import oms.mmc.lingji.plug.R.layout;
import oms.mmc.widget.viewflow.CircleFlowIndicator;
import oms.mmc.widget.viewflow.ViewFlow;

public class GuideFragment extends DialogFragment {
    public static final int[] ITEMS_ZERO = new int[]{0};
    public static final int[] ITEMS_ONE_TWO = new int[]{1, 2};
    public static final int[] ITEMS_THREE = new int[]{3};
    public static final int[] ITEMS_FOUR = new int[]{4};
    public static final int[] ITEMS_FIVE = new int[]{5};

    /**
     * Default page set, kept when the fragment has no arguments.
     */
    public static final int[] ITEMS_ALL = new int[]{0, 1, 2, 3, 4, 5};

    int[] showItems = ITEMS_ALL;
    boolean showTop = true;

    /**
     * Shows the guide pages of these items over the host fragment, the first time only.
     */
    public static void showGuide(Fragment host, int[] items) {
        SharedPreferences prefs = host.getActivity().getSharedPreferences("ziwei_guide", 0);
        String key = Arrays.toString(items);
        // The guide is skipped when its flag is already set or the host activity is finishing.
        if (prefs.getBoolean(key, false) || host.getActivity().isFinishing()) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        GuideFragment guide = new GuideFragment();
        Bundle args = new Bundle();
        args.putIntArray("show_items", items);
        args.putBoolean("show_top", true);
        guide.setArguments(args);
        // The preference key is also used as the fragment tag.
        guide.show(host.getChildFragmentManager(), key);
    }

    public static boolean isAutoDismiss() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout.ziwei_plug_guide_instruction, null);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.OMSMMCGuideDialog);
        Bundle agr = getArguments();
        // Without arguments, showItems stays ITEMS_ALL and showTop stays true.
        if (agr != null) {
            showItems = agr.getIntArray("show_items");
            showTop = agr.getBoolean("show_top");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewFlow viewflow = (ViewFlow) view.findViewById(id.viewflow);
        GuideAdapter instruct = new GuideAdapter(this, getActivity());
        // The side buffer is set to the adapter's page count, so every page is kept built.
        viewflow.setSideBuffer(instruct.getCount());
        instruct.callback = new GuideItemCallback(this);
        viewflow.setAdapter(instruct);

        CircleFlowIndicator indic = (CircleFlowIndicator) view.findViewById(id.viewflowindic);
        // A single page gets no indicator; the dots are hidden.
        if (showItems.length > 1) {
            Drawable gray = getResources().getDrawable(R.drawable.ziwei_plug_point_off);
            Drawable white = getResources().getDrawable(R.drawable.ziwei_plug_point_on);

            indic.activeDrawable = white;
            indic.inactiveDrawable = gray;
            viewflow.setFlowIndicator(indic);
        } else {
            indic.setVisibility(View.GONE);
        }
    }


}
