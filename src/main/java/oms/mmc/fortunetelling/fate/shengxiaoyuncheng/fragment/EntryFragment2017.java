/*
 * Entry screen with twelve zodiac tiles and a master tile. Inflating the layout binds each tile
 * and sends every tap to onClick. A zodiac tap opens the result screen, hosted by
 * FragmentDisplayActivity, with a numeric zodiac id and the 2016 flag off. The master tile opens
 * the master page instead. Both paths pass on the launch_class extra taken from the hosting
 * activity's intent.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.lingji.plug.R;

public class EntryFragment2017
    extends BaseLingJiMMCFragment
    implements View.OnClickListener {


    @Override
    public final String getPageName() {
        return "ShengXiaoYunCheng_Entry";
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The master tile is handled apart from the twelve zodiac tiles because it leads to a
     * different page and carries no zodiac id.
     */
    private LinearLayout masterLayout;
    private LinearLayout mouseLayout;
    private LinearLayout cowLayout;
    private LinearLayout tigerLayout;
    private LinearLayout rabbitLayout;
    private LinearLayout dragonLayout;
    private LinearLayout snakeLayout;
    private LinearLayout horseLayout;
    private LinearLayout sheepLayout;
    private LinearLayout monkeyLayout;
    private LinearLayout chickenLayout;
    private LinearLayout dogLayout;
    private LinearLayout pigLayout;

    @Override
    protected final void onTopTextReady(final TextView textView) {
        super.onTopTextReady(textView);
        textView.setText(R.string.app_2017_name);
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // No parent is given, so the inflater does not apply the root's layout attributes.
        View view = inflater.inflate(R.layout.sxyc_fragment_entry_2017, null);
        masterLayout = (LinearLayout) view.findViewById(R.id.master);
        mouseLayout = (LinearLayout) view.findViewById(R.id.layout_mouse);
        cowLayout = (LinearLayout) view.findViewById(R.id.layout_cow);
        tigerLayout = (LinearLayout) view.findViewById(R.id.layout_tiger);
        rabbitLayout = (LinearLayout) view.findViewById(R.id.layout_rabbit);
        dragonLayout = (LinearLayout) view.findViewById(R.id.layout_dragon);
        snakeLayout = (LinearLayout) view.findViewById(R.id.layout_snake);
        horseLayout = (LinearLayout) view.findViewById(R.id.layout_horse);
        sheepLayout = (LinearLayout) view.findViewById(R.id.layout_sheep);
        monkeyLayout = (LinearLayout) view.findViewById(R.id.layout_monkey);
        chickenLayout = (LinearLayout) view.findViewById(R.id.layout_chicken);
        dogLayout = (LinearLayout) view.findViewById(R.id.layout_dog);
        pigLayout = (LinearLayout) view.findViewById(R.id.layout_pig);
        // All thirteen tiles share this fragment as their listener, and onClick tells them apart
        // by comparing the view with these fields, so every registered tile needs a matching
        // branch there.
        mouseLayout.setOnClickListener(this);
        cowLayout.setOnClickListener(this);
        tigerLayout.setOnClickListener(this);
        rabbitLayout.setOnClickListener(this);
        dragonLayout.setOnClickListener(this);
        snakeLayout.setOnClickListener(this);
        horseLayout.setOnClickListener(this);
        sheepLayout.setOnClickListener(this);
        monkeyLayout.setOnClickListener(this);
        chickenLayout.setOnClickListener(this);
        dogLayout.setOnClickListener(this);
        pigLayout.setOnClickListener(this);
        masterLayout.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        // The result intent is built around this bundle before the tapped tile is identified; the
        // branches below add the year flag and the zodiac id to it afterwards.
        Bundle bundle = new Bundle();
        Intent resultIntent = FragmentDisplayActivity.newIntent(getActivity(), ShengXiaoResultFragment2017.class,
                bundle);
        // Passes on whatever launch_class the hosting activity was started with; if that extra is
        // missing, null is passed.
        resultIntent.putExtra("launch_class", getActivity().getIntent().getStringExtra("launch_class"));
        // Entry always opens the 2017 side, which matches the result screen's default of false for
        // IS2016YEAR and its first tab.
        bundle.putBoolean("IS2016YEAR",false);
        // A master tap builds its own intent with an empty bundle and returns early, so the result
        // intent prepared above is never started.
        if (v == masterLayout) {
            Bundle b = new Bundle();
            Intent masterIntent = FragmentDisplayActivity.newIntent(getActivity(), ShengXiaoMasterFragment2017.class,
                    b);
            masterIntent.putExtra("launch_class", getActivity().getIntent().getStringExtra("launch_class"));
            startActivity(masterIntent);
            return;
        } else if (v == monkeyLayout) {
            bundle.putInt("SEHGXIAOID", 1);
        } else if (v == chickenLayout) {
            bundle.putInt("SEHGXIAOID", 12);
        } else if (v == dogLayout) {
            bundle.putInt("SEHGXIAOID", 11);
        } else if (v == pigLayout) {
            bundle.putInt("SEHGXIAOID", 10);
        } else if (v == mouseLayout) {
            bundle.putInt("SEHGXIAOID", 9);
        } else if (v == cowLayout) {
            bundle.putInt("SEHGXIAOID", 8);
        } else if (v == tigerLayout) {
            bundle.putInt("SEHGXIAOID", 7);
        } else if (v == rabbitLayout) {
            bundle.putInt("SEHGXIAOID", 6);
        } else if (v == dragonLayout) {
            bundle.putInt("SEHGXIAOID", 5);
        } else if (v == snakeLayout) {
            bundle.putInt("SEHGXIAOID", 4);
        } else if (v == horseLayout) {
            bundle.putInt("SEHGXIAOID", 3);
        } else if (v == sheepLayout) {
            bundle.putInt("SEHGXIAOID", 2);
        }
        // A view that matches no branch still starts the result screen, but without SEHGXIAOID;
        // the result screen then reads 0 and titles itself with the app name.
        startActivity(resultIntent);
    }
}
