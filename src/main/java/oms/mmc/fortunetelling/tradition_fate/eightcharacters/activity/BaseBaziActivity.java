/*
 * Base activity for the 八字 screens. onCreate wraps the subclass's content in a drawer layout that
 * carries a menu list, a menu button and a share button, then registers a receiver for the
 * person-change action. Subclasses supply the content and the refresh logic, and canShare sets the
 * share button's starting visibility. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.ShareEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BazixuetangBazixuetangFragment;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

/**
 * The plugin's screens: content from createContentView(); refreshPersonInfo() runs again whenever
 * the current person changes (broadcast oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi).
 * The content sits in a drawer (eightcharacters_drawer_title: 八字学堂) under a bar whose share
 * button posts a {@link ShareEvent} for the page shown (the pager's current tab, else page 0).
 */
public abstract class BaseBaziActivity extends BaseFragmentActivity {
    /**
     * This action string is what senders must broadcast. On API 33 and later the receiver is not
     * exported, so only broadcasts from this app reach it.
     */
    public static final String ACTION_CHANGE_BAZI = "oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi";

    /**
     * Kept in a field so the same object that is registered can later be unregistered; onReceive
     * runs on the main thread.
     */
    private final BroadcastReceiver personReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPersonInfo();
        }
    };

    protected abstract View createContentView();

    public abstract void refreshPersonInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass's createContentView runs inside this call, before any code a subclass
        // places after its own super.onCreate call.
        setContentView(withDrawer(createContentView()));
        IntentFilter filter = new IntentFilter(ACTION_CHANGE_BAZI);
        // From API 33 the flagged overload exists, and RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts out; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(personReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(personReceiver, filter);
        }
    }

    /** Whether the screen shows a page that shares itself; the share button shows only then. */
    protected boolean canShare() {
        // Consulted only once, in withDrawer during onCreate, so a later change in the answer does
        // not update the button. Subclasses change its visibility directly instead.
        return true;
    }

    private View withDrawer(View content) {
        // Inflated without a parent; setContentView then makes this drawer the activity's whole
        // view, with the subclass content placed inside it.
        final DrawerLayout drawer = (DrawerLayout) getLayoutInflater().inflate(R.layout.eightcharacters_bazi_drawer_layout, null);
        ((ViewGroup) drawer.findViewById(R.id.eightcharacters_bazi_content)).addView(content);
        ListView list = (ListView) drawer.findViewById(R.id.eightcharacters_bazi_drawer_list);
        // Every row opens the same fragment, whatever its position in the list.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.eightcharacters_bazi_drawer_list_item,
                getResources().getStringArray(R.array.eightcharacters_drawer_title)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed before the new screen starts, so it is already shut when
                // the user comes back.
                drawer.closeDrawers();
                FragmentDisplayActivity.startFragment(BaseBaziActivity.this, BazixuetangBazixuetangFragment.class, null);
            }
        });
        drawer.findViewById(R.id.eightcharacters_bazi_menu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens from the start edge, which is the left side in left-to-right layouts.
                drawer.openDrawer(GravityCompat.START);
            }
        });
        View share = drawer.findViewById(R.id.eightcharacters_bazi_share_btn);
        share.setVisibility(canShare() ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareEvent event = new ShareEvent();
                // The pager is looked up on the activity at click time. A screen without a pager
                // under this id sends page 0; otherwise the current tab index is sent, for example
                // 2 for the third tab.
                ViewPager pager = (ViewPager) findViewById(R.id.eightcharacters_viewpager);
                event.pageType = pager == null ? 0 : pager.getCurrentItem();
                event.host = BaseBaziActivity.this;
                // This activity only describes the request, giving the page and the hosting
                // activity; subscribers on the default tag act on it.
                EventBus.getDefault().post(event, EventBus.DEFAULT_TAG);
            }
        });
        return drawer;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the destroyed screen gets no further refresh
        // calls.
        unregisterReceiver(personReceiver);
        super.onDestroy();
    }
}
