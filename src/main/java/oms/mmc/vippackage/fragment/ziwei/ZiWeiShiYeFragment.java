package oms.mmc.vippackage.fragment.ziwei;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * The career page of the VIP 紫微 reading: 官禄 by its stars (role and trades), the key of its
 * branch, and this year's 官禄 with the year's 四化.
 */
public class ZiWeiShiYeFragment extends ZiWeiPageFragment {
    private TextView shiyeText;

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_vip_ziwei_shiye_fragment_layout, container, false);
    }

    @Override
    protected final void initViews(View view) {
        shiyeText = (TextView) view.findViewById(R.id.lingji_vip_ziwei_shiyeText);
    }

    @Override
    final void showReading() {
        int guanlu = natal(GUANLU);
        shiyeText.setText(palace(GUANLU, guanlu) + getString(R.string.lingji_vip_ziwei_role,
                texts(R.array.ziwei_plug_star_role, guanlu, "、")) + texts(R.array.ziwei_plug_star_career, guanlu, "")
                + getResources().getStringArray(R.array.ziwei_plug_juese_secret)[guanlu] + "\n"
                + yearReading(GUANLU, R.array.lingji_vip_ziwei_sihua_career));
    }
}
