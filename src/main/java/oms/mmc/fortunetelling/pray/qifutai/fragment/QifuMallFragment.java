/*
 * Offering mall page for one offering type. It loads that type's offerings with a positive score,
 * shows their ids in a grid, and opens an exchange dialog when one is tapped. onActivityCreated
 * posts QifuMallInitRunnable 100 ms later instead of setting up views directly. initViews and
 * initData are static helpers that fill the fragment's fields. initViews must run first, because
 * initData reads activity, type, listView and titleText. initData picks the row layout by type and
 * fills the adapter with ids from loadIds: one per row for types 6 and 7, three per row otherwise.
 * onClick turns the tapped cell into an offering id and fills a reused detail dialog.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.pray.qifutai.activity.QifuMallActivity;
import oms.mmc.fortunetelling.pray.qifutai.adapter.GongPingAdapter;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongPing;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongPingDao;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 此类描述的是：供品商城
 */
public class QifuMallFragment extends BaseLingjiFragment implements View.OnClickListener {

    Dialog dialog;
    Dialog detailDialog;
    int type = 1;
    UserManager userManager;
    long userId;
    QifuMallActivity activity;
    GongPingAdapter adapter;
    boolean initialized = true;
    ListView listView;
    TextView titleText;
    Integer[][] ids;
    /**
     * Static, so it is shared by every instance and allocated at most once per process.
     */
    static Integer[][][] idsByType;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, where the delayed
     * init then runs.
     */
    private Handler handler = new Handler();

    static void initViews(QifuMallFragment fragment) {
        fragment.activity = (QifuMallActivity) fragment.getActivity();
        fragment.titleText = (TextView) fragment.findViewById2(R.id.lingji_qifutai_gongping_text);
        fragment.titleText.setVisibility(View.GONE);
        fragment.listView = (ListView) fragment.findViewById2(R.id.lingji_qifutai_gongping_listview);
        // Defaults to type 1 when the argument is absent.
        fragment.type = fragment.getArguments().getInt("type", 1);
    }

    static void initData(QifuMallFragment fragment) {
        fragment.userManager = ((BaseLingJiApplication) fragment.activity.getApplication()).getUserManager();
        // With no user, userId keeps its default of 0.
        if (fragment.userManager.getUser() != null) {
            fragment.userId = fragment.userManager.getUser().getId();
        }

        // each offering type has its own item layout
        if (fragment.type == 1) {
            fragment.adapter = new GongPingAdapter(fragment.activity, R.layout.lingji_qifutai_gongping_listview_item_1, fragment.type);
        } else if (fragment.type == 3) {
            fragment.adapter = new GongPingAdapter(fragment.activity, R.layout.lingji_qifutai_gongping_listview_item_3, fragment.type);
        } else if (fragment.type == 4) {
            fragment.adapter = new GongPingAdapter(fragment.activity, R.layout.lingji_qifutai_gongping_listview_item_4, fragment.type);
        } else if (fragment.type == 5) {
            fragment.adapter = new GongPingAdapter(fragment.activity, R.layout.lingji_qifutai_gongping_listview_item_5, fragment.type);
        } else if (fragment.type == 6) {
            fragment.adapter = new GongPingAdapter(fragment.activity, R.layout.lingji_qifutai_gongping_listview_item_6, fragment.type);
        } else if (fragment.type == 7) {
            fragment.adapter = new GongPingAdapter(fragment.activity, R.layout.lingji_qifutai_gongping_listview_item_7, fragment.type);
        } else {
            fragment.adapter = new GongPingAdapter(fragment.activity, R.layout.lingji_qifutai_gongping_listview_item_2, fragment.type);
        }
        // Routes the adapter's cell taps to this fragment's onClick.
        fragment.adapter.clickListener = fragment;

        List<Integer[]> list = new ArrayList<>();
        // Only the first call ever sees null. That call fills list with the all-null rows of
        // idsByType[type]; later calls keep the empty list. Either way this data is replaced with
        // the loaded ids at the end.
        if (idsByType == null) {
            idsByType = (Integer[][][]) Array.newInstance(Integer.class, new int[]{20, 20, 20});
            list = Arrays.asList(idsByType[fragment.type]);
        }
        fragment.adapter.setData(list);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.type = fragment.type;

        // Types 4 and 3 get texts 3 and 4 respectively; types 6 and 7 leave the title unchanged.
        if (fragment.type == 1) {
            fragment.titleText.setText(R.string.qifu_gongping_text1);
        } else if (fragment.type == 2) {
            fragment.titleText.setText(R.string.qifu_gongping_text2);
        } else if (fragment.type == 4) {
            fragment.titleText.setText(R.string.qifu_gongping_text3);
        } else if (fragment.type == 3) {
            fragment.titleText.setText(R.string.qifu_gongping_text4);
        } else if (fragment.type == 5) {
            fragment.titleText.setText(R.string.qifu_gongping_text5);
        }

        fragment.ids = fragment.loadIds(fragment.type);
        // Arrays.asList keeps the adapter backed by the same ids array that onClick indexes.
        List<Integer[]> idList = Arrays.asList(fragment.ids);
        fragment.adapter.setData(idList);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qifu_mall_fragment, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs 100 ms later on the handler's thread, not inside this callback.
        handler.postDelayed(new QifuMallInitRunnable(QifuMallFragment.this), 100L);
    }

