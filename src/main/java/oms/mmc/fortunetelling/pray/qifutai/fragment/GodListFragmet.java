/*
 * Shows the gods of one faction as a three-column grid in a list and opens a detail dialog when a
 * god is tapped. On activity creation it reads the "category" argument, queries the matching God
 * rows ordered by Sort, and packs them row by row into a God[row][3] matrix whose rows back the
 * adapter. onClick reads the same matrix, using the clicked view's tag as the row and its id as
 * the column.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.pray.qifutai.activity.GodListActivity;
import oms.mmc.fortunetelling.pray.qifutai.adapter.GodListAdapter;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.GodDao;
import oms.mmc.fortunetelling.pray.qifutai.dialog.GodDialog;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

public class GodListFragmet extends BaseLingjiFragment implements View.OnClickListener {

    GodDialog godDialog;
    private God[][] gods;
    private ListView listView;
    private GodListAdapter adapter;
    GodListActivity activity;
    private int category;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qifu_god_list_fragment, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be a GodListActivity.
        activity = (GodListActivity) getActivity();
        // Falls back to faction 1 when the key is absent; the fragment still needs an arguments
        // Bundle.
        category = getArguments().getInt("category", 1);
        listView = (ListView) findViewById2(R.id.qifutai_gods_listview);

        // Called with the activity before its DAO session is requested.
        LampDataHelper.init(activity);
        de.greenrobot.dao.query.QueryBuilder<God> qb = LampDataHelper.getDaoSession().getGodDao().queryBuilder();
        qb.where(GodDao.Properties.Faction.eq(Integer.valueOf(category)));
        qb.orderAsc(GodDao.Properties.Sort);
        List<God> godList = qb.list();

        // three gods per row
        int column = 3;
        // Rounds up: 7 gods give 7/3 = 2 with remainder 1, so 3 rows, the last holding one god and
        // two nulls.
        int row = godList.size() / column;
        if (godList.size() % column > 0) {
            row++;
        }
        gods = (God[][]) Array.newInstance(God.class, new int[]{row, column});
        int c = 0, r = 0;
        // God number i lands at [i/3][i%3]; c wraps to 0 and r advances after every third god.
        for (God god : godList) {
            gods[r][c++] = god;
            if (c == column) {
                r++;
                c = 0;
            }
        }

        // Arrays.asList wraps the matrix without copying, so adapter rows and onClick see the same
        // arrays.
        List<God[]> list = Arrays.asList(gods);
        adapter = new GodListAdapter(activity, list, R.layout.lingji_qifutai_god_listview_item, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Expects the adapter to have tagged each cell view with its Integer row index.
        int rowNum = (Integer) v.getTag();

        God ual = null;
        if (v.getId() == R.id.qifu_god_item_1) {
            ual = gods[rowNum][0];
        } else if (v.getId() == R.id.qifu_god_item_2) {
            ual = gods[rowNum][1];
        } else if (v.getId() == R.id.qifu_god_item_3) {
            ual = gods[rowNum][2];
        }

        // Empty trailing cells of the last row are null, so tapping them opens nothing.
        if (ual != null) {
            godDialog = new GodDialog(getActivity());
            godDialog.show();
            godDialog.setGod(ual);
            godDialog.deleteListener = new GodDialogListener(this);
        }
    }

}
