/*
 * Shows the VIP package menu for one person and launches the name analysis, bazi or ziwei activity
 * when the matching row is tapped. The person id comes from the fragment arguments set by
 * UserManagerFragment or ListItemClickListener, and it is passed to each activity under the extra
 * key "personid".
 */
package oms.mmc.vippackage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;
import oms.mmc.vippackage.activity.BaziActivity;
import oms.mmc.vippackage.activity.NameAnalysisActivity;
import oms.mmc.vippackage.activity.ZiweiActivity;

/**
 * vip礼包主页
 * 
 * 
 */
public class VipPackageFragment extends BaseLingJiMMCFragment implements View.OnClickListener {
    private LinearLayout xingmingLayout;
    private LinearLayout baziLayout;
    private LinearLayout ziweiLayout;

    private String personId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        hideBottomBar(); // 隐藏底部Menu
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        xingmingLayout = (LinearLayout) view.findViewById(R.id.lingji_vip_xingming_layout);
        baziLayout = (LinearLayout) view.findViewById(R.id.lingji_vip_bazi_layout);
        ziweiLayout = (LinearLayout) view.findViewById(R.id.lingji_vip_ziwei_layout);

        xingmingLayout.setOnClickListener(this);
        baziLayout.setOnClickListener(this);
        ziweiLayout.setOnClickListener(this);

        // Arguments are required here; both callers in this package supply a bundle that contains
        // personId.
        personId = getArguments().getString("personId");
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lingji_vip_main_fragment_layout, null);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by reference against the views found in onViewCreated, and clicks on
        // any other view are ignored.
        if (v == xingmingLayout) {
            Intent intent = new Intent(getActivity(), NameAnalysisActivity.class);
            // The extra key is the lower-case personid, unlike the personId argument key, so the
            // receiving activities must read this exact spelling.
            intent.putExtra("personid", personId);
            startActivity(intent);

        } else if (v == baziLayout) {
            Intent intent = new Intent(getActivity(), BaziActivity.class);
            intent.putExtra("personid", personId);
            startActivity(intent);

        } else if (v == ziweiLayout) {
            Intent intent = new Intent(getActivity(), ZiweiActivity.class);
            intent.putExtra("personid", personId);
            startActivity(intent);

        }
    }

    @Override
    public final String getPageName() {
        return "VipPackageFragment";
    }
}
