/*
 * Opens a web page for a tapped book entry. The adapter supplies a BookItem for each row, and its
 * url is passed, together with a fixed title from string resources, to WebBrowserActivity, which
 * is started from the owning fragment's activity.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.View;
import android.widget.AdapterView;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.BookItem;
import oms.mmc.lingji.plug.R;

final class BazixuetangItemClickListener implements AdapterView.OnItemClickListener {
    final BazixuetangJinjiezixunFragment fragment;

    BazixuetangItemClickListener(BazixuetangJinjiezixunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int location, long l) {
        // Every row of the adapter must hold a BookItem, because any other type makes this cast
        // throw ClassCastException.
        BookItem bookItem = (BookItem) adapterView.getItemAtPosition(location);
        WebBrowserActivity.startWithUrlAndTitle(fragment.getActivity(), bookItem.url, BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_bazi_xuetang));
    }
}
