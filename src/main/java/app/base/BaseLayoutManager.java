/*
 * Builds the shared page frame around a page's own view. attachContent inflates one of two base
 * layouts, chosen by floatTop, and finds the top bar, bottom bar, container and two ad views in
 * it. It then moves the content's background onto the frame and applies the stored visibility
 * flags. Flags set before attachContent are read by it, and the setters used afterwards update
 * both the flag and the view. pause, resume and destroy pass the host lifecycle on to each ad
 * view's controller, and activity must be set before attachContent because inflation uses it.
 */
package app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import oms.mmc.R;
import oms.mmc.util.SdkVersionUtils;
import oms.mmc.widget.MMCAdSizeView;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

/**
 * 公共界面的布局基类
 */
@SuppressLint("NewApi")
public final class BaseLayoutManager {
	public Activity activity;
	/**
	 * Root of the inflated base layout; it is null until attachContent runs, so findViewById
	 * returns null before then.
	 */
	public View baseView;
	MMCAdView adView;
	MMCAdSizeView adSizeView;
	public MMCTopBarView topBarView;
	public MMCBottomBarView bottomBarView;
	ViewGroup containerLayout;
	View contentView;

	/**
	 * attachContent applies these; the two ad flags stay true unless setAdVisible or hideAdSize
	 * clears them.
	 */
	boolean shadowVisible = true, adVisible = true, adSizeVisible = true;

	public boolean topBarVisible = true, bottomBarVisible = false, bottomShadowVisible = false;

	/**
	 * Read only when attachContent picks the layout, so changing it afterwards does not affect the
	 * frame already built.
	 */
	public boolean floatTop = false;

	/**
	 * Whether the page's bottom bar gets its buttons.
	 */
	public boolean bottomBarEnabled = true;

	/**
	 * Sets the flags back to a new page's layout: top bar shown, bottom bar hidden but enabled.
	 */
	public final void initLayout() {
		topBarVisible = true;
		bottomBarVisible = false;
		bottomBarEnabled = true;
	}

	public final void attachContent(View content) {

		int layoutId = R.layout.oms_mmc_base_layout;
		if (floatTop) {
			layoutId = R.layout.oms_mmc_base_layout_float_top;
		}

		// Inflated with no parent, so the root's own layout params are not applied here; the
		// caller attaches baseView itself.
		baseView = LayoutInflater.from(activity).inflate(layoutId, null);
		contentView = content;
		topBarView = (MMCTopBarView) findViewById(R.id.oms_mmc_bottom_mmtopbarview);
		containerLayout = (ViewGroup) findViewById(R.id.oms_mmc_base_container_layout);

		bottomBarView = (MMCBottomBarView) findViewById(R.id.oms_mmc_bottom_mmbottombarview);

		adView = (MMCAdView) findViewById(R.id.oms_mmc_bottom_mm_adview);

		adSizeView = (MMCAdSizeView) findViewById(R.id.oms_mmc_ads_size);

		// 把业务界面的背景移到整个布局上
		Drawable background = contentView.getBackground();
		if (background != null) {
			// The background is cleared on the content after the move so it is not drawn twice;
			// setBackground needs API 16 or later, so older versions use setBackgroundDrawable.
			if (SdkVersionUtils.isJellyBeanOrLater()) {
				findViewById(R.id.oms_mmc_base_layout).setBackground(background);
				contentView.setBackground(null);
			}
			else {
				findViewById(R.id.oms_mmc_base_layout).setBackgroundDrawable(background);
				contentView.setBackgroundDrawable(null);
			}
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		containerLayout.addView(contentView, params);

		// The flags override the layout's default states; a fresh manager shows both ads and the
		// top bar and hides the bottom bar.
		setViewVisible(adView, adVisible);
		setViewVisible(adSizeView, adSizeVisible);

		setViewVisible(topBarView, topBarVisible);
		setViewVisible(bottomBarView, bottomBarVisible);

	}

	public final void setTopBarVisible(boolean visible) {
		this.topBarVisible = visible;
		setViewVisible(topBarView, visible);
		// The top shadow view is toggled here as well, although attachContent leaves it alone.
		setViewVisible(findViewById(R.id.oms_mmc_top_shadowview), visible);
	}

	public final void setBottomBarVisible(boolean visible) {
		this.bottomBarVisible = visible;
		setViewVisible(bottomBarView, visible);
	}

	public final void setAdVisible(boolean visible) {
		adVisible = visible;

		setViewVisible(adView, visible);
	}

	public final void hideAdSize() {
		adSizeVisible = false;
		setViewVisible(adSizeView, false);
	}

	public final void pause() {

		// The view and its controller are both null-checked, so calling this before attachContent,
		// or with an ad that has no controller, does nothing.
		if (adView != null) {
			if (adView.adController != null) {
				adView.adController.onPause(adView.context, adView.adContainer);
			}
		}
		if (adSizeView != null) {
			if (adSizeView.adController != null) {
				adSizeView.adController.onPause(adSizeView.context, adSizeView);
			}
		}
	}

	public final void destroy() {
		if (adView != null) {
			if (adView.adController != null) {
				adView.adController.onDestroy(adView.context, adView.adContainer);
			}
		}
		if (adSizeView != null) {
			if (adSizeView.adController != null) {
				// Pending handler messages of the size ad are cleared before its controller is
				// destroyed.
				adSizeView.handler.removeMessages(75080);
				adSizeView.handler.removeMessages(75078);
				adSizeView.adController.onDestroy(adSizeView.context, adSizeView);
			}
		}
	}

	public final void resume() {
		if (adView != null) {
			if (adView.adController != null) {
				adView.adController.onResume(adView.context, adView.adContainer);
			}
		}
		if (adSizeView != null) {
			if (adSizeView.adController != null) {
				adSizeView.adController.onResume(adSizeView.context, adSizeView);
			}
		}
	}

	private static void setViewVisible(View view, boolean visible) {
		if (view != null) {
			// Null views are skipped, and hidden views use GONE so they take up no space.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public final boolean setTopTitle(int resId) {
		// Returns false before attachContent has run, so callers can tell that the title was not
		// set.
		if (topBarView != null) {
			topBarView.getTopTextView().setText(resId);
			return true;
		} else {
			return false;
		}
	}

	public final boolean setTopTitle(CharSequence title) {
		if (topBarView != null) {
			topBarView.getTopTextView().setText(title);
			return true;
		} else {
			return false;
		}
	}

	public final View findViewById(int id) {
		return (baseView != null) ? baseView.findViewById(id) : null;
	}

}
