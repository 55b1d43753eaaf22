/*
 * Serves as the base for the pages in this package. Each subclass supplies loadData, buildView and
 * a page type, and this class wraps them in a single CommonPager whose overrides just call back
 * into the fragment. The pager is created on the first createContentView and reused afterwards, so
 * the loaded state lives as long as the fragment. Subclasses report load outcomes through
 * toLoadResult and set contentView, which the EventBus subscriber onShareBtnClick renders to an
 * image when a ShareEvent for this page type and host activity arrives.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

import oms.mmc.app.fragment.BaseMMCFragment;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.callback.AppLaunchCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.ShareEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BitmapUtils;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.LanguageUtils;

import org.simple.eventbus.Subscriber;

/**
 * 本应用的抽象Fragment
 */
public abstract class BaseFragment extends BaseMMCFragment {
    /**
     * Created once in createContentView and then kept; until then, reload has nothing to act on.
     */
    private CommonPager pager;
    protected View contentView; // 分享时，需要截图的View

    /**
     * 加载数据结果代表的加载情况
     */
    protected static CommonPager.LoadResult toLoadResult(final Object data) {
        // Only null, an empty String and an empty List count as failures. For example,
        // toLoadResult("") and toLoadResult(new ArrayList<>()) give ERROR, while
        // toLoadResult(Integer.valueOf(0)) or a one-item list gives SUCCEED.
        CommonPager.LoadResult result;
        if (data == null) {
            // 数据如果为空,则直接返回错误的结果
            result = CommonPager.LoadResult.ERROR;
        } else if (data instanceof String && TextUtils.isEmpty((String) data)) {
            // 数据如果是一个空字符串,则返回错误的结果
            result = CommonPager.LoadResult.ERROR;
        } else if (data instanceof List && (((List) data).size() <= 0)) {
            // 数据如果是一个空列表,则返回错误的结果
            result = CommonPager.LoadResult.ERROR;
        } else {
            // 其余的情况返回成功的结果
            result = CommonPager.LoadResult.SUCCEED;
        }
        return result;
    }

    protected abstract View buildView(final LayoutInflater inflater, final ViewGroup container);

    protected abstract CommonPager.LoadResult loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both bars are turned off before the base onCreate runs, and the bottom bar is hidden
        // again after it.
        super.setTopBarVisible(false);
        super.setBottomBarVisible(false);
        super.onCreate(savedInstanceState);
        hideBottomBar();
    }

    public final AppLaunchCallback createAppLaunchCallback(Context context) {
        // Returns a new AppLaunchListener on each call, bound to this fragment and the given
        // context.
        return new AppLaunchListener(this, context);
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (pager == null) {
            // The pager gets the application context from BaseLingJiApplication but inflates
            // through the inflater and container passed in here.
            Context context = BaseLingJiApplication.getApp();
            pager = new CommonPager(context, inflater, container, savedInstanceState) {

                @Override
                protected View buildView(LayoutInflater inflater, ViewGroup container) {
                    return BaseFragment.this.buildView(inflater, container);
                }

                @Override
                protected CommonPager.LoadResult loadData() {
                    return BaseFragment.this.loadData();
                }
            };
        } else {
            // If pager is not null, ensure parent container reference is removed
            View pager = this.pager;
            // A View can have only one parent, so the reused pager is detached from its earlier
            // container before it is returned again; Android throws IllegalStateException when
            // adding a view that is still attached.
            if (pager != null) {
                ViewParent parent = pager.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(pager);
                }
            }
        }
        return pager;
    }

    @Subscriber
    public void onShareBtnClick(ShareEvent event) {
        // Both checks must hold, so pages with the same type in another activity, or with another
        // type in this activity, ignore the event.
        if (event.pageType == getPageType() && event.host == getActivity()) {
            String appName = getString(R.string.eightcharacters_app_name);
            String shareTitle = getString(R.string.eightcharacters_share_title);
            String shareText = getString(R.string.eightcharacters_share_message_2);

            // 分享时截取内容布局
            if (this.contentView != null) {
                // With a contentView, the share carries a JPEG of that view; without one, only the
                // three strings are shared.
                Bitmap bitmap = BitmapUtils.captureView(this.contentView);
                LanguageUtils.shareWithImage(getContext(), bitmap, Bitmap.CompressFormat.JPEG, appName, shareTitle, shareText);
            } else {
                LanguageUtils.shareText(getContext(), appName, shareTitle, shareText);
            }
        }
    }

    /* Child classes must implement to provide the page type constant. */
    protected abstract int getPageType();

    /**
     * 重新加载页面内容
     */
    public final void reload() {
        // Calls made before createContentView find no pager and do nothing.
        if (pager != null) {
            pager.reload();
        }
    }
}