    private Integer[][] loadIds(int type) {
        LampDataHelper.init(getActivity());
        de.greenrobot.dao.query.QueryBuilder<GongPing> qb = LampDataHelper.getDaoSession().getGongPingDao().queryBuilder();
        // Keeps rows of this type whose score is above 0, cheapest first.
        qb.where(GongPingDao.Properties.Type.eq(type), new de.greenrobot.dao.query.WhereCondition.PropertyCondition(GongPingDao.Properties.Score, ">?", 0L));
        qb.orderAsc(GongPingDao.Properties.Score);
        List<GongPing> gongPings = qb.list();
        Integer[][] ids;
        if (type == 6 || type == 7) {
            // One column per row, e.g. 4 offerings give a 4×1 array.
            ids = (Integer[][]) Array.newInstance(Integer.class, new int[]{gongPings.size(), 1});
            int i = 0;
            for (GongPing gp : gongPings) {
                ids[i++][0] = gp.getId();
            }
        } else {
            int column = 3;
            // E.g. 8 offerings: 8/3 = 2 remainder 2, so 3 rows, the last being [id7, id8, null].
            int row = gongPings.size() / column;
            if (gongPings.size() % column > 0) {
                row++;
            }
            ids = (Integer[][]) Array.newInstance(Integer.class, new int[]{row, column});
            int c = 0, r = 0;
            for (GongPing gp : gongPings) {
                ids[r][c++] = gp.getId();
                if (c == column) {
                    r++;
                    c = 0;
                }
            }
        }
        return ids;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The tag gives the row and the view id the column; for types 6 and 7 ids has only column
        // 0.
        int rowNum = (Integer) v.getTag();
        // Stays 0 when the view id matches none of the three cells.
        int id = 0;
        if (v.getId() == R.id.lingji_qifutai_gongping_iv1) {
            id = ids[rowNum][0];

        } else if (v.getId() == R.id.lingji_qifutai_gongping_iv2) {
            id = ids[rowNum][1];

        } else if (v.getId() == R.id.lingji_qifutai_gongping_iv3) {
            id = ids[rowNum][2];
        }

        final int iid = id;
        final GongPing gp = LampDataHelper.getGongPing(activity, id);
        // Created once and reused; setContentView runs on every tap, so the dialog's views are
        // fetched again each time.
        if (detailDialog == null) {
            detailDialog = new Dialog(activity, R.style.qifu_xian_dialog);
        }

        detailDialog.setContentView(R.layout.lingji_qifutai_gongpingdetail_dialog);
        TextView titleTv = (TextView) detailDialog.findViewById(R.id.lingji_qifutai_gongping_nameTv);
        TextView contentTv = (TextView) detailDialog.findViewById(R.id.lingji_qifutai_gongping_contentTv);
        Button button = (Button) detailDialog.findViewById(R.id.lingji_qifutai_gongping_confirmBtn);

        titleTv.setText(gp.getName());
        contentTv.setText(gp.getDescription());

        // Button reads the exchange label followed by the cost, e.g. label + "(" + 30 + score
        // label + ")".
        button.setText(getString(R.string.qifu_qingxian_duihuan_text) + "(" + gp.getScore() + getString(R.string.qifu_gongping_score) + ")");
        // The listener receives this fragment and the tapped offering's id.
        button.setOnClickListener(new ExchangeClickListener(QifuMallFragment.this, iid));
        detailDialog.show();
    }

}
