/*
 * Shows the information page: inflates its layout, connects two buttons to JinjiClickListener and
 * BianguaClickListener, and logs an analytics event on each onActivityCreated.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.lingji.plug.R;

/**
 * @category 资讯
 */
public class InfoFragment extends BaseFragment {


    @Override
    public final String getPageName() {
        return "ZhouYiYuCeDaShi_Info";
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null root, so the root view's own layout attributes are not turned into
        // layout params.
        return inflater.inflate(R.layout.zyyc_main_3, null);

    }

    @Override
    public final void onActivityCreated(Bundle view) {
        super.onActivityCreated(view);
        findViewById2(R.id.bt_zhanbu_jinji).setOnClickListener(new JinjiClickListener(this));
        findViewById2(R.id.bt_bengua_hugua_biangua).setOnClickListener(new BianguaClickListener(this));
        //友盟统计
        MobclickAgent.onEvent(getActivity(), "highincome_zhouyiyucedashi_analyse", "资讯");
    }

}
