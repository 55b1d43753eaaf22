/*
 * Opens the screen that matches a tapped paid order, then closes the host activity. The tapped
 * row's position indexes fragment.orders, which OrderPayFragment and PayOrderCallback fill in the
 * same order as the adapter's rows. The order's importtype picks the target. Most values open a
 * plugin through PluginController by its package-style ID. score_charge opens the score screen
 * only for a signed-in user, and yiqiwen opens WebActivity.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.UserScoreActivity;
import oms.mmc.fortunetelling.corelibrary.activity.WebActivity;
import oms.mmc.fortunetelling.corelibrary.bean.GetOrderEntity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final OrderPayFragment fragment ;
	
	ItemClickListener(OrderPayFragment fragment) {
		this.fragment = fragment ;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position must index orders exactly as it indexes the adapter's rows, so both lists
		// have to be filled together.
		GetOrderEntity.DataEntity entity = fragment.orders.get(position);
		String importType = entity.getImporttype();
		String serverId = entity.getServerid();
		String serviceContentId = entity.getServicecontent();
		if ("dadefuyun".equals(importType)) {//大德福运
    		PluginController.openPlugin(fragment.getActivity(), "oms.mmc.fortunetelling.fate.fu");
    	} else if ("bazipaipan".equals(importType)) {//八字排盘
    		PluginController.openPlugin(fragment.getActivity(), "oms.mmc.fortunetelling.tradition_fate.eightcharacters");
    	} else if ("ziwei".equals(importType)) {//紫微排盘
    		PluginController.openPlugin(fragment.getActivity(), "oms.mmc.fortunetelling.independent.ziwei");
    	} else if ("yuncheng2014".equals(importType)) {//2014生肖运程
    		PluginController.openPlugin(fragment.getActivity(), "oms.mmc.fortunetelling.fate.shengxiaoyuncheng");
    	} else if ("zhouyiyaogua".equals(importType)) {//周易摇卦
        	PluginController.openPlugin(fragment.getActivity(), "oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi");
    	} else if ("bazihehun".equals(importType)) {//八字合婚
    		PluginController.openPlugin(fragment.getActivity(), "oms.mmc.fortunetelling.loverspair.bazihehun");
    	} else if ("score_charge".equals(importType)) {//充值
    		// Reads the user again rather than using fragment.userInfo, and stores the result back
    		// there, so a sign-in after the fragment loaded is seen here and by later paging
    		// requests.
    		UserManager manager = UserManager.getInstance();
    		fragment.userInfo = manager.getUserInfo();
    		if (fragment.userInfo == null) {
    			Toast.makeText(fragment.getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
    		} else {
    			Intent intent = new Intent(fragment.getActivity(), UserScoreActivity.class);
    			fragment.getActivity().startActivity(intent);
    		}
    	} else if ("yiqiwen".equals(importType)) { //易祈问测算
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            intent.putExtra("web_isyiqiwen", true);
            intent.putExtra("web_title", fragment.getActivity().getString(R.string.lingji_yiqiwen_title));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().startActivity(intent);
        } else if ("qifumingdeng".equals(importType)) { //祈福明灯
            PluginController.openPlugin(fragment.getActivity(), "oms.mmc.fortunetelling.qifumingdeng");
        } else if ("fortunebag".equals(importType)) {
            PluginController.openPlugin(fragment.getActivity(), "oms.mmc.FortuneBag.UI.Activity");
        }

        // Runs for every importtype, including unknown ones and the not-signed-in toast case, so a
        // tap closes the orders screen whenever the fragment is attached; isAdded keeps
        // getActivity() from being null here.
        if (fragment.isAdded()) {
        	fragment.getActivity().finish();
        }
	}
	
}
