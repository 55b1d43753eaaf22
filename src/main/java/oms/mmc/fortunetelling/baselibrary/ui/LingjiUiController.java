/*
 * Static helpers for shared page UI: building the bottom bar, pushing a fragment into the main
 * container with slide animations, and sending share content. setupBottomBar fills the bar with
 * three buttons whose click listeners forward to a LingjiActionListener, and the share button also
 * carries the ShareCallback. shareContent fills a ShareParams, applying defaults for a missing
 * title, text and link, then starts the share.
 */
package oms.mmc.fortunetelling.baselibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.velviria.core.share.ShareHelper;
import com.velviria.core.share.callback.ShareCallback;
import com.velviria.core.share.model.ShareParams;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.R;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.widget.MMCBottomBarView;

public final class LingjiUiController {
	/**
	 * 设置底部导航
	 * @param context 上下文
	 * @param pageName 页面名称
	 * @param bottomBarView 底部导航
	 * @param isShowYunFu 是否显示运符项
	 * @param listener 点击回调
	 * @param shareCallback 分享回调
	 */
	public static void setupBottomBar(Context context,String pageName, MMCBottomBarView bottomBarView, boolean isShowYunFu, LingjiActionListener listener, ShareCallback shareCallback) {
		// A null bar or a null context logs and returns without touching the bar. The context is
		// needed below to read resources.
		if (bottomBarView == null) {
			AppConfig.logError("LingjiUicontroller setupBottomBarView is null~");
			return;
		}
		if(context == null){
			AppConfig.logError("LingjiUicontroller context is null~");
			return;
		}
		// The more item is turned off and up to five items are allowed, while this method adds
		// exactly three.
		bottomBarView.setEnableShowMoreItem(false);
		bottomBarView.setMaxBottomBarItem(5);

		Button btnShare = bottomBarView.getInflaterBottomBarItem();
		btnShare.setText(R.string.lingji_bottom_bar_share);

		Resources res = context.getResources();
		btnShare.setTextColor(res.getColor(R.color.lingji_bottom_text_color));
		btnShare.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lingji_bottom_bar_share, 0, 0);
		// Without a listener the button is still added but does nothing when clicked. The same
		// rule holds for each button below.
		if (listener != null) {
			btnShare.setOnClickListener(new ShareClickListener(listener, shareCallback, context, pageName));
		}
		bottomBarView.addBottomBarItem(btnShare);

		// The middle slot gets either the yunfu button or the ziwei button, never both, so the bar
		// always reads share, middle button, info.
		if (isShowYunFu) {
			Button btnYun = bottomBarView.getInflaterBottomBarItem();
			btnYun.setText(R.string.lingji_bottom_bar_yunfu);
			btnYun.setTextColor(res.getColor(R.color.lingji_bottom_text_color));
			btnYun.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lingji_bottom_bar_fuyun, 0, 0);
			if (listener != null) {
				btnYun.setOnClickListener(new YunfuClickListener(listener, context, pageName));
			}
			bottomBarView.addBottomBarItem(btnYun);
		} else {
			Button btnZiwei = bottomBarView.getInflaterBottomBarItem();
			btnZiwei.setText(R.string.lingji_bottom_bar_ziwei);
			btnZiwei.setTextColor(res.getColor(R.color.lingji_bottom_text_color));
			btnZiwei.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lingji_bottom_bar_ziwei, 0, 0);
			if (listener != null) {
				btnZiwei.setOnClickListener(new ZiweiClickListener(listener, context));
			}
			bottomBarView.addBottomBarItem(btnZiwei);
		}

		Button btnInfo = bottomBarView.getInflaterBottomBarItem();
		btnInfo.setText(R.string.lingji_bottom_bar_infomation);
		btnInfo.setTextColor(res.getColor(R.color.lingji_bottom_text_color));
		btnInfo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lingji_bottom_bar_info, 0, 0);
		if (listener != null) {
			btnInfo.setOnClickListener(new InfoClickListener(listener, context, pageName));
		}
		bottomBarView.addBottomBarItem(btnInfo);
	}

	/**
	 * 添加一个Fragment
	 * @param fm 宿主Activity
	 * @param toFragment 要添加的Fragment
	 * @param tag 回退栈名称
	 */
	public static void addFragment(FragmentActivity fm, Fragment toFragment, String tag) {
		// The fragment is added on top of what main_container already holds and goes on the back
		// stack under tag, so Back pops it with the exit animations. commitAllowingStateLoss lets
		// this run after the activity state is saved, but the change can then be lost on restore.
		fm.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.lingji_right_in,
						R.anim.lingji_stay,
						R.anim.lingji_stay,
						R.anim.lingji_left_out)
				.add(R.id.main_container, toFragment)
				.addToBackStack(tag)
				.commitAllowingStateLoss();
	}

	/**
	 * 分享内容
	 * @param activity 分享的activity
	 * @param title 标题
	 * @param text 内容
	 * @param path 分享应用的链接
	 * @param defLogo 分享的LOGO
	 * @param viewForSharePic 需要生成图片的view
	 * @param shareType 指定分享的类型，0 为默认的
	 */
	public static void shareContent(Activity activity, String title, String text, String path, Bitmap defLogo, View viewForSharePic, int shareType) {
		ShareHelper.init(activity); // 初始化分享

		ShareParams shareData = new ShareParams();

		// Empty or null title and text fall back to app strings. The values shared are the ones
		// after this fallback.
		if (StringUtils.isEmpty(title)) {
			title = activity.getString(R.string.lingji_app_name);
		}
		shareData.title = title;

		if (StringUtils.isEmpty(text)) {
			text = activity.getString(R.string.lingji_share_default_text);
		}
		shareData.text = text;

		// Logo
		if (defLogo != null) {
			// Only non-null values are copied here and for the view below, so null keeps the
			// ShareParams default.
			shareData.logo = defLogo;
		}

		// 生成图片的View
		if (viewForSharePic != null) {
			shareData.shareView = viewForSharePic;
		}

		if ( !StringUtils.isEmpty(null) ) {
			shareData.imagePath = null;
		}
		// A shareType of 0 keeps the ShareParams default type, and any other value overrides it.
		if (shareType != 0) {
			shareData.shareType = shareType;
		}

		// Logo Url
		if (!StringUtils.isEmpty(null)) {
			shareData.logoUrl = null;
		}

		// An empty or null path falls back to a fixed default link that carries the main package
		// name.
		if (StringUtils.isEmpty(path)) {
			path = "http://a.app.qq.com/o/simple.jsp?pkgname=oms.mmc.fortunetelling";
		}
		shareData.url = path;

		// The share runs with the instance set up by init above. ShareClickListener sets the
		// ShareCallback separately, on that same instance, before shareApp leads here.
		new ShareHelper().share(activity, null, ShareHelper.getInstance(), shareData);
	}
}
